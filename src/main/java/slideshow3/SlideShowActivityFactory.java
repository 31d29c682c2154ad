package slideshow3;

import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity;

import n50.d_2;
import q50.a_2;

public final class SlideShowActivityFactory implements d_2 {
  private final a_2<SlideShowActivity> activityProvider;

  public SlideShowActivityFactory(a_2<SlideShowActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new SlideShowRouter, bound to the activity the provider yields at that
    // moment.
    return new SlideShowRouter(activityProvider.get());
  }
}
