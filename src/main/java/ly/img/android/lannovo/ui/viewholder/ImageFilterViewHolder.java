package ly.img.android.lannovo.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

/**
 * Shows a filter entry with its thumbnail and name.
 */
public class ImageFilterViewHolder extends DefaultViewHolder {

    @Keep
    public ImageFilterViewHolder(View itemView) {
        super(itemView);
    }
}
