/*
 * Dagger factory that builds a new MediaStoreDateHelper on each get call, taking the content
 * resolver and logger from their providers at that moment.
 */
package mediadate;

import android.content.ContentResolver;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaStoreDateHelperFactory
  implements Factory
{
  private final Provider<Logger> loggerProvider;
  private final Provider<ContentResolver> resolverProvider;
  
  public MediaStoreDateHelperFactory(Provider<ContentResolver> resolverProvider, Provider<Logger> loggerProvider)
  {
    this.resolverProvider = resolverProvider;
    this.loggerProvider = loggerProvider;
  }
  
  /**
   * Declared to return Object because Factory is implemented as a raw type.
   */
  @Override
  public final Object get()
  {
    ContentResolver resolver = resolverProvider.get();
    Logger logger = loggerProvider.get();
    return new MediaStoreDateHelper(resolver, logger);
  }
}
