/*
 * Dagger factory that builds a VideoCreationDateResolver on each get call. The MediaStore helper
 * and logger are resolved once per resolver, while the Mpeg4DateHelper provider itself is passed
 * through so the resolver can ask for a helper on every lookup.
 */
package mediadate;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoCreationDateResolverFactory
  implements Factory
{
  private final Provider<Logger> loggerProvider;
  private final Provider<MediaStoreDateHelper> mediaStoreHelperProvider;
  private final Provider<Mpeg4DateHelper> mpeg4HelperProvider;
  
  public VideoCreationDateResolverFactory(Provider<Mpeg4DateHelper> mpeg4HelperProvider, Provider<MediaStoreDateHelper> mediaStoreHelperProvider, Provider<Logger> loggerProvider)
  {
    this.mpeg4HelperProvider = mpeg4HelperProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.loggerProvider = loggerProvider;
  }
  
  @Override
  public final Object get()
  {
    Provider<Mpeg4DateHelper> mpeg4Provider = mpeg4HelperProvider;
    MediaStoreDateHelper mediaStoreHelper = mediaStoreHelperProvider.get();
    Logger logger = loggerProvider.get();
    return new VideoCreationDateResolver(mpeg4Provider, mediaStoreHelper, logger);
  }
}
