/*
 * Opens a photo or video from a deep link. The URL from the intent is stripped of a media-type
 * segment, resolved to a description item and previewed with a zoom view. A play indicator starts
 * a description load for movies, and its result decides whether the zoom controller or the action
 * handler shows the item. An unresolvable link shows a non-cancelable error dialog whose button
 * sends the user to the main screen. The adapter callbacks are no-ops, because this screen shows a
 * single item and no list.
 */
package com.bridato.syncdrive.android.ui.deeplinking;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.loaders.DescriptionSource;
import com.bridato.syncdrive.android.model.loaders.DescriptionLoader;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.bridato.syncdrive.android.ui.adapters.ItemsAdapter;
import com.bridato.syncdrive.android.ui.gui.activities.AnalyticsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.DescriptionActionHandler;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.widget.ZoomableImageView;
import com.minonia.android.features.flashbacks.DeepLinkHelper;
import com.minonia.android.core.items.resolver.DescriptionResolver;
import com.minonia.pcloud.android.syncdrive.R;

import common.ui.media.gallery.viewer.thumbnails.views.ThumbnailView;
import common.ui.media.gallery.viewer.thumbnails.views.ThumbnailViewFactory;
import common.ui.media.gallery.viewer.thumbnails.views.details.DescriptionViewFactory;
import common.ui.media.gallery.viewer.zoom.controllers.ViewFactory;
import common.ui.media.gallery.viewer.zoom.controllers.ZoomController;
import common.app.navigation.core.intents.IntentFactory;
import common.app.navigation.core.activities.ActivityNavigator;

