/*
 * Provides art loading and item lookup for music kept in cloud storage. loadImage logs the URI and
 * passes it to the image loader. getMusicItem rewrites the media id, asks the
 * DescriptionSelectionListener for a description item, and builds a MusicItem whose link carries
 * the current short-lived token and feature code, tagged "CLOUD". Any failure in that lookup is
 * logged, and null is returned.
 */
package app.highlights2;

import android.app.Activity;
import android.widget.ImageView;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;

import app.features.FeatureAvailability;
import app.image.ImageLoader;
import app.music.MusicArtLoader;
import app.music.MusicItem;
import app.playlist2.DescriptionSelectionListener;

public final class MusicItemLoader implements MusicArtLoader
{
    private final DescriptionSelectionListener musicApi;
    private ImageLoader imageLoader;
    private AuthenticationStorage userInfo;
    private Logger logger;
    private FeatureAvailability featureConfig;


    public MusicItemLoader(DescriptionSelectionListener musicApi, ImageLoader imageLoader, AuthenticationStorage userInfo, Logger logger, FeatureAvailability featureConfig)
    {
        this.musicApi = musicApi;
        this.imageLoader = imageLoader;
        this.userInfo = userInfo;
        this.logger = logger;
        this.featureConfig = featureConfig;
    }

    @Override
    public final void loadImage(String uri, ImageView imageView, Activity activity)
    {
        this.logger.d("i", "loading local image - Uri: %s", uri);
        this.imageLoader.loadUrl(activity, uri, imageView);
    }

    @Override
    public final MusicItem getMusicItem(String mediaId)
    {
        try
        {
            this.logger.d("i", "retrieveMusicItem invoked with mediaId: %s", mediaId);
            int slashCount = 0;

            // A null mediaId throws here; the catch below turns it into a null result.
            for(int index = 0; index < mediaId.length(); ++index)
            {
                if(mediaId.charAt(index) == '/')
                {
                    slashCount++;
                }
            }

            // The last '/' separator is turned into ':' to build the description item id
            String mediaIdModified;
            if(1 == slashCount)
            {
                // With exactly one slash, every ":/" becomes ":/:", so "a:/b" becomes "a:/:b". A
                // lone slash with no colon before it is left alone, so "a/b" stays "a/b".
                mediaIdModified = mediaId.replace(":/", ":/:");
            } else
            {
                // With two or more slashes, only the last one is replaced, so "x/y/z" becomes
                // "x/y:z". With no slash, the id is used unchanged.
                int lastSlash = mediaId.lastIndexOf("/");
                if(lastSlash > -1)
                {
                    mediaIdModified = (new StringBuilder(mediaId)).replace(lastSlash, lastSlash + 1, ":").toString();
                } else
                {
                    mediaIdModified = mediaId;
                }
            }

            this.logger.d("i", "constructDescriptionItem invoked with mediaIdModified: %s", mediaIdModified);
            DescriptionItem item = this.musicApi.constructDescriptionItem(mediaIdModified, true);
            // The short-lived token is fetched again on each call, so the link reflects the token
            // current at lookup time.
            String originalResourceLinkWithAccessToken = item.getLinkItem().getOriginalResourceLinkWithAccessToken(this.userInfo.getShortLivedToken(), this.featureConfig.getFeatureCode());
            return new MusicItem(item.getThumbnailUrl(), item.getAuthor(), item.getTitle(), originalResourceLinkWithAccessToken, item.getContentToken(), "CLOUD");
        } catch (Exception e)
        {
            // This also covers a null item or link from the listener, which would throw
            // NullPointerException above.
            this.logger.e("i", "retrieveMusicItem failure", e, new Object[0]);
            return null;
        }
    }
}
