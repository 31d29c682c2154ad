/*
 * Routes the editor's RESUME and PAUSE state events to GLSurfaceView targets. add casts each
 * target to GLSurfaceView before registering it, and the two event callbacks cast the target again
 * and call onResume or onPause. Both events are listed as synchrony events, while the main-thread
 * and worker-thread lists stay empty.
 */
package ly.img.android.opengl.egl;

import ly.img.android.events.$EventCall_EditorShowState_PAUSE;
import ly.img.android.events.$EventCall_EditorShowState_RESUME;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

/**
 * Forwards the editor pause and resume events to a {@link GLSurfaceView}.
 */
@Deprecated
public final class GlSurfaceViewEventHandler extends AbstractStateListener implements
    $EventCall_EditorShowState_RESUME.Synchrony, $EventCall_EditorShowState_PAUSE.Synchrony {

  private final static String[] synchronyEventNames = new String[]{
      "EditorShowState.RESUME",
      "EditorShowState.PAUSE",
  };
  private final static String[] mainThreadEventNames = new String[]{
  };
  private final static String[] workerThreadEventNames = new String[]{
  };

  @Override
  public synchronized void add(Object target) {
    // A target of any other type throws ClassCastException here instead of being registered.
    super.add((GLSurfaceView) target);
  }

  @Override
  public void $callEvent_EditorShowState_PAUSE(Object target, boolean runInUIThread) {
    GLSurfaceView glSurfaceView = (GLSurfaceView) target;
    // The view is paused only when the call is not flagged for the UI thread; when runInUIThread
    // is true, nothing happens.
    if (!runInUIThread) {
      glSurfaceView.onPause();
    }
  }

  @Override
  public void $callEvent_EditorShowState_RESUME(Object target, boolean runInUIThread) {
    GLSurfaceView glSurfaceView = (GLSurfaceView) target;
    // Mirrors the pause case: onResume runs only when runInUIThread is false.
    if (!runInUIThread) {
      glSurfaceView.onResume();
    }
  }

  @Override
  public String[] getSynchronyEventNames() {
    return synchronyEventNames;
  }

  @Override
  public String[] getMainThreadEventNames() {
    return mainThreadEventNames;
  }

  @Override
  public String[] getWorkerThreadEventNames() {
    return workerThreadEventNames;
  }
}
