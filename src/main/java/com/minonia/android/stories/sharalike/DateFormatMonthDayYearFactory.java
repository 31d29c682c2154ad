/*
 * Supplies the month, day and year date format string from app resources, following the same steps
 * as the month-and-day factory.
 */
package com.minonia.android.stories.sharalike;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;


import javax.inject.Provider;

/**
 * Factory Class used for injection of Sharalike Date Format Month Day Year
 */
public final class DateFormatMonthDayYearFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<Resources> resourcesProvider;

    public DateFormatMonthDayYearFactory(SharalikeModule sharalikeModule, Provider<Resources> resourcesProvider) {
        this.sharalikeModule = sharalikeModule;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Each call looks the string up again through the current Resources, so configuration-specific
     * resource values apply; a null module or a null string ends in NullPointerException.
     */
    @Override
    public final Object get() {
        Resources resources = resourcesProvider.get();
        Objects.requireNonNull(sharalikeModule);
        String format = resources.getString(R.string.stories_sharalike_date_format_month_day_year);
        Objects.requireNonNull(format, "Cannot return null from a non-@Nullable @Provides method");
        return format;
    }
}
