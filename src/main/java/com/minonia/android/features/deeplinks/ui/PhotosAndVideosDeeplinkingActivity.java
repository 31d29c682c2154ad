/*
 * Displays the picture or movie named by a deep-link path. onCreate reads the "deepLinkUrl" extra,
 * which DeepLinkingActivity puts on the intents it starts, strips a type prefix chosen by
 * "deepLinkConstant" and looks the item up. Unknown items get a non-cancelable error dialog whose
 * OK button returns to the main screen through onClick. Known items get a hero image, a play
 * indicator for movies and loaders for opening the item. openMovieDetails runs a
 * LocalCacheValidator on the movie, and the ValidationListener callbacks open the item with the
 * content loader or, when its size reaches the transcode limit, as a file.
 */
package com.minonia.android.features.deeplinks.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.factory3.CancelClickListener;
import app.feature.BundleFactory;
import app.gallery.DescriptionIntents;
import app.playlist2.DescriptionSelectionListener;
import app.share.ui.ItemOpener;
import app.share.ui.ThumbnailPresenterFactory;
import app.thumbnails.DescriptionFilesVisitor;
import app.thumbnails.ThumbnailTaskFactory;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.widget.ZoomableImageView;
import com.minonia.android.features.flashbacks.HeroImageLoader;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import host.ActivityHost;

import thumbnails.validation.LocalCacheValidator;
import thumbnails.validation.LocalCacheValidatorFactory;

import app.producers.IntentFactory;

/**
 * Shows the photo or video opened through a deep link.
 */
