/*
 * Shows or hides a MediaViewHolder's size text and label: each is set to GONE when its text is
 * empty and to VISIBLE otherwise.
 */
package ui.visibility;

import android.view.View;
import android.widget.TextView;

import app.holder.MediaViewHolder;

public final class TextVisibilityUpdater {

    // Hides the holder's text views while they have no text.
    public final void updateVisibility(MediaViewHolder holder) {
        // A null size view is skipped. GONE, unlike INVISIBLE, also frees the view's layout space.
        if (holder.getSizeText() != null) {
            if (holder.getSizeText().getText().length() == 0) {
                holder.getSizeText().setVisibility(View.GONE);
            } else {
                holder.getSizeText().setVisibility(View.VISIBLE);
            }
        }

        // The label is only touched when it is a TextView; any other view type, or null, leaves
        // its visibility unchanged.
        if (holder.getLabelView() instanceof TextView) {
            if (((TextView) holder.getLabelView()).getText().length() == 0) {
                holder.getLabelView().setVisibility(View.GONE);
            } else {
                holder.getLabelView().setVisibility(View.VISIBLE);
            }
        }
    }
}
