package ly.img.android.lannovo.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

/**
 * Shows a font entry with its thumbnail and name.
 */
public class FontViewHolder extends DefaultViewHolder {

    @Keep
    public FontViewHolder(View itemView) {
        super(itemView);
    }
}
