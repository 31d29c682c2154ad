/*
 * Keeps an ImgLyTitleBar in step with the tool menu: the enter-tool callback c calls
 * showNextTitle, and both leave callbacks, D and t0, call showPreviousTitle. All three events
 * arrive on the main thread, and the worker-thread and synchrony lists are empty. When a title bar
 * registers after such events are already in initStates, add posts the matching tasks. The enter
 * task is posted before the leave task, so a bar can receive both.
 */
package ly.img.android.lannovo.ui.widgets;

import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class TitleBarStateHandler extends AbstractStateListener
    implements $EventCall_UiStateMenu_ENTER_TOOL.MainThread<ImgLyTitleBar>,
    $EventCall_UiStateMenu_LEAVE_TOOL.MainThread<ImgLyTitleBar>,
    $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread<ImgLyTitleBar> {

  private static final String[] MAIN_THREAD_EVENT_NAMES = new String[]{
      "UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL"
  };
  private static final String[] WORKER_THREAD_EVENT_NAMES = new String[]{};
  private static final String[] EMPTY_SYNCHRONY_EVENT_NAMES = new String[]{};

  @Override
  public final String[] getMainThreadEventNames() {
    return MAIN_THREAD_EVENT_NAMES;
  }

  @Override
  public final void D(Object caller) {
    ((ImgLyTitleBar) caller).showPreviousTitle();
  }

  @Override
  public final void c(Object caller) {
    ((ImgLyTitleBar) caller).showNextTitle();
  }

  @Override
  public final void t0(Object caller) {
    ((ImgLyTitleBar) caller).showPreviousTitle();
  }

  /**
   * Synchronized so that registration and the replay checks are not interleaved with other
   * registrations.
   */
  @Override
  public final synchronized void add(Object observer) {
    final ImgLyTitleBar view = (ImgLyTitleBar) observer;
    super.add(view);

    if (initStates.contains("UiStateMenu.ENTER_TOOL")) {
      //post to main thread
      ThreadUtils.runOnMainThread(new TitleBarEnterTask(view));
    }
    if (initStates.contains("UiStateMenu.LEAVE_TOOL") || initStates.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
      //post to main thread
      ThreadUtils.runOnMainThread(new TitleBarLeaveTask(view));
    }
  }

  @Override
  public final String[] getWorkerThreadEventNames() {
    return WORKER_THREAD_EVENT_NAMES;
  }

  @Override
  public final String[] getSynchronyEventNames() {
    return EMPTY_SYNCHRONY_EVENT_NAMES;
  }
}
