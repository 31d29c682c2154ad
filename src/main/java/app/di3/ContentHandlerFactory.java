/*
 * Dagger factory that builds a PuzzleImageResizeTask from six injected providers. Each get() call
 * resolves every provider at that moment and passes the six values to a brand-new task. Nothing is
 * cached here, so any reuse of a task depends on how the component that owns this factory scopes
 * it.
 */
package app.di3;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import app.concurrency.DispatcherProvider;
import app.image.ImageLoader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentHandlerFactory implements Factory {
    private final Provider<DispatcherProvider> prefsProvider;
    private final Provider<Logger> mediaUtilProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ImageLoader> executorProvider;
    private final Provider<LinkBuilder> linkBuilderProvider;
    private final Provider<FileContentMapper> contentMapperProvider;

    public ContentHandlerFactory(Provider<DispatcherProvider> prefsProvider, Provider<Logger> mediaUtilProvider,
                                 Provider<Context> contextProvider, Provider<ImageLoader> executorProvider,
                                 Provider<LinkBuilder> linkBuilderProvider,
                                 Provider<FileContentMapper> contentMapperProvider) {
        this.prefsProvider = prefsProvider;
        this.mediaUtilProvider = mediaUtilProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.linkBuilderProvider = linkBuilderProvider;
        this.contentMapperProvider = contentMapperProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the PuzzleImageResizeTask constructor exactly. When adding
        // or reordering dependencies, match them by each Provider's type parameter, not by field
        // name.
        return new PuzzleImageResizeTask(this.prefsProvider.get(), this.mediaUtilProvider.get(),
                this.contextProvider.get(), this.executorProvider.get(), this.linkBuilderProvider.get(),
                this.contentMapperProvider.get());
    }
}
