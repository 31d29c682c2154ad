/*
 * Keeps a menu tool panel's toggle options current. History undo, redo and creation, mute state,
 * and video start and stop each lead to updateToggleOptions on the main thread. Tool-stack changes
 * instead go through a debouncer that later updates visibility from UiStateMenu. On registration,
 * add replays these reactions for any event already listed in initStates. All seven events are
 * dispatched on the main thread.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_TrimSettings_MUTE_STATE;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.events.$EventCall_VideoState_VIDEO_START;
import ly.img.android.events.$EventCall_VideoState_VIDEO_STOP;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo.utils.ValueDebouncer;

@Deprecated
public final class MenuToolEventHandler
  extends AbstractStateListener
  implements $EventCall_HistoryState_UNDO.MainThread<MenuToolPanel>,
        $EventCall_HistoryState_REDO.MainThread<MenuToolPanel>,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread<MenuToolPanel>,
        $EventCall_VideoState_VIDEO_START.MainThread<MenuToolPanel>,
        $EventCall_TrimSettings_MUTE_STATE.MainThread<MenuToolPanel>,
        $EventCall_VideoState_VIDEO_STOP.MainThread<MenuToolPanel>,
        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread
{
  private static final String[] synchronyEvents = new String[0];
  private static final String[] mainThreadEvents = new String[] { "HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED", "VideoState.VIDEO_START", "TrimSettings.MUTE_STATE", "VideoState.VIDEO_STOP", "UiStateMenu.TOOL_STACK_CHANGED" };
  private static final String[] workerThreadEvents = new String[0];
  /**
   * Debouncer whose listener, set in the constructor, casts the fired value to MenuToolPanel and
   * calls updateVisibility with the current UiStateMenu.
   */
  private ValueDebouncer<MenuToolPanel> panelCallbacks;
  
  public MenuToolEventHandler()
  {
    ValueDebouncer<MenuToolPanel> localObject = new ValueDebouncer<>();
    localObject.setCallback(new ValueDebouncer.Listener()
    {
      @Override
      public final void onFire(Object paramAnonymousObject)
      {
        ((MenuToolPanel) paramAnonymousObject).updateVisibility(MenuToolEventHandler.this.getStateModel(UiStateMenu.class));
      }
    });
    panelCallbacks = localObject;
  }
  
  @Override
  public final void handleMuteState(Object paramObject)
  {
    ((MenuToolPanel) paramObject).updateToggleOptions();
  }
  
  /**
   * A false flag passes the panel to the debouncer with delay 30, the same step add replays for
   * UiStateMenu.TOOL_STACK_CHANGED. A true flag is ignored.
   */
  @Override
  public final void N(Object paramObject, boolean paramBoolean)
  {
    MenuToolPanel paramMenuToolPanel = (MenuToolPanel) paramObject;
    if (!paramBoolean) {
      panelCallbacks.delay(30, paramMenuToolPanel);
    }
  }
  
  /**
   * Six of the seven handlers here make this same updateToggleOptions call. Only N differs,
   * because it goes through the debouncer.
   */
  @Override
  public final void O(Object paramObject)
  {
    ((MenuToolPanel) paramObject).updateToggleOptions();
  }
  
  @Override
  public final void O0(Object paramObject)
  {
    ((MenuToolPanel) paramObject).updateToggleOptions();
  }
  
  @Override
  public final synchronized void add(Object paramObject)
  {
    // The panel is added to the base listener before either replay is scheduled.
    final MenuToolPanel paramMenuToolPanel = (MenuToolPanel) paramObject;
    super.add(paramMenuToolPanel);
    // The tool-stack replay posts a task that starts the debounce from the main thread, matching
    // the path a live change takes through N.
    if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask()
      {
        @Override
        public final void run()
        {
          MenuToolEventHandler.this.panelCallbacks.delay(30, paramMenuToolPanel);
        }
      });
    }
    // All six remaining events share one reaction, so a single MenuToolRefresher is posted even
    // when several of them are in initStates. With none present, nothing is posted.
    if ((initStates.contains("HistoryState.UNDO")) || (initStates.contains("HistoryState.REDO")) || (initStates.contains("HistoryState.HISTORY_CREATED")) || (initStates.contains("TrimSettings.MUTE_STATE")) || (initStates.contains("VideoState.VIDEO_START")) || (initStates.contains("VideoState.VIDEO_STOP"))) {
      ThreadUtils.runOnMainThread(new MenuToolRefresher(paramMenuToolPanel));
    }
  }
  
  @Override
  public final void k0(Object paramObject)
  {
    ((MenuToolPanel) paramObject).updateToggleOptions();
  }
  
  @Override
  public final void k1(Object paramObject)
  {
    ((MenuToolPanel) paramObject).updateToggleOptions();
  }
  
  @Override
  public final void undoItemOnMainThread(Object paramObject)
  {
    ((MenuToolPanel) paramObject).updateToggleOptions();
  }
  
  @Override
  public final String[] getMainThreadEventNames()
  {
    return mainThreadEvents;
  }
  
  @Override
  public final String[] getSynchronyEventNames()
  {
    return synchronyEvents;
  }
  
  @Override
  public final String[] getWorkerThreadEventNames()
  {
    return workerThreadEvents;
  }
}
