/*
 * Supplies one of four values chosen by the construction-time index: 0 gives a Boolean telling
 * whether the provided build type string is dev or qa, 1 a NoOpFeatureHook, 2 a
 * SourceSheetRepository, and any other index a one-entry map built from a provided Context. The
 * object branches null-check the module and reject null values with NullPointerException.
 */
package com.bridato.syncdrive.android.ui.application;

import android.content.Context;

import app.contacts.ContactSettingsEntry;
import dagger.internal.Factory;
import app.singleton.NoOpFeatureHook;
import javax.inject.Provider;
import sourcesheet.SourceSheetRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class StaticMapProvider implements Factory {
    private final AppModule module;
    private final Provider provider;
    public final int index;

    public StaticMapProvider(AppModule module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    /**
     * Exact, case-sensitive match: "dev" or "qa" give true, while "release", "QA" or null give
     * false, since equals is called on the literal.
     */
    public static boolean isDevOrQa(AppModule module, String buildType) {
        Objects.requireNonNull(module);
        return "dev".equals(buildType) || "qa".equals(buildType);
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                // The boolean autoboxes to Boolean, so callers receive Boolean.TRUE or
                // Boolean.FALSE.
                return isDevOrQa(module, (String) provider.get());
            case 1:
                NoOpFeatureHook result = (NoOpFeatureHook) provider.get();
                Objects.requireNonNull(module);
                if (result != null) {
                    return result;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 2:
                SourceSheetRepository result2 = (SourceSheetRepository) provider.get();
                Objects.requireNonNull(module);
                if (result2 != null) {
                    return result2;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                Context context = (Context) provider.get();
                Objects.requireNonNull(module);
                // A new HashMap with one entry is built on each get call, so each caller gets its
                // own mutable map keyed by contacts.sync.
                Map<String, ContactSettingsEntry> map = new HashMap<>(1);
                map.put("contacts.sync", new ContactSettingsEntry(context));
                return map;
        }
    }
}
