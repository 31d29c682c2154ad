package com.minonia.android.stories.sharalike;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

import n50.d_2;
import q50.a_2;

/**
 * Factory Class used for injection of Sharalike Date Separator
 */
public final class DateSeparatorFactory implements d_2 {

    private final SharalikeModule sharalikeModule;

    private final a_2<Resources> resourcesProvider;

    public DateSeparatorFactory(SharalikeModule sharalikeModule, a_2<Resources> resourcesProvider) {
        this.sharalikeModule = sharalikeModule;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final Object get() {
        Resources resources = resourcesProvider.get();
        // Fails with NullPointerException if the module is null, even though only Resources feeds
        // the result.
        Objects.requireNonNull(sharalikeModule);
        String separator = resources.getString(R.string.stories_sharalike_date_format_separator);
        // A null separator is rejected with the non-@Nullable message rather than handed to
        // callers.
        Objects.requireNonNull(separator, "Cannot return null from a non-@Nullable @Provides method");
        return separator;
    }
}