public class PhotosAndVideosDeeplinkingActivity extends AnalyticsActivity implements
        DialogInterface.OnClickListener, DescriptionSource.DescriptionCallback,
        ItemsAdapter.AdapterCallback {

    DescriptionViewFactory descriptionViewFactory;

    DialogFactory dialogFactory;

    ThumbnailLocalFileDao localFileDao;

    ThumbnailViewFactory thumbnailViewFactory;

    ViewFactory viewFactory;

    DescriptionLoader descriptionLoader;

    IntentFactory intentFactory;

    DescriptionActionHandler descriptionActionHandler;

    ActivityNavigator activityNavigator;

    protected ZoomableImageView imageView;

    protected ProgressBar progressBar;

    protected ZoomController zoomController;

    /**
     * Non-null only while a movie description load is in flight; both load callbacks reset it to
     * null.
     */
    private DescriptionSource descriptionSource;

    private ThumbnailView thumbnailView;

    /**
     * The item resolved from the deep link; both load callbacks pass this field, not their
     * parameter, to the zoom controller.
     */
    private DescriptionItem descriptionItem;

    private ImageView playIndicator;

    DescriptionResolver descriptionResolver;

    DeepLinkHelper deepLinkHelper;

    String deepLinkUrl;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_video_deep_linking_view);
        Intent intent = getIntent();

        playIndicator = findViewById(R.id.dl_play_indicator);
        imageView = findViewById(R.id.dl_image_view);
        progressBar = findViewById(R.id.dl_progress);

        // Any extra other than 106 or 107, including the -1 default when the extra is absent,
        // leaves the URL unchanged. String.replace removes every occurrence of the segment, so
        // "a/photo/b" becomes "a/b".
        if (intent != null) {
            deepLinkUrl = getIntent().getStringExtra("deepLinkUrl");
            int deepLinkConstant = intent.getIntExtra("deepLinkConstant", -1);
            switch (deepLinkConstant) {
                case 106:
                    deepLinkUrl = deepLinkUrl.replace("photo/", "");
                    break;
                case 107:
                    deepLinkUrl = deepLinkUrl.replace("video/", "");
                    break;
            }
            descriptionItem = descriptionResolver.resolve(deepLinkUrl);
            // Only pictures and movies get a viewer. A null item or any other item type falls
            // through to the error dialog.
            if (descriptionItem != null && (descriptionItem instanceof PictureDescriptionItem || descriptionItem instanceof MovieDescriptionItem)) {
                thumbnailView = thumbnailViewFactory.create(this, -1, null, descriptionViewFactory, localFileDao);
                zoomController = viewFactory.create(this, localFileDao);
                // The indicator is visible only for movies. A view set to GONE receives no clicks,
                // so the MovieDescriptionItem cast in the click listener below is reached only for
                // movie items.
                playIndicator.setVisibility(descriptionItem instanceof MovieDescriptionItem ? View.VISIBLE : View.GONE);
                deepLinkHelper.loadPreview(descriptionItem, imageView, progressBar);
            } else {
                DialogDetails details = new DialogDetails(PhotosAndVideosDeeplinkingActivity.this,
                        DialogDetails.MessageType.ERROR, getString(R.string.error_dialog_title),
                        getString(R.string.content_not_found_title), getString(R.string.ok), this);
                Dialog alertDialog = dialogFactory.createCommonAlertDialog(details);
                // Because the dialog cannot be canceled, its button, handled in
                // onClick(DialogInterface, int), is the only way to leave it.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        } else {
            finish();
        }

        // The listener is attached on every path, including after finish(). It is reachable only
        // when the indicator was made visible above.
        playIndicator.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openMovieDescription(PhotosAndVideosDeeplinkingActivity.this, (MovieDescriptionItem) descriptionItem);
            }
        });
    }

    /**
     * Replaces any existing source with a new one from the loader, using R.id.context_open as its
     * id, then loads the movie. The activity implements DescriptionSource.DescriptionCallback, and
     * onDescriptionLoaded and onDescriptionError each clear descriptionSource afterwards.
     */
    static void openMovieDescription(PhotosAndVideosDeeplinkingActivity activity, MovieDescriptionItem descriptionItem) {
        activity.descriptionSource = activity.descriptionLoader.create(activity,
                R.id.context_open, activity.localFileDao);
        activity.descriptionSource.load(descriptionItem);
    }
    
    /**
     * On the home button, opens the gallery pager with the "adapter_type" and "tab_name" extras
     * set, then closes this screen. The method returns false in every case.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            Intent intent = new Intent(PhotosAndVideosDeeplinkingActivity.this, GridListViewPager.class);
            Bundle bundle = new Bundle();
            bundle.putString("adapter_type", "GALLERY");
            bundle.putInt("tab_name", 102);
            intent.putExtras(bundle);
            startActivity(intent);
            PhotosAndVideosDeeplinkingActivity.this.finish();
        }
        return false;
    }

    /**
     * onPause and onResume bracket an analytics session around the time the screen is in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsSessionStart();
    }

    @Override
    public void onSelectionCleared() {

    }

    @Override
    public void onItemsChanged() {

    }

    @Override
    public QueryDto getQueryDto(String parentRemotePath) {
        return null;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getSearchQuery() {
        return null;
    }

    /**
     * Handles the error dialog's button: launches an intent for the main action, dismisses the
     * dialog and finishes this activity.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String action = intentActivityManager.getMainAction();
        Intent intent = new Intent(action);
        intentActivityManager.launch(intent);
        dialog.dismiss();
        finish();
    }

    @Override
    public void onDescriptionLoaded(int what, DescriptionItem descriptionItem, Object arg) {
        // A null item skips the size check, but descriptionSource is still cleared below.
        if (descriptionItem != null) {
            // sizes at or above the configured limit (in KB) go to the action handler instead of the viewer
            if (descriptionItem.getSize() / 1024 >= mApiConfigManager.getPreviewSizeLimitKb()) {
                descriptionActionHandler.handleItem(descriptionItem);
            } else {
                zoomController.show(this.descriptionItem, thumbnailView);
            }
        }

        descriptionSource = null;
    }

    @Override
    public void onDescriptionError(int what, DescriptionItem descriptionItem, Object arg) {
        // On a load failure the zoom controller still shows the deep-linked item.
        zoomController.show(this.descriptionItem, thumbnailView);
        descriptionSource = null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public boolean isSelectionMode() {
        return false;
    }
}
