/*
 * Mutable holder for one playlist entry: its position, an ImageView, a count and the playlist
 * definition parameters. It exposes plain getters and setters with no validation, and fields never
 * set stay 0 or null.
 */
package app.thumbnails;

import android.widget.ImageView;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;

public final class PlaylistItemState {
    private int position;
    /**
     * Keeps a direct view reference, so the view stays reachable for as long as this state object
     * does.
     */
    private ImageView imageView;
    private int count;
    private PlaylistDefinitionParameters playlistParameters;

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int i) {
        this.position = i;
    }

    public final ImageView getImageView() {
        return this.imageView;
    }

    public final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final PlaylistDefinitionParameters getPlaylistParameters() {
        return this.playlistParameters;
    }

    public final void setPlaylistParameters(PlaylistDefinitionParameters playlistDefinitionParameters) {
        this.playlistParameters = playlistDefinitionParameters;
    }
}
