/*
 * Dagger factory that creates a new Mpeg4DateHelper on every get call, with a logger and
 * MediaFileHelper taken from the providers each time. Since the helper keeps its earliest date and
 * box count in fields, a fresh instance starts both at zero.
 */
package mediadate;

import app.download.MediaFileHelper;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class Mpeg4DateHelperFactory
  implements Factory
{
  private final Provider<MediaFileHelper> fileOpenerProvider;
  private final Provider<Logger> loggerProvider;
  
  public Mpeg4DateHelperFactory(Provider<Logger> loggerProvider, Provider<MediaFileHelper> fileOpenerProvider)
  {
    this.loggerProvider = loggerProvider;
    this.fileOpenerProvider = fileOpenerProvider;
  }
  
  @Override
  public final Object get()
  {
    Logger logger = loggerProvider.get();
    MediaFileHelper fileOpener = fileOpenerProvider.get();
    return new Mpeg4DateHelper(logger, fileOpener);
  }
}
