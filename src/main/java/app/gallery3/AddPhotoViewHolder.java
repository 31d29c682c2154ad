package app.gallery3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery2.PageEventListener;

/**
 * Holds the add-more tile of the tray, shown in the branding's primary background colour. The
 * listener is the host that handles the tile's events.
 */
public final class AddPhotoViewHolder extends RecyclerView.ViewHolder {

    public final PageEventListener listener;

    public AddPhotoViewHolder(final View view, final PageEventListener listener, final int backgroundColor) {
        super(view);
        this.listener = listener;
        view.setBackgroundColor(backgroundColor);
    }
}
