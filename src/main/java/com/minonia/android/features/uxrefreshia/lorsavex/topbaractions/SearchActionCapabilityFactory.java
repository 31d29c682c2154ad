/*
 * Creates SearchActionCapability objects that join per-call values, a tab name and a navigation
 * bar placement, with three injected dependencies. The constructor checks once that each supplier
 * is non-null. createSearchActionCapability resolves the suppliers on every call and checks each
 * argument and each resolved value before construction. A null at any step stops construction with
 * a NullPointerException whose message carries an index.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions;

import android.content.Context;

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement;

import gallery.section.SectionNotifier;

import navigation.ActivityWireframe;

import javax.inject.Provider;

public final class SearchActionCapabilityFactory {
    private final Provider<SectionNotifier> searchRepository;

    private final Provider<ActivityWireframe> appConfig;

    private final Provider<Context> context;

    public SearchActionCapabilityFactory(Provider<SectionNotifier> searchRepository,
      Provider<ActivityWireframe> appConfig, Provider<Context> context) {
        this.searchRepository = requireNonNullArgument(searchRepository, 1);
        this.appConfig = requireNonNullArgument(appConfig, 2);
        this.context = requireNonNullArgument(context, 3);
    }

    /**
     * Checks run in argument order: with a null tabName the exception reports index 1 and no
     * supplier is resolved; with a null placement it reports index 3.
     */
    public final SearchActionCapability createSearchActionCapability(
      String tabName,
      NavigationBarPlacement placement) {
        return new SearchActionCapability(
                requireNonNullArgument(tabName, 1),
                requireNonNullArgument(placement, 3),
                requireNonNullArgument(searchRepository.get(), 4),
                requireNonNullArgument(appConfig.get(), 5),
                requireNonNullArgument(context.get(), 6));
    }

    /**
     * Returns its argument unchanged so the check fits inside assignments and constructor calls;
     * the index only labels the exception message.
     */
    private static <T> T requireNonNullArgument(T argument, int index) {
        if (argument == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + index);
        }
        return argument;
    }
}
