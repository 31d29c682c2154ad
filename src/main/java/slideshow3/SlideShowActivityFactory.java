package slideshow3;

import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlideShowActivityFactory implements Factory {
  private final Provider<SlideShowActivity> activityProvider;

  public SlideShowActivityFactory(Provider<SlideShowActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new SlideShowNavigatorImpl, bound to the activity the provider yields at that
    // moment.
    return new SlideShowNavigatorImpl(activityProvider.get());
  }
}
