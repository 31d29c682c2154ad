/*
 * Main-thread task that moves the given title bar to its next title when run.
 */
package ly.img.android.lannovo.ui.widgets;

import ly.img.android.lannovo.utils.ThreadUtils;

final class TitleBarEnterTask extends ThreadUtils.b_2 {
  final ImgLyTitleBar titleBar;

  TitleBarEnterTask(ImgLyTitleBar titleBar) {
    super();
    this.titleBar = titleBar;
  }

  @Override
  public final void run() {
    this.titleBar.showNextTitle();
  }
}
