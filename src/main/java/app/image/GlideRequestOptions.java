package app.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import app.cachekey.h;

import app.glide.request.f_2;

/**
 * Each override calls the parent and casts the result to this class, so chained calls keep this
 * type. A parent result of another class would throw ClassCastException.
 */
public final class GlideRequestOptions extends f_2 {
    /**
     * Merges another option set into this one. GlideRequests.r uses it to convert options of other
     * classes.
     */
    public final GlideRequestOptions applyOptions(com.bumptech.glide.request.a_2<?> other) {
        return (GlideRequestOptions)super.a(other);
    }

    @Override
    public final com.bumptech.glide.request.a_2 e_5() {
        return (GlideRequestOptions)super.e_5();
    }
    /**
     * clone goes through e_5, so both return the same kind of copy.
     */
    @Override
    public final Object clone() {
        return (GlideRequestOptions)super.e_5();
    }
    /**
     * K returns this and drops the parent's return value.
     */
    @Override
    public final com.bumptech.glide.request.a_2 K() {
        super.K();
        return this;
    }
    @Override
    public final com.bumptech.glide.request.a_2 L() {
        return (GlideRequestOptions)super.L();
    }
    @Override
    public final com.bumptech.glide.request.a_2 M() {
        return (GlideRequestOptions)super.M();
    }
    @Override
    public final com.bumptech.glide.request.a_2 N() {
        return (GlideRequestOptions)super.N();
    }
    @Override
    public final com.bumptech.glide.request.a_2 P() {
        return (GlideRequestOptions)super.P();
    }
    @Override
    public final com.bumptech.glide.request.a_2 R(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions)super.R(overrideWidth, overrideHeight);
    }
    @Override
    public final com.bumptech.glide.request.a_2 S(int placeholderId) {
        return (GlideRequestOptions)super.S(placeholderId);
    }
    @Override
    public final com.bumptech.glide.request.a_2 U(Priority priority) {
        return (GlideRequestOptions)super.U(priority);
    }
    @Override
    public final com.bumptech.glide.request.a_2 W(g3.d_2 option, Object value) {
        return (GlideRequestOptions)super.W(option, value);
    }
    @Override
    public final com.bumptech.glide.request.a_2 X(g3.b_2 signature) {
        return (GlideRequestOptions)super.X(signature);
    }
    @Override
    public final com.bumptech.glide.request.a_2 Y() {
        return (GlideRequestOptions)super.Y();
    }
    @Override
    public final com.bumptech.glide.request.a_2 a(com.bumptech.glide.request.a_2 other) {
        return (GlideRequestOptions)super.a(other);
    }

    @Override
    public final com.bumptech.glide.request.a_2 a0(h transformation) {
        return (GlideRequestOptions)super.a0(transformation);
    }
    @Override
    public final com.bumptech.glide.request.a_2 b() {
        return (GlideRequestOptions)super.b();
    }
    @Override
    public final com.bumptech.glide.request.a_2 e0() {
        return (GlideRequestOptions)super.e0();
    }
    @Override
    public final com.bumptech.glide.request.a_2 f(Class<?> cl) {
        return (GlideRequestOptions)super.f(cl);
    }
    @Override
    public final com.bumptech.glide.request.a_2 g(j_2 strategy) {
        return (GlideRequestOptions)super.g(strategy);
    }
    @Override
    public final com.bumptech.glide.request.a_2 h(DownsampleStrategy strategy) {
        return (GlideRequestOptions)super.h(strategy);
    }
    @Override
    public final com.bumptech.glide.request.a_2 i() {
        return (GlideRequestOptions)super.i();
    }
    @Override
    public final com.bumptech.glide.request.a_2 k(DecodeFormat format) {
        return (GlideRequestOptions)super.k(format);
    }
}
