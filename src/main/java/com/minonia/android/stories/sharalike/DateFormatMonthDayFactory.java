/*
 * Dagger factory that supplies the month-and-day date format string from app resources for the
 * stories feature.
 */
package com.minonia.android.stories.sharalike;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;


import javax.inject.Provider;

/**
 * Factory Class used for injection of Sharalike Date Format Month Day
 */
public final class DateFormatMonthDayFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<Resources> resourcesProvider;

    public DateFormatMonthDayFactory(SharalikeModule sharalikeModule, Provider<Resources> resourcesProvider) {
        this.sharalikeModule = sharalikeModule;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Resources are resolved before the module is null-checked, and the module is used for nothing
     * but that check. The string is re-read from Resources on every call. The second check raises
     * NullPointerException with the Dagger-style message if the string is null.
     */
    @Override
    public final Object get() {
        Resources resources = resourcesProvider.get();
        Objects.requireNonNull(sharalikeModule);
        String format = resources.getString(R.string.stories_sharalike_date_format_month_day);
        Objects.requireNonNull(format, "Cannot return null from a non-@Nullable @Provides method");
        return format;
    }
}