public class PhotosAndVideosDeeplinkingActivity extends BaseActivity
		implements
			DialogInterface.OnClickListener,
			LocalCacheValidator.ValidationListener,
			ActivityHost {

	/**
	 * Looked up once in onCreate and read later by openMovieDetails and both validation callbacks.
	 */
	private DescriptionItem descriptionItem;
	private ImageView playIndicator;
	LocalThumbnailSource thumbnailCache;
	LocalCacheValidatorFactory movieOpener;
	HeroImageLoader flashbackViewer;
	DialogFactory dialogFactory2;
	DescriptionIntents viewSettings;
	BundleFactory navigator;
	IntentFactory intentFactory;
	ActivityHelper viewerDelegate;
	private DescriptionFilesVisitor pendingLoad;
	protected ItemOpener contentLoader;
	ThumbnailPresenterFactory contentLoaderFactory;
	ThumbnailTaskFactory pendingLoadFactory;
	DescriptionSelectionListener contentRepository;
	protected ZoomableImageView imageView;
	protected ProgressBar progressBar;

	@Override
	public final Activity getActivity() {
		return this;
	}

	/**
	 * Click handler for the error dialog, which receives this activity as its listener: it starts
	 * an intent with the main action, dismisses the dialog and finishes.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String actionMain = intentActivityManager.getActionMain();
		Intent intent = new Intent(actionMain);
		intentActivityManager.launch(intent);
		dialog.dismiss();
		finish();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.photo_video_deep_linking_view);
		Intent intent = getIntent();

		playIndicator = (ImageView) findViewById(R.id.dl_play_indicator);
		imageView = (ZoomableImageView) findViewById(R.id.dl_image_view);
		progressBar = (ProgressBar) findViewById(R.id.dl_progress);

		if (intent != null) {
			// Both extras are read from the same intent; a missing "deepLinkConstant" reads as -1
			// and takes the default case.
			String itemString = getIntent().getStringExtra("deepLinkUrl");
			int constant = intent.getIntExtra("deepLinkConstant", -1);
			// For 106 every "photo/" is removed and for 107 every "video/", not only a leading
			// one: "photo/abc" becomes "abc", and "photo/a/photo/b" becomes "a/b". Other constants
			// leave the path unchanged.
			switch (constant) {
				case 106 :
					itemString = itemString.replace("photo/", "");
					break;
				case 107 :
					itemString = itemString.replace("video/", "");
					break;
				default :
					break;
			}
			descriptionItem = contentRepository.getDescriptionItem(itemString);
			// Items that are null or neither a picture nor a movie are treated as not found.
			if (descriptionItem == null
					|| (!(descriptionItem instanceof PictureDescriptionItem) && !(descriptionItem instanceof MovieDescriptionItem))) {
				DialogDetails dialogDetails = new DialogDetails(this, DialogDetails.MessageType.ERROR,
						getString(R.string.error_dialog_title),
						getString(R.string.content_not_found_title),
						getString(R.string.ok), this);
				Dialog dialog = dialogFactory2.buildAlertDialog(dialogDetails);
				// Non-cancelable, so the only way out is the OK button, which calls onClick.
				dialog.setCancelable(false);
				dialog.show();
			} else {
				// The loaders are built only for a found item; onValidationPassed and
				// onValidationFailed use pendingLoad and contentLoader, which stay null on the
				// error path.
				pendingLoad = pendingLoadFactory.create(this, -1, null,
						viewSettings, thumbnailCache);
				contentLoader = contentLoaderFactory.create(this,
						thumbnailCache);
				// The play indicator is shown only for movies.
				playIndicator
						.setVisibility(descriptionItem instanceof MovieDescriptionItem
								? View.VISIBLE
								: View.GONE);
				flashbackViewer.loadHeroImage(this, descriptionItem, imageView,
						progressBar);
			}
		} else {
			// A null intent finishes at once; the listener below is still attached because
			// onCreate keeps going.
			finish();
		}

		// Runs on every path, so the indicator has a click listener even when it is hidden or the
		// activity is finishing.
		playIndicator.setOnClickListener(new CancelClickListener(this, 1));
	}

	/**
	 * Home opens the full gallery grid and finishes this activity; the method returns false for
	 * every item, home included.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
			case android.R.id.home :
				Intent intent = new Intent(this, GridListViewPager.class);
				Bundle bundle = new Bundle();
				bundle.putString("adapter_type", "GALLERY");
				bundle.putString("page_title", getString(R.string.fragment_params_all_gallery));
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			default :
				break;
		}
		return false;
	}

	/**
	 * The analytics session stops on pause and starts again on resume, so it is open only while
	 * the activity is in the foreground.
	 */
	@Override
	protected final void onPause() {
		super.onPause();
		analyticsSessionStop();
	}

	@Override
	protected final void onResume() {
		super.onResume();
		analyticsSessionStart();
	}

	/**
	 * Selection is off and the title, query and content type are null, because this screen shows a
	 * single item; the selection and load callbacks below do nothing.
	 */
	@Override
	public final boolean isSelectionEnabled() {
		return false;
	}

	@Override
	public final String getTitleText() {
		return null;
	}

	@Override
	public final QueryDto getQuery() {
		return null;
	}

	@Override
	public final String getContentType() {
		return null;
	}

	@Override
	public final void onLoadComplete() {
	}

	@Override
	public final void clearSelection() {
	}

	@Override
	public final void setSelectionMode(boolean enabled) {
	}

	/**
	 * @see LocalCacheValidator.ValidationListener#onValidationPassed
	 */
	@Override
	public final void onValidationPassed(int constant, DescriptionItem item,
			Object response) {
		// Opens the field descriptionItem, not the item argument, using the loader set up in
		// onCreate.
		contentLoader.openItem(descriptionItem, pendingLoad);
	}

	/**
	 * @see LocalCacheValidator.ValidationListener#onValidationFailed
	 */
	@Override
	public final void onValidationFailed(int constant, DescriptionItem item,
			Object response) {
		// A null item is ignored. getSize() is divided by 1024 with truncating long division and
		// compared with getMaxTranscodeSizeKb2(): a size of 5,242,880 gives 5120, so a limit of
		// 5120 sends the item to openFileItem and a limit of 5121 to the content loader. The
		// content-loader path opens the field descriptionItem.
		if (item != null) {
			if (item.getSize() / 1024L >= mApiConfigManager.getMaxTranscodeSizeKb2()) {
				viewerDelegate.openFileItem(item);
			} else {
				contentLoader.openItem(descriptionItem, pendingLoad);
			}
		}
	}

	public static void openMovieDetails(
			PhotosAndVideosDeeplinkingActivity activity) {
		// The cast needs descriptionItem to be a MovieDescriptionItem; a picture throws
		// ClassCastException. The validator is created with this activity, which implements
		// LocalCacheValidator.ValidationListener, plus the context_open id and the thumbnail
		// cache.
		MovieDescriptionItem item = (MovieDescriptionItem) activity.descriptionItem;
		activity.movieOpener.create(activity, R.id.context_open,
				activity.thumbnailCache).validate(item);
	}
}
