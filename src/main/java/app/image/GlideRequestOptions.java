/*
 * Subclasses Glide's RequestOptions so that every chained option method returns
 * GlideRequestOptions, and a whole chain keeps the subclass type. Each override calls the parent
 * and casts its result, except lock, which returns this. GlideRequests.setRequestOptions wraps any
 * other RequestOptions in a new instance through applyOptions, so the options it stores are always
 * this type.
 */
package app.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import android.graphics.Bitmap;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The class is final; the casts below rely on the parent returning this instance or a copy of the
 * same class, and otherwise throw ClassCastException.
 */
public final class GlideRequestOptions extends RequestOptions {
    /**
     * Merges another option set into this one. GlideRequests.setRequestOptions uses it to convert options of other
     * classes.
     */
    public final GlideRequestOptions applyOptions(BaseRequestOptions<?> other) {
        // Delegates to super.apply exactly as apply below does, and both return the merged result
        // narrowed to this class.
        return (GlideRequestOptions) super.apply(other);
    }

    /**
     * The copy is a GlideRequestOptions, like this instance.
     */
    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
    /**
     * lock returns this and drops the parent's return value.
     */
    @Override
    public final GlideRequestOptions lock() {
        super.lock();
        return this;
    }
    @Override
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }
    @Override
    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }
    @Override
    public final GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }
    @Override
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }
    @Override
    public final GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        // Width and height are forwarded unchanged, and no check is made on them here.
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }
    @Override
    public final GlideRequestOptions placeholder(int placeholderId) {
        return (GlideRequestOptions) super.placeholder(placeholderId);
    }
    @Override
    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }
    @Override
    public final <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        // Y ties the value's type to the option's type, so mismatches fail at compile time.
        return (GlideRequestOptions) super.set(option, value);
    }
    @Override
    public final GlideRequestOptions signature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }
    @Override
    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }
    @Override
    public final GlideRequestOptions apply(BaseRequestOptions<?> other) {
        // Accepts any BaseRequestOptions, so plain RequestOptions can be merged in while the
        // result keeps this type.
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }
    @Override
    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }
    @Override
    public final GlideRequestOptions useAnimationPool(boolean flag) {
        // The flag is forwarded unchanged, and its effect is decided by the parent.
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }
    @Override
    public final GlideRequestOptions decode(Class<?> cl) {
        // The class is forwarded unchanged; the return type stays GlideRequestOptions whatever
        // class is passed.
        return (GlideRequestOptions) super.decode(cl);
    }
    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }
    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }
    @Override
    public final GlideRequestOptions dontAnimate() {
        // Only the options change here; the cast result is still this options object or a copy of
        // it.
        return (GlideRequestOptions) super.dontAnimate();
    }
    @Override
    public final GlideRequestOptions format(DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }
}
