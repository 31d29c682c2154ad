package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.syncdrive.android.image.util.ThumbnailBitmapTarget;

import app.image2.LoadRequest;
import com.bumptech.glide.request.target.Target;

/**
 * Behaves like ThumbnailLoadTarget, but a failed load may also open WarningActivity.
 */
@AutoFactory
public final class WarningThumbnailTarget extends ImageLoadingHolder
        implements ThumbnailBitmapTarget {

    /**
     * Initialize the object
     *
     * @param logger: Logger
     * @param context: context
     * @param progress: progress bar
     * @param image: image view
     */
    public WarningThumbnailTarget(final @Provided Logger logger, final @Provided Context context,
                                  final @Provided ActivityRuntimeState navigator,
                                  final @Provided app.feature.BundleFactory analytics,
                                  final @Provided app.producers.IntentFactory sessionManager, final ProgressBar progress,
                                  final ImageView image) {
        super(logger, context, progress, image);
        this.navigator = navigator;
        this.analytics = analytics;
        this.sessionManager = sessionManager;
    }

    /**
     * The result of the image binding, on completion of it
     * @param resource, the loaded image
     * @param model, the model, input data.
     * @param target, Target Object
     * @param isFirstResource, first resource flag
     */
    @Override
    public void onResourceReady(final Object resource, final Object model,
                                final Target target, final boolean isFirstResource) {
        //Show the image.
        showImage();
        // The model must be a LoadRequest: another type throws ClassCastException and null throws
        // NullPointerException at getTag, both after the image is shown.
        final LoadRequest request = (LoadRequest) model;
        util.d("h", "The image loaded: %s", request.getTag());
    }

    /**
     * The image failed to bind; shows a warning screen when allowed
     * @param e, the Glide exception
     */
    @Override
    public void onLoadFailed(final GlideException e) {
        util.e("h", "Something happened loading the image: %s", e, e);
        showImage();
        // The warning is shown only when the navigator allows it; otherwise the failure is just
        // logged.
        if (navigator.isConnectivityWarningAllowed()) {
            final Bundle bundle = new Bundle();
            // WarningActivity reads these keys; the values are string resource ids, not text.
            bundle.putInt("TITLE", R.string.thumbnail_load_failure_header);
            bundle.putInt("HEAD", R.string.thumbnail_load_failure_body);
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            // The injected context need not be an Activity, so NEW_TASK is required to start an
            // activity from it; SINGLE_TOP with CLEAR_TOP reuses a WarningActivity already on top
            // rather than stacking another.
            final Intent intent = new Intent(this.context, WarningActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            this.context.startActivity(intent);
        } //end if
    }

    protected final app.feature.BundleFactory analytics;

    protected ActivityRuntimeState navigator;

    protected final app.producers.IntentFactory sessionManager;
}
