/*
 * Keeps a frame option panel in step with state events. History undo, redo and creation update its
 * quick toggles from HistoryState, and layer list and selection changes refresh them. Frame config
 * changes call refresh, and tool-stack changes feed a debouncer that later updates visibility from
 * UiStateMenu. FRAME_CONFIG is dispatched synchronously and the rest on the main thread. When a
 * panel is added, add replays each group whose event name is in initStates, so the panel starts
 * from the current state.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo.utils.ValueDebouncer;

@Deprecated
public final class FrameOptionEventHandler
  extends AbstractStateListener
  implements $EventCall_FrameSettings_FRAME_CONFIG.Synchrony<FrameOptionToolPanel>,
        $EventCall_HistoryState_UNDO.MainThread<FrameOptionToolPanel>,
        $EventCall_HistoryState_REDO.MainThread<FrameOptionToolPanel>,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread<FrameOptionToolPanel>,
        $EventCall_LayerListSettings_SELECTED_LAYER.MainThread, $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread,
        $EventCall_LayerListSettings_LAYER_LIST.MainThread<FrameOptionToolPanel>
{
  private static final String[] synchronyEvents = new String[] { "FrameSettings.FRAME_CONFIG" };
  private static final String[] mainThreadEvents = new String[] { "HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED", "LayerListSettings.SELECTED_LAYER", "UiStateMenu.TOOL_STACK_CHANGED", "LayerListSettings.LAYER_LIST" };
  private static final String[] workerThreadEvents = new String[0];
  /**
   * Debouncer whose listener, set in the constructor, casts the fired value back to the panel and
   * calls updateVisibility with the current UiStateMenu.
   */
  private ValueDebouncer<FrameOptionToolPanel> panelCallbacks;
  
  public FrameOptionEventHandler()
  {
    ValueDebouncer<FrameOptionToolPanel> localObject = new ValueDebouncer<>();
    localObject.setCallback(new ValueDebouncer.Listener()
    {
      @Override
      public final void onFire(Object paramAnonymousObject)
      {
        ((FrameOptionToolPanel) paramAnonymousObject).updateVisibility(FrameOptionEventHandler.this.getStateModel(UiStateMenu.class));
      }
    });
    panelCallbacks = localObject;
  }
  
  @Override
  public final void acceptLayerList(Object paramObject)
  {
    ((FrameOptionToolPanel) paramObject).refreshQuickToggles();
  }
  
  /**
   * Only a false flag schedules the debounced visibility update, and a true flag does nothing. The
   * delay of 30 matches the one add uses when replaying UiStateMenu.TOOL_STACK_CHANGED.
   */
  @Override
  public final void N(Object paramObject, boolean paramBoolean)
  {
    FrameOptionToolPanel paramFrameOptionToolPanel = (FrameOptionToolPanel) paramObject;
    if (!paramBoolean) {
      panelCallbacks.delay(30, paramFrameOptionToolPanel);
    }
  }
  
  @Override
  public final void O(Object paramObject)
  {
    ((FrameOptionToolPanel) paramObject).updateQuickToggles(getStateModel(HistoryState.class));
  }
  
  @Override
  public final synchronized void add(Object paramObject)
  {
    final FrameOptionToolPanel paramFrameOptionToolPanel = (FrameOptionToolPanel) paramObject;
    // The panel is registered with the base listener before the replays below, which run only for
    // event groups already recorded in initStates.
    super.add(paramFrameOptionToolPanel);
    // Any of the three history events leads to a single updateQuickToggles on the main thread.
    // Unlike k0 and undoItemOnMainThread, this replay does not call animateSeekBar.
    if ((initStates.contains("HistoryState.UNDO")) || (initStates.contains("HistoryState.REDO")) || (initStates.contains("HistoryState.HISTORY_CREATED"))) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask()
      {
        @Override
        public final void run()
        {
          paramFrameOptionToolPanel.updateQuickToggles(FrameOptionEventHandler.this.getStateModel(HistoryState.class));
        }
      });
    }
    if ((initStates.contains("LayerListSettings.LAYER_LIST")) || (initStates.contains("LayerListSettings.SELECTED_LAYER"))) {
      ThreadUtils.runOnMainThread(new FrameOptionRefresher(paramFrameOptionToolPanel));
    }
    // FRAME_CONFIG is a synchrony event, so its replay calls refresh directly on the calling
    // thread instead of posting to the main thread.
    if (initStates.contains("FrameSettings.FRAME_CONFIG")) {
      paramFrameOptionToolPanel.refresh();
    }
    if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
      // The debounce is started from the main thread, so the later visibility update takes the
      // same path as a live call to N with a false flag.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask()
      {
        @Override
        public final void run()
        {
          FrameOptionEventHandler.this.panelCallbacks.delay(30, paramFrameOptionToolPanel);
        }
      });
    }
  }
  
  @Override
  public final void acceptSelectedLayer(Object paramObject, boolean paramBoolean)
  {
    ((FrameOptionToolPanel) paramObject).refreshQuickToggles();
  }
  
  /**
   * Same reaction as undoItemOnMainThread: toggles are updated from HistoryState, then the seek
   * bar is animated. O does only the first step.
   */
  @Override
  public final void k0(Object paramObject)
  {
    FrameOptionToolPanel paramFrameOptionToolPanel = (FrameOptionToolPanel) paramObject;
    paramFrameOptionToolPanel.updateQuickToggles(getStateModel(HistoryState.class));
    paramFrameOptionToolPanel.animateSeekBar();
  }
  
  @Override
  public final void l0(Object paramObject)
  {
    ((FrameOptionToolPanel) paramObject).refresh();
  }
  
  @Override
  public final void undoItemOnMainThread(Object paramObject)
  {
    FrameOptionToolPanel paramFrameOptionToolPanel = (FrameOptionToolPanel) paramObject;
    paramFrameOptionToolPanel.updateQuickToggles(getStateModel(HistoryState.class));
    paramFrameOptionToolPanel.animateSeekBar();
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
