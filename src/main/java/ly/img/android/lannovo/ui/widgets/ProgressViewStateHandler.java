/*
 * Routes four ProgressState events, all delivered on the main thread, to an EditorRootView. Each
 * callback passes the current ProgressState model to the view's a or b method. The add override
 * shows that a follows the export events and b follows the loading events. When an observer
 * registers after such an event is already in initStates, add posts the matching call to the main
 * thread, so a late view still reflects the current state. This handler declares no worker-thread
 * or synchrony events.
 */
package ly.img.android.lannovo.ui.widgets;

import ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START;
import ly.img.android.events.$EventCall_ProgressState_LOADING_FINISH;
import ly.img.android.events.$EventCall_ProgressState_LOADING_START;
import ly.img.android.lannovo.backend.model.state.ProgressState;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class ProgressViewStateHandler extends a_2
    implements $EventCall_ProgressState_LOADING_START.MainThread<EditorRootView>,
    $EventCall_ProgressState_EXPORT_START.MainThread<EditorRootView>,
    $EventCall_ProgressState_LOADING_FINISH.MainThread<EditorRootView>,
    $EventCall_ProgressState_EXPORT_FINISH.MainThread<EditorRootView> {

  /**
   * These names list the events this handler subscribes to on the main thread; they must match the
   * state's event strings exactly.
   */
  private static final String[] MAIN_THREAD_EVENT_NAMES = new String[]{
      "ProgressState.LOADING_START", "ProgressState.EXPORT_START",
      "ProgressState.LOADING_FINISH", "ProgressState.EXPORT_FINISH"
  };
  private static final String[] WORKER_THREAD_EVENT_NAMES = new String[]{};
  private static final String[] EMPTY_SYNCHRONY_EVENT_NAMES = new String[]{};

  @Override
  public final String[] getMainThreadEventNames() {
    return MAIN_THREAD_EVENT_NAMES;
  }

  @Override
  public final void G0(Object caller) {
    ((EditorRootView) caller).a(getStateModel(ProgressState.class));
  }

  @Override
  public final void B(Object caller) {
    ((EditorRootView) caller).b(getStateModel(ProgressState.class));
  }

  @Override
  public final void J0(Object caller) {
    ((EditorRootView) caller).a(getStateModel(ProgressState.class));
  }

  @Override
  public final void e0(Object caller) {
    ((EditorRootView) caller).b(getStateModel(ProgressState.class));
  }

  /**
   * Synchronized so that registration and the initStates checks are not interleaved with other
   * registrations.
   */
  @Override
  public final synchronized void add(Object observer) {
    final EditorRootView view = (EditorRootView) observer;
    super.add(view);

    // Either export event replays a, and either loading event replays b; both can be posted for
    // the same observer.
    if (initStates.contains("ProgressState.EXPORT_START") || initStates.contains("ProgressState.EXPORT_FINISH")) {
      //post to main thread
      ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
        @Override
        public final void run() {
          view.a(getStateModel(ProgressState.class));
        }
      });
    }
    if (initStates.contains("ProgressState.LOADING_START") || initStates.contains("ProgressState.LOADING_FINISH")) {
      //post to main thread
      ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
        @Override
        public final void run() {
          view.b(getStateModel(ProgressState.class));
        }
      });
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
