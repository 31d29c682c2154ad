/*
 * Shows a header above a song list with album art, a title and an item count; tapping the art
 * hands the list query to a play-now task. onCreate turns the fragment arguments into a song query
 * sorted by title then name, and onCreateView binds the views and fills them. Art given as a local
 * path is decoded at once; a path starting with "http" first goes to a cache validator, whose
 * callbacks either decode the cached file or queue a download that decodes its result. Art images
 * are scaled to a square of the album_art_icon_size dimension before being shown.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.addcollection.AddCollectionToPlayNowTask;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import app.bitmap.PictureHelper;
import app.bundle.DescriptionBundleBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import com.minonia.pcloud.android.syncdrive.R;
import host.ActivityHost;
import thumbnails.validation.LocalCacheValidator;
import thumbnails.validation.LocalCacheValidatorFactory;

import java.io.File;

public class AlbumArtHeaderFragment extends BaseFragment2 implements View.OnClickListener, LocalCacheValidator.ValidationListener {

	private static final String _TAG = "AlbumArtHeaderFragment";

	/**
	 * Count shown in the description line; read from the number_of_elements argument, so it is 0
	 * when the argument is absent.
	 */
	private int numberOfElements;
	/**
	 * Stays "" when the adapter_type argument is missing, and updateCountText then uses the track
	 * wording.
	 */
	protected String adapterType = "";
	/**
	 * Either a local file path or a string starting with "http"; an empty or null value means no
	 * art is loaded.
	 */
	private String albumArtPath = "";
	private ImageView albumArtView;
	private TextView titleView;
	private TextView descriptionView;
	private String playlistName;
	/**
	 * Holds the validator of the latest remote-art request; each validation callback clears it.
	 */
	protected LocalCacheValidator thumbnailLoader;
	protected ListQueryDto listQuery;
	/**
	 * At most one play-now task is live: a new tap cancels the previous one, and onDestroy cancels
	 * the last one.
	 */
	private AddCollectionToPlayNowTask pendingRequest;
	/**
	 * The collaborators below are assigned from outside this class; each must be set before the
	 * method that uses it runs.
	 */
	LocalCacheValidatorFactory loaderFactory;
    ThumbnailRetryHash retryHash;
    AddCollectionToPlayNowTaskFactory requestFactory;
    DescriptionBundleBuilder bundleFactory;
    AdHocDownloader downloader;
    PictureHelper bitmapLoader;

	/**
	 * Receives the queued download result: the file to decode comes from the bundle's "localPath"
	 * entry, and the result Path supplies the Uri passed to the decoder.
	 */
	private final AdHocDownloader.DownloadCallback<Path> albumArtCallback = new AdHocDownloader.DownloadCallback<Path>() {

		@Override
		public void onResult(Path result, Bundle data) {
			mLog.d(_TAG, "onSuccess.called");
			setAlbumArtImage(albumArtView, data.getString("localPath"), result.getUri());
		}

		@Override public boolean onError4(Exception ex) {
			mLog.d(_TAG, "onError.called");
			return false;
		}
	};

    @SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent, hence the InflateParams suppression. The title, count and art
		// are filled here because the views were not yet bound when onCreate ran.
		View v = inflater.inflate(R.layout.album_art_header, null);
		albumArtView = v.findViewById(com.evdavio.smartshow.R.id.icon);
		albumArtView.setOnClickListener(this);
		titleView = v.findViewById(com.evdavio.smartshow.R.id.title);
		updateTitle();
		descriptionView = v.findViewById(R.id.description);
		updateCountText(numberOfElements);
		loadAlbumArt();
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The type set here is replaced by the adapter_type argument a few steps later; only the
		// sort order, title then name and both ascending, is kept from these defaults.
		listQuery = new ListQueryDto();
		listQuery.setTypeOfItem("SONG");
		SortInfoDto sortInfoDto = new SortInfoDto();
		sortInfoDto.setField("title,name");
		sortInfoDto.setSortType("asc,asc");
		listQuery.setSorting(sortInfoDto);

        Bundle bundle = getArguments();
        numberOfElements = bundle.getInt("number_of_elements");
        albumArtPath = bundle.getString("album_art_path");
        // adapterType keeps its "" default when the key is missing, while the query's type takes
        // the raw value, which may be null.
        adapterType = bundle.getString("adapter_type", adapterType);
        listQuery.setTypeOfItem(bundle.getString("adapter_type"));
        listQuery.setCollectionName(bundle.getString("collection_name"));
        listQuery.setArtistName(bundle.getString("artist_name"));
        playlistName = bundle.getString("playlist_name");
		// These calls only affect views that are already bound, so the title and count wait for
		// onCreateView; a remote art path still starts its validation here.
		updateCountText(numberOfElements);
		loadAlbumArt();
		updateTitle();

		// The placeholder is drawn only when the art view is already bound: it is decoded at the
		// icon size when an activity is attached, and otherwise taken from the song placeholder
		// drawable.
		if(albumArtView != null) {
			albumArtView.setOnClickListener(this);
			FragmentActivity activity = getActivity();
			if (activity != null) {
                int iconOffset = getResources().getDimensionPixelSize(R.dimen.album_art_icon_size);

                Bitmap bitmap = bitmapLoader.decodePlaceholder(activity, iconOffset, iconOffset);
                if (bitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, iconOffset, iconOffset, true);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    albumArtView.setImageDrawable(bitmapDrawable);
                }

			}
			else
			{
				albumArtView.setImageResource(R.drawable.asset_placeholder_song);
			}
		}
	}

	/**
	 * Playlist lists are titled with the playlist name; every other type uses the collection name,
	 * which SongListFragment fills with the genre name for genre lists.
	 */
	private void updateTitle() {
		if(titleView != null) {
			if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(listQuery.getTypeOfItem())) {
				titleView.setText(playlistName);
			} else {
				titleView.setText(listQuery.getCollectionName());
			}
		}
	}

	/**
	 * A path starting with "http" is wrapped in a SongDescriptionItem whose file name and content
	 * token are both the decimal string of the path's hashCode, so the same address always maps to
	 * the same name. Any other non-empty path is decoded as a local file.
	 */
	private void loadAlbumArt() {
		if (!TextUtils.isEmpty(albumArtPath)) {
			if (albumArtPath.startsWith("http")) {
				SongDescriptionItem song = new SongDescriptionItem();
				song.setFileName(String.valueOf(albumArtPath.hashCode()));
				song.setContentToken(song.getFileName());
				song.setAlbumArtPath(albumArtPath);
				doDownloadAlbumArt(song, albumArtPath);
			} else {
				setAlbumArtImage(albumArtView, albumArtPath, null);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		FragmentActivity activity = getActivity();
		// Taps do nothing unless the host activity is an ActivityHost, which the task factory
		// takes.
		if (activity instanceof ActivityHost) {
			if (pendingRequest != null) {
				pendingRequest.cancelPaging();
				pendingRequest = null;
			}
            pendingRequest = requestFactory.createListTask((ActivityHost) activity, listQuery);
            pendingRequest.start(-1);
		}
	}

	@Override
	public void onDestroy() {
		if (pendingRequest != null) {
			pendingRequest.cancelPaging();
			pendingRequest = null;
		}
		super.onDestroy();
	}

	private void doDownloadAlbumArt(DescriptionItem item, String url) {
        // The bundle is built before either branch, so any earlier download matching this bundle
        // and callback is cancelled first.
        Bundle bundle = bundleFactory.createAlbumArtBundle(item, url);
		if (downloader != null) {
            downloader.cancelDownload(bundle, albumArtCallback);
		}
		
		// Only the http: and https: prefixes go to the validator. A path that merely begins with
		// "http" falls to the local-file branch, where it is shown only if such a file exists.
		if (url.startsWith("http:") || url.startsWith("https:")) {
            // This fragment is the listener, so the outcome arrives in onValidationPassed or
            // onValidationFailed; the tag carries the url through to the failure callback.
            thumbnailLoader = loaderFactory.create(this, -1, localFileDao);
            thumbnailLoader.setTag(url);
            thumbnailLoader.validateItem((SongDescriptionItem)item, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
            mLog.d(_TAG, "doDownloadAlbumArt, after validate call");
        } else {
			try {
				File file = new File(url);
                if (file.exists()) {
                    setAlbumArtImage(albumArtView, url, null);
                }
            } catch (Exception ex) {
				mLog.e(_TAG, "ERROR file not found: %s", url);
            }
		}
	}

	@Override
	public void onValidationFailed(int loaderId, DescriptionItem item, Object tag) {
		mLog.d(_TAG, "onNoLocalCache, tag: %s", tag);
 		String url = (String)tag;
 		// Urls already in the retry hash are not downloaded again; in both cases the validator
 		// reference is dropped.
 		if (!retryHash.containsUrl(url)) {
            Bundle bundle = bundleFactory.createAlbumArtBundle(item, url);
            downloader.enqueueDownload(bundle, albumArtCallback);
        } else {
            mLog.d(_TAG, "bad url already, %s", tag);
        }
 		thumbnailLoader = null;
	}

	@Override
	public void onValidationPassed(int loaderId, DescriptionItem item, Object tag) {
        mLog.d(_TAG, "onContainsLocalCache.called");
		// Decodes from the item's local file path, with no Uri.
		setAlbumArtImage(albumArtView, item.getLocalFilePath(), null);
		thumbnailLoader = null;
	}

    /**
     * Does nothing for a null view, a detached fragment or an empty path, and stops quietly when
     * decoding yields null. For example, with an album_art_icon_size of 120 px the decoder is
     * asked for 120 by 120, and the result is scaled to exactly 120 by 120 before SetImageRunnable
     * sets it on the UI thread. Any exception is logged, not thrown.
     */
    protected void setAlbumArtImage(ImageView iconView, final String filePath, final Uri uri) {
        try {
            Activity activity = getActivity();
            if (iconView != null && activity != null && !TextUtils.isEmpty(filePath)) {
                int iconOffset = getResources().getDimensionPixelSize(R.dimen.album_art_icon_size);
                // decode the image
                final Context context = getContext();
                Bitmap bitmap = bitmapLoader.createPicture(context.getContentResolver(), filePath, uri, iconOffset, iconOffset);
                if (bitmap == null) {
                     return;
                }

                // resize image
                bitmap = Bitmap.createScaledBitmap(bitmap, iconOffset, iconOffset, true);
                final BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

                activity.runOnUiThread(new SetImageRunnable(iconView, bitmapDrawable));
            }
        } catch (Exception ex) {
            mLog.e(_TAG, "Error setImageToIcon: %s", ex, filePath);
        }
    }

	@SuppressLint("StringFormatMatches")
	public void updateCountText(int numberOfSongs) {
		if (descriptionView == null) {
			return;
		}

		// For example, adapterType "ALBUM_WITH_SPECIFIC_ARTIST" with a count of 4 formats
		// no_of_albums with "4"; any other type, including "", uses no_of_tracks.
		if ("ALBUM_WITH_SPECIFIC_ARTIST".equals(adapterType)) {
			descriptionView.setText(String.format(getString(R.string.no_of_albums), String.valueOf(numberOfSongs)));
		} else {
			descriptionView.setText(String.format(getString(R.string.no_of_tracks), String.valueOf(numberOfSongs)));
		}
	}
}
