package ly.img.android.lannovo.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

/**
 * Shows a blend mode entry of the overlay tool with its icon and name, like every default entry.
 */
public class BlendModeViewHolder extends DefaultViewHolder {

    @Keep
    public BlendModeViewHolder(View itemView) {
        super(itemView);
    }
}
