// Stand-in of the class that Glide's annotation processor generates for the app's Glide module (the build runs no
// processor but Lombok): Glide looks it up by this name at its start and applies the app's module through it.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.minonia.syncdrive.android.image.CloudGlideModule;

import java.util.Collections;
import java.util.Set;

/** The app's Glide module (CloudGlideModule): its image loaders and decoding options. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final CloudGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CloudGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
