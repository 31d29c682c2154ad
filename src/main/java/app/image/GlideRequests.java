/*
 * Subclasses Glide's RequestManager so that the builders it returns are GlideRequestBuilder and
 * the options it stores are GlideRequestOptions. The as() override creates the builders that
 * asBitmap, asDrawable and load then cast.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle connectivityManager, RequestManagerTreeNode lifecycle, Context context) {
        super(glide, connectivityManager, lifecycle, context);
    }

    @Override
    public final GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public final GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public final GlideRequestBuilder<Drawable> load(Object model) {
        // The cast holds only when the parent builds its builder through the as() override below.
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public final GlideRequestBuilder<Drawable> load(String model) {
        // String models are set on a builder from asDrawable() through load(String), not through the
        // parent's load(String).
        GlideRequestBuilder<Drawable> glideRequestBuilder = asDrawable();
        glideRequestBuilder.load(model);
        return glideRequestBuilder;
    }

    @Override
    public final <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Each builder shares this manager, its Glide instance and its context; resourceClass
        // fixes the builder's T.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    protected final void setRequestOptions(RequestOptions options) {
        // A GlideRequestOptions is stored as given; any other RequestOptions, such as a plain one
        // with centerCrop, is merged into a new GlideRequestOptions that keeps centerCrop.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }
}
