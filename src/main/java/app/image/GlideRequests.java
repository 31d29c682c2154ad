package app.image;

import android.content.Context;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h;

import u3.m_2;

import app.glide.request.f_2;

public final class GlideRequests extends h {

    public GlideRequests(com.bumptech.glide.c_2 glide, u3.h connectivityManager, m_2 lifecycle, Context context) {
        super(glide, connectivityManager, lifecycle, context);
    }

    @Override
    public final g_2 d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public final g_2 g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    public final g_2 p(Object model) {
        return (GlideRequestBuilder) super.p(model);
    }

    @Override
    public final g_2 q(String model) {
        // String models are set on a builder from g() through s0, not through the parent's q.
        GlideRequestBuilder glideRequestBuilder = (GlideRequestBuilder) g();
        glideRequestBuilder.s0(model);
        return glideRequestBuilder;
    }

    @Override
    public final <ResourceType> GlideRequestBuilder<ResourceType> b(Class<ResourceType> resourceClass) {
        // Always builds a GlideRequestBuilder, so the casts in this class hold.
        return new GlideRequestBuilder<>(p, this, resourceClass, q);
    }

    @Override
    protected final void r(f_2 options) {
        // Options of another class are copied into a new GlideRequestOptions, so the stored
        // options are always that class.
        if (options instanceof GlideRequestOptions) {
            super.r(options);
        } else {
            super.r(new GlideRequestOptions().applyOptions(options));
        }
    }
}
