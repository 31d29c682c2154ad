package app.glide.request;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.target.Target;

/**
 * A listener interface for receiving notifications about the state of a {@link
 * Request2}.
 *
 */
public interface ResponseListener<R> {
    /**
     * Called when a load fails.
     *
     * @param e A GlideException containing the causes of the failure.
     */
    void onLoadFailed(GlideException e);

    /**
     * Called when a load has finished successfully.
     *
     * @param resource The resource that was loaded.
     * @param model The model representing the given resource.
     * @param target The Target the resource was loaded into.
     * @param isFirstResource Whether the resource was the first one for the given model.
     */
    void onResourceReady(Object resource, Object model, Target target, boolean isFirstResource);
}
