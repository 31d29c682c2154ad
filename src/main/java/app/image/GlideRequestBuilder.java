/*
 * Subclasses Glide's RequestBuilder so that every chained option call returns GlideRequestBuilder
 * instead of the parent type, and callers can keep chaining the subclass. Most overrides call the
 * parent method and narrow its result with a cast. The load overloads and addListener instead call
 * the parent and return this. GlideRequests creates instances through its as() override, and its
 * asBitmap, asDrawable and load methods hand out this type.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The class is final, so no further subclass can override these covariant methods; T is the
 * decoded resource type, such as Bitmap or Drawable.
 */
public final class GlideRequestBuilder<T> extends RequestBuilder<T> {

    /**
     * Package-private; GlideRequests.as creates instances with its own manager and context.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<T> resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public final GlideRequestBuilder<T> optionalCenterCrop() {
        // The cast holds only when the parent returns this builder or a copy of the same runtime
        // class; otherwise it throws ClassCastException. The same rule applies to each cast
        // override below.
        return (GlideRequestBuilder<T>) super.optionalCenterCrop();
    }
    @Override
    public final GlideRequestBuilder<T> optionalCenterInside() {
        return (GlideRequestBuilder<T>) super.optionalCenterInside();
    }
    @Override
    public final GlideRequestBuilder<T> optionalCircleCrop() {
        return (GlideRequestBuilder<T>) super.optionalCircleCrop();
    }
    @Override
    public final GlideRequestBuilder<T> optionalFitCenter() {
        return (GlideRequestBuilder<T>) super.optionalFitCenter();
    }
    @Override
    public final GlideRequestBuilder<T> override(int overrideWidth, int overrideHeight) {
        // Both sizes are passed through unchanged, and no check is made on them here.
        return (GlideRequestBuilder<T>) super.override(overrideWidth, overrideHeight);
    }
    @Override
    public final GlideRequestBuilder<T> placeholder(int placeholderId) {
        return (GlideRequestBuilder<T>) super.placeholder(placeholderId);
    }
    @Override
    public final GlideRequestBuilder<T> priority(Priority priority) {
        return (GlideRequestBuilder<T>) super.priority(priority);
    }
    @Override
    public final <Y> GlideRequestBuilder<T> set(Option<Y> option, Y value) {
        // The generic Y ties the value's type to the option's type, so a mismatched pair fails at
        // compile time.
        return (GlideRequestBuilder<T>) super.set(option, value);
    }
    @Override
    public final GlideRequestBuilder<T> signature(Key signature) {
        return (GlideRequestBuilder<T>) super.signature(signature);
    }
    @Override
    public final GlideRequestBuilder<T> skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder<T>) super.skipMemoryCache(skip);
    }
    @Override
    public final GlideRequestBuilder<T> transform(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<T>) super.transform(transformation);
    }
    @Override
    public final GlideRequestBuilder<T> centerCrop() {
        return (GlideRequestBuilder<T>) super.centerCrop();
    }
    @Override
    public final GlideRequestBuilder<T> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder<T>) super.useAnimationPool(flag);
    }
    @Override
    public final GlideRequestBuilder<T> decode(Class<?> resourceClass) {
        // Whatever class is passed, the static type parameter T of the returned builder stays the
        // same.
        return (GlideRequestBuilder<T>) super.decode(resourceClass);
    }
    @Override
    public final GlideRequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<T>) super.diskCacheStrategy(strategy);
    }
    @Override
    public final GlideRequestBuilder<T> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<T>) super.downsample(strategy);
    }
    @Override
    public final GlideRequestBuilder<T> dontAnimate() {
        return (GlideRequestBuilder<T>) super.dontAnimate();
    }
    @Override
    public final GlideRequestBuilder<T> fitCenter() {
        return (GlideRequestBuilder<T>) super.fitCenter();
    }
    @Override
    public final GlideRequestBuilder<T> format(DecodeFormat format) {
        return (GlideRequestBuilder<T>) super.format(format);
    }
    @Override
    public final GlideRequestBuilder<T> apply(BaseRequestOptions<?> other) {
        // Accepts any BaseRequestOptions subclass, including GlideRequestOptions, and keeps the
        // builder type for further chaining.
        return (GlideRequestBuilder<T>) super.apply(other);
    }
    @Override
    public final GlideRequestBuilder<T> listener(RequestListener<T> responseListener) {
        return (GlideRequestBuilder<T>) super.listener(responseListener);
    }
    @Override
    public final GlideRequestBuilder<T> load(Uri uri) {
        // The parent's return value is dropped and this is returned, so load never casts and
        // always yields this same builder; the other load overloads follow the same pattern.
        super.load(uri);
        return this;
    }
    @Override
    public final GlideRequestBuilder<T> load(File file) {
        super.load(file);
        return this;
    }
    @Override
    public final GlideRequestBuilder<T> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public final GlideRequestBuilder<T> load(String model) {
        super.load(model);
        return this;
    }

    @Override
    public final GlideRequestBuilder<T> addListener(RequestListener<T> listener) {
        // Returns this rather than the parent's result, so the chain continues on the same builder
        // instance.
        super.addListener(listener);
        return this;
    }

    @Override
    public final GlideRequestBuilder<T> transform(Transformation<Bitmap>... transformations) {
        // This is the varargs form of transform; the array is handed to the parent as is, and the
        // result is cast like the others.
        return (GlideRequestBuilder<T>) super.transform(transformations);
    }


    @Override
    public final GlideRequestBuilder<T> clone() {
        // Cloning keeps the runtime class, so the cast holds; the local variable only narrows the
        // type.
        GlideRequestBuilder<T> glideRequestBuilder = (GlideRequestBuilder<T>) super.clone();
        return glideRequestBuilder;
    }
}
