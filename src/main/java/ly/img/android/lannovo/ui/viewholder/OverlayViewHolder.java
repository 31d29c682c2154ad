package ly.img.android.lannovo.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

/**
 * Shows an overlay entry with its thumbnail and name.
 */
public class OverlayViewHolder extends DefaultViewHolder {

    /**
     * When set, the "no overlay" entry is shown with a preview image (the thumbnail layout)
     * instead of the plain overlay entry.
     */
    public static boolean SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM = false;

    @Keep
    public OverlayViewHolder(View itemView) {
        super(itemView);
    }
}
