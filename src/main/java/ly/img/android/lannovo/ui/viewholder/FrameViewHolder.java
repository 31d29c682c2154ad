package ly.img.android.lannovo.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

/**
 * Shows a frame entry with its thumbnail and name.
 */
public class FrameViewHolder extends DefaultViewHolder {

    @Keep
    public FrameViewHolder(View itemView) {
        super(itemView);
    }
}
