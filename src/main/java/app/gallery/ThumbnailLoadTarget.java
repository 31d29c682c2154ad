package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Logger;
import com.minonia.syncdrive.android.image.util.ImageBitmapTarget;

import java.io.File;

import com.bumptech.glide.request.target.Target;

/**
 * Instances come from ThumbnailLoadTargetFactory, which supplies the logger and context; callers
 * pass only the progress bar and image view.
 */
@AutoFactory
public final class ThumbnailLoadTarget extends ImageLoadingHolder
        implements ImageBitmapTarget
{
    /**
     * Initialize the object
     *
     * @param logger: Logger
     * @param context: context
     * @param progress: progress bar
     * @param image: image view
     */
    public ThumbnailLoadTarget(final @Provided Logger logger, final @Provided Context context,
                               final ProgressBar progress, final ImageView image) {
        super(logger, context, progress, image);
    }

    /**
     * The result of the image binding, on completion of it
     *
     * @param resource, the loaded image
     * @param model, the model, input data.
     * @param target, Target Object
     * @param isFirstResource, first resource flag
     */
    @Override
    public void onResourceReady(final Object resource, final Object model, final Target target,
                                final boolean isFirstResource) {
        //Show the image.
        showImage();

        // Only File and Uri models are logged; any other model, or null, still shows the image but
        // logs nothing.
        if (model instanceof File) {
            util.d("f", "The image loaded: %s",
                        ((File) model).getName());
        }
        else if (model instanceof Uri) {
            util.d("f", "The image loaded: %s", model.toString());
        } //end if
    }

    /**
     * The image failed to bind
     *
     * @param e, the Glide exception
     */
    @Override
    public void onLoadFailed(final GlideException e) {
        // The image is shown on failure as on success, so both outcomes end in the same view call.
        util.e("f", "Something happened loading the image: %s", e);
        showImage();
    }
}
