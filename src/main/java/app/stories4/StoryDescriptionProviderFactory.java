/*
 * Dagger factory that builds a new StoryDescriptionProvider on each get() call, resolving the
 * Logger and the DescriptionSelectionListener immediately.
 */
package app.stories4;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;

public final class StoryDescriptionProviderFactory implements Factory {
    private final Provider<Logger> utilProvider;
    private final Provider<DescriptionSelectionListener> mediaMapperProvider;
    private final Provider<ItemDao> storyProviderSource;

    public StoryDescriptionProviderFactory(Provider<Logger> utilProvider,
                                           Provider<DescriptionSelectionListener> mediaMapperProvider,
                                           Provider<ItemDao> storyProviderSource) {
        this.utilProvider = utilProvider;
        this.mediaMapperProvider = mediaMapperProvider;
        this.storyProviderSource = storyProviderSource;
    }

    @Override
    public final Object get() {
        // storyProviderSource is passed as the Provider itself, not as a resolved ItemDao, because
        // StoryDescriptionProvider takes a Provider and calls get() inside each of its methods.
        // Passing a resolved DAO here would require changing that constructor.
        return new StoryDescriptionProvider(this.utilProvider.get(), this.mediaMapperProvider.get(),
                this.storyProviderSource);
    }
}
