/*
 * Supplies the date format separator string, read from app resources on each get().
 */
package com.minonia.android.stories.sharalike;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;


import javax.inject.Provider;

/**
 * Factory Class used for injection of Sharalike Date Separator
 */
public final class DateSeparatorFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<Resources> resourcesProvider;

    public DateSeparatorFactory(SharalikeModule sharalikeModule, Provider<Resources> resourcesProvider) {
        this.sharalikeModule = sharalikeModule;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Order matters only for failures: the resources provider runs first, then a null module
     * throws, then a null separator throws with the standard Dagger message.
     */
    @Override
    public final Object get() {
        Resources resources = resourcesProvider.get();
        Objects.requireNonNull(sharalikeModule);
        String separator = resources.getString(R.string.stories_sharalike_date_format_separator);
        Objects.requireNonNull(separator, "Cannot return null from a non-@Nullable @Provides method");
        return separator;
    }
}
