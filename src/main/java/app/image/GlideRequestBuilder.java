package app.image;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

import app.glide.request.e_2;

/**
 * Each override narrows the parent's result to this class so chaining keeps the builder type. The
 * casts throw if the parent returns another class.
 */
public final class GlideRequestBuilder<T> extends g_2 {

    /**
     * Package-private; GlideRequests.b creates instances with its own manager and context.
     */
    GlideRequestBuilder(com.bumptech.glide.c_2 glide, h requestManager, Class resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public final com.bumptech.glide.request.a_2 L() {
        return (GlideRequestBuilder)super.L();
    }
    @Override
    public final com.bumptech.glide.request.a_2 M() {
        return (GlideRequestBuilder)super.M();
    }
    @Override
    public final com.bumptech.glide.request.a_2 N() {
        return (GlideRequestBuilder)super.N();
    }
    @Override
    public final com.bumptech.glide.request.a_2 P() {
        return (GlideRequestBuilder)super.P();
    }
    @Override
    public final com.bumptech.glide.request.a_2 R(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder)super.R(overrideWidth, overrideHeight);
    }
    @Override
    public final com.bumptech.glide.request.a_2 S(int placeholderId) {
        return (GlideRequestBuilder)super.S(placeholderId);
    }
    @Override
    public final com.bumptech.glide.request.a_2 U(Priority priority) {
        return (GlideRequestBuilder)super.U(priority);
    }
    @Override
    public final com.bumptech.glide.request.a_2 W(g3.d_2 option, Object value) {
        return (GlideRequestBuilder)super.W(option, value);
    }
    @Override
    public final com.bumptech.glide.request.a_2 X(g3.b_2 signature) {
        return (GlideRequestBuilder)super.X(signature);
    }
    @Override
    public final com.bumptech.glide.request.a_2 Y() {
        return (GlideRequestBuilder)super.Y();
    }
    @Override
    public final com.bumptech.glide.request.a_2 a0(g3.h transformation) {
        return (GlideRequestBuilder)super.a0(transformation);
    }
    @Override
    public final com.bumptech.glide.request.a_2 c() {
        return (GlideRequestBuilder)super.c();
    }
    @Override
    public final com.bumptech.glide.request.a_2 e0() {
        return (GlideRequestBuilder)super.e0();
    }
    @Override
    public final com.bumptech.glide.request.a_2 f(Class resourceClass) {
        return (GlideRequestBuilder)super.f(resourceClass);
    }
    @Override
    public final com.bumptech.glide.request.a_2 g(j_2 strategy) {
        return (GlideRequestBuilder)super.g(strategy);
    }
    @Override
    public final com.bumptech.glide.request.a_2 h(DownsampleStrategy strategy) {
        return (GlideRequestBuilder)super.h(strategy);
    }
    @Override
    public final com.bumptech.glide.request.a_2 i() {
        return (GlideRequestBuilder)super.i();
    }
    @Override
    public final com.bumptech.glide.request.a_2 j() {
        return (GlideRequestBuilder)super.j();
    }
    @Override
    public final com.bumptech.glide.request.a_2 k(DecodeFormat format) {
        return (GlideRequestBuilder)super.k(format);
    }
    /**
     * a goes through g0_4 instead of the parent's a, so both merge calls take the same path.
     */
    @Override
    public final com.bumptech.glide.request.a_2 a(com.bumptech.glide.request.a_2 other) {
        return (GlideRequestBuilder)super.g0_4(other);
    }
    @Override
    public final g_2 g0_4(com.bumptech.glide.request.a_2 other) {
        return (GlideRequestBuilder)super.g0_4(other);
    }
    @Override
    public final g_2 o0(e_2 responseListener) {
        return (GlideRequestBuilder)super.o0(responseListener);
    }
    /**
     * The parent's return value is dropped and this builder is returned, so chained calls keep
     * acting on this instance.
     */
    @Override
    public final g_2 p0(Uri uri) {
        super.p0(uri);
        return this;
    }
    @Override
    public final g_2 q0(File file) {
        super.q0(file);
        return this;
    }
    @Override
    public final g_2 r0(Object model) {
        super.r0(model);
        return this;
    }

    @Override
    public final g_2 s0(String model) {
        super.s0(model);
        return this;
    }

    @Override
    public final g_2 f0(e_2 listener) {
        super.f0(listener);
        return this;
    }

    @Override
    public final com.bumptech.glide.request.a_2 d0(g3.h[] transformations) {
        return (GlideRequestBuilder)super.d0(transformations);
    }

    /**
     * e_5 delegates to clone, so a copy made either way is a GlideRequestBuilder.
     */
    @Override
    public final com.bumptech.glide.request.a_2 e_5() {
        return clone();
    }

    @Override
    public final GlideRequestBuilder<T> clone() {
        // The generic cast is unchecked; T is not verified at runtime.
        GlideRequestBuilder<T> glideRequestBuilder = (GlideRequestBuilder<T>) super.clone();
        return glideRequestBuilder;
    }
}
