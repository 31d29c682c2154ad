/*
 * Turns a DescriptionItem into a cast-ready DescriptionBuilder, choosing by concrete type.
 * Unsupported items yield null, songs become audio, movies become video, and every other item is
 * treated as a picture. Each branch reads injected fields right after constructing its builder, so
 * those fields must already be set when the constructor returns.
 */
package app.media.list;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.pelvatix.smartview.model.MediaDescription;

public final class DescriptionMapper {
    private final Context context;

    public DescriptionMapper(Context context) {
        // Only the application context is kept, so the mapper does not keep a shorter-lived
        // context alive.
        this.context = context.getApplicationContext();
    }

    public final DescriptionBuilder createBuilder(DescriptionItem item) {
        if (item instanceof NotSupportedDescriptionItem) {
            return null;
        }
        if (item instanceof SongDescriptionItem) {
            SongList builder = new SongList(context);
            SongDescriptionItem song = (SongDescriptionItem) item;
            builder.mediaDescription.setMediaType(MediaDescription.MediaType.AUDIO);
            // The audio URL embeds the stored short-lived token and the feature code. The
            // thumbnail is always the default music artwork, not one specific to the song.
            builder.mediaDescription.setUrl(song.getLinkItem().getOriginalResourceLinkWithAccessToken(builder.itemUtil.getShortLivedToken(), builder.featureAvailability.getFeatureCode()));
            builder.mediaDescription.setArtist(song.getAuthor());
            builder.mediaDescription.setTitle(song.getDisplayedTitle());
            builder.mediaDescription.setAlbum(song.getCollectionName());
            builder.mediaDescription.setThumbnail(builder.requestItem.getDefaultMusicArtworkUrl());
            return builder;
        }
        if (item instanceof MovieDescriptionItem) {
            MovieList builder2 = new MovieList(context);
            MovieDescriptionItem movie = (MovieDescriptionItem) item;
            builder2.mediaDescription.setMediaType(MediaDescription.MediaType.VIDEO);
            // The video thumbnail is requested at 1920 by 1080 with a token from
            // resolveSessionToken, which may refresh the session. The stream URL then reads the
            // token straight from storage.
            builder2.mediaDescription.setThumbnail(movie.getCastUrl(1920, 1080, builder2.resolveSessionToken()));
            builder2.mediaDescription.setUrl(movie.getLinkItem().getOriginalResourceLink(builder2.itemUtil.getShortLivedToken(), builder2.featureAvailability.getFeatureCode()));
            builder2.logger.d("g", "url: %s", builder2.mediaDescription.getUrl());
            builder2.logger.d("g", "thumbnail:%s", builder2.mediaDescription.getThumbnail());
            return builder2;
        }
        PictureList builder3 = new PictureList(context);
        // An item of any other unhandled type throws ClassCastException here. A null item passes
        // the cast and fails at the first method call.
        PictureDescriptionItem picture = (PictureDescriptionItem) item;
        builder3.mediaDescription.setMediaType(MediaDescription.MediaType.PICTURE);
        // One token serves both preview URLs: 1920 by 1080 for the main image and 200 by 113 for
        // the thumbnail, both close to a 16:9 shape.
        String token = builder3.resolveSessionToken();
        builder3.mediaDescription.setUrl(picture.getPreviewCastUrl(1920, 1080, true, token));
        builder3.mediaDescription.setThumbnail(picture.getPreviewCastUrl(200, 113, true, token));
        builder3.logger.d("f", "url: " + builder3.mediaDescription.getUrl());
        builder3.logger.d("f", "thumbnail:" + builder3.mediaDescription.getThumbnail());
        return builder3;
    }
}
