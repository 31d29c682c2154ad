/*
 * Main-thread task that moves the given title bar back to its previous title when run.
 */
package ly.img.android.lannovo.ui.widgets;

import ly.img.android.lannovo.utils.ThreadUtils;

final class TitleBarLeaveTask extends ThreadUtils.b_2 {
  final ImgLyTitleBar titleBar;

  TitleBarLeaveTask(ImgLyTitleBar titleBar) {
    super();
    this.titleBar = titleBar;
  }

  @Override
  public final void run() {
    this.titleBar.showPreviousTitle();
  }
}
