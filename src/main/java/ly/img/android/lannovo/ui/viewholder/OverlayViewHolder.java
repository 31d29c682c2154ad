package ly.img.android.lannovo.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

/**
 * Shows an overlay entry with its thumbnail and name.
 */
public class OverlayViewHolder extends DefaultViewHolder {

    @Keep
    public OverlayViewHolder(View itemView) {
        super(itemView);
    }
}
