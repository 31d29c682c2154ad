/*
 * Serves four bindings through one untyped provider, chosen by the selector: a SearchManager
 * looked up from a Context, or a FeatureChecker, DefaultOutputStreamFactory or
 * FolderDetailRepository passed through unchanged. Each branch reads the provider exactly once and
 * checks the module for null. A null result is rejected with a NullPointerException carrying the
 * shared message.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import android.app.SearchManager;
import android.content.Context;

import apiconfig.FeatureChecker;
import app.query.FolderDetailRepository;

import com.bridato.syncdrive.android.model.util.DefaultOutputStreamFactory;

import java.util.Objects;

public final class SearchServiceFactory implements dagger.internal.Factory {
    /**
     * Values 0, 1 and 2 pick their own cases; 3, or any other number, reaches the
     * FolderDetailRepository branch.
     */
    public final int selector;
    private final AppModule module;
    private final javax.inject.Provider provider;

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                Context context = (Context) provider.get();
                Objects.requireNonNull(module);
                // "search" is the value of Context.SEARCH_SERVICE. getSystemService returns null
                // when the service is not available, and the next check turns that into an
                // exception.
                SearchManager service = (SearchManager) context.getSystemService("search");
                Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                return service;
            case 1:
                AppModule provides = this.module;
                FeatureChecker checker = (FeatureChecker) provider.get();
                Objects.requireNonNull(provides);
                Objects.requireNonNull(checker, "Cannot return null from a non-@Nullable @Provides method");
                return checker;
            case 2:
                AppModule appModule = this.module;
                // The cast fails with ClassCastException if the provider given for this selector
                // yields another type.
                DefaultOutputStreamFactory outputStreamFactory = (DefaultOutputStreamFactory) provider.get();
                Objects.requireNonNull(appModule);
                Objects.requireNonNull(outputStreamFactory, "Cannot return null from a non-@Nullable @Provides method");
                return outputStreamFactory;
            default:
                AppModule sendChainModule = this.module;
                FolderDetailRepository folderDetailRepository = (FolderDetailRepository) provider.get();
                Objects.requireNonNull(sendChainModule);
                Objects.requireNonNull(folderDetailRepository, "Cannot return null from a non-@Nullable @Provides method");
                return folderDetailRepository;
        }
    }

    public SearchServiceFactory(AppModule module, javax.inject.Provider provider, int selector) {
        this.selector = selector;
        this.module = module;
        this.provider = provider;
    }
}
