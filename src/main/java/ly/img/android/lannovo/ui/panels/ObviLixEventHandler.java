/*
 * Keeps an ObviLix option panel in step with editor state. History events update its toggle states
 * from HistoryState, and layer list and selection changes update its layer toggles. Config changes
 * call setSelection, and h1 pushes the text design tool. Layer touch ends and tool-stack changes
 * each feed their own debouncer. CONFIG and LAYER_TOUCH_END are dispatched synchronously and the
 * rest on the main thread. add replays these reactions for events already in initStates.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.events.$EventCall_ObviLixLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo.utils.ValueDebouncer;

@Deprecated
public final class ObviLixEventHandler
  extends AbstractStateListener
  implements $EventCall_HistoryState_UNDO.MainThread<ObviLixOptionToolPanel>,
        $EventCall_HistoryState_REDO.MainThread<ObviLixOptionToolPanel>,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread<ObviLixOptionToolPanel>,
        $EventCall_ObviLixLayerSettings_CONFIG.Synchrony<ObviLixOptionToolPanel>,
        $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED.MainThread<ObviLixOptionToolPanel>,
        $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
        $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony<ObviLixOptionToolPanel>,
        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread,
        $EventCall_LayerListSettings_LAYER_LIST.MainThread<ObviLixOptionToolPanel>
{
  private static final String[] synchronyEvents = new String[] { "ObviLixLayerSettings.CONFIG", "EditorShowState.LAYER_TOUCH_END" };
  private static final String[] mainThreadEvents = new String[] { "HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED", "EditorShowState.LAYER_DOUBLE_TAPPED", "LayerListSettings.SELECTED_LAYER", "UiStateMenu.TOOL_STACK_CHANGED", "LayerListSettings.LAYER_LIST" };
  private static final String[] workerThreadEvents = new String[0];
  /**
   * Debouncer for layer touch ends. When it fires it saves the panel's local state, but only if
   * the current tool descriptor's panel class is exactly the panel's class.
   */
  private ValueDebouncer<ObviLixOptionToolPanel> touchCallbacks;
  /**
   * Debouncer for tool-stack changes. When it fires it updates quick option visibility from the
   * current UiStateMenu.
   */
  private ValueDebouncer<ObviLixOptionToolPanel> stackCallbacks;
  
  public ObviLixEventHandler()
  {
    ValueDebouncer<ObviLixOptionToolPanel> localObject = new ValueDebouncer<>();
    localObject.setCallback(new ValueDebouncer.Listener()
    {
      @Override
      public final void onFire(Object paramAnonymousObject)
      {
        AbstractToolPanel localPanel = (ObviLixOptionToolPanel) paramAnonymousObject;
        UiStateMenu localUiStateMenu = ObviLixEventHandler.this.getStateModel(UiStateMenu.class);
        // Classes are compared with ==, so an instance of a subclass of the descriptor's panel
        // class does not match and its state is not saved.
        if (localUiStateMenu.getCurrentToolDescriptor().panelClass == localPanel.getClass()) {
          localPanel.saveLocalState();
        }
      }
    });
    touchCallbacks = localObject;
    localObject = new ValueDebouncer<>();
    localObject.setCallback(new ValueDebouncer.Listener()
    {
      @Override
      public final void onFire(Object paramAnonymousObject)
      {
        ((ObviLixOptionToolPanel) paramAnonymousObject).updateQuickOptionVisibility(ObviLixEventHandler.this.getStateModel(UiStateMenu.class));
      }
    });
    stackCallbacks = localObject;
  }
  
  @Override
  public final void onConfigSynchronous(Object paramObject)
  {
    ((ObviLixOptionToolPanel) paramObject).setSelection();
  }
  
  @Override
  public final void acceptLayerList(Object paramObject)
  {
    ((ObviLixOptionToolPanel) paramObject).updateLayerToggleOptions();
  }
  
  /**
   * A false flag schedules the tool-stack debounce with delay 30, and a true flag does nothing.
   */
  @Override
  public final void N(Object paramObject, boolean paramBoolean)
  {
    ObviLixOptionToolPanel paramObviLixOptionToolPanel = (ObviLixOptionToolPanel) paramObject;
    if (!paramBoolean) {
      stackCallbacks.delay(30, paramObviLixOptionToolPanel);
    }
  }
  
  @Override
  public final void O(Object paramObject)
  {
    ((ObviLixOptionToolPanel) paramObject).updateToggleStates(getStateModel(HistoryState.class));
  }
  
  @Override
  public final synchronized void add(Object paramObject)
  {
    final ObviLixOptionToolPanel paramObviLixOptionToolPanel = (ObviLixOptionToolPanel) paramObject;
    super.add(paramObviLixOptionToolPanel);
    // LAYER_TOUCH_END is a synchrony event, so its replay starts the touch debounce directly on
    // the calling thread rather than posting to the main thread.
    if (initStates.contains("EditorShowState.LAYER_TOUCH_END")) {
      touchCallbacks.delay(30, paramObviLixOptionToolPanel);
    }
    // CONFIG is replayed directly as well, by calling setSelection.
    if (initStates.contains("ObviLixLayerSettings.CONFIG")) {
      paramObviLixOptionToolPanel.setSelection();
    }
    // Any history event in initStates posts one toggle-state update, which reads HistoryState when
    // the task runs.
    if ((initStates.contains("HistoryState.UNDO")) || (initStates.contains("HistoryState.REDO")) || (initStates.contains("HistoryState.HISTORY_CREATED"))) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask()
      {
        @Override
        public final void run()
        {
          paramObviLixOptionToolPanel.updateToggleStates(ObviLixEventHandler.this.getStateModel(HistoryState.class));
        }
      });
    }
    // Layer list and selection share the ObviLixRefresher task, which calls
    // updateLayerToggleOptions once.
    if ((initStates.contains("LayerListSettings.LAYER_LIST")) || (initStates.contains("LayerListSettings.SELECTED_LAYER"))) {
      ThreadUtils.runOnMainThread(new ObviLixRefresher(paramObviLixOptionToolPanel));
    }
    // The tool-stack replay starts the debounce from the main thread, like a live call to N with a
    // false flag.
    if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask()
      {
        @Override
        public final void run()
        {
          ObviLixEventHandler.this.stackCallbacks.delay(30, paramObviLixOptionToolPanel);
        }
      });
    }
  }
  
  /**
   * Each call passes the panel to the touch debouncer with delay 30, the same step add replays for
   * EditorShowState.LAYER_TOUCH_END.
   */
  @Override
  public final void e(Object paramObject)
  {
    ObviLixOptionToolPanel paramObviLixOptionToolPanel = (ObviLixOptionToolPanel) paramObject;
    touchCallbacks.delay(30, paramObviLixOptionToolPanel);
  }
  
  @Override
  public final void acceptSelectedLayer(Object paramObject, boolean paramBoolean)
  {
    ((ObviLixOptionToolPanel) paramObject).updateLayerToggleOptions();
  }
  
  /**
   * Does nothing unless the panel is attached. If it is, it takes UiStateMenu from the panel's own
   * state handler rather than this listener's, and pushes the text design tool id.
   */
  @Override
  public final void h1(Object paramObject)
  {
    AbstractToolPanel localPanel = (ObviLixOptionToolPanel) paramObject;
    if (localPanel.isAttached()) {
      localPanel.getStateHandler().getStateModel(UiStateMenu.class).pushTool("imgly_tool_text_design");
    }
  }
  
  /**
   * k0, O and undoItemOnMainThread all refresh toggle states from HistoryState. Unlike the frame
   * option handler, none of them animates anything.
   */
  @Override
  public final void k0(Object paramObject)
  {
    ((ObviLixOptionToolPanel) paramObject).updateToggleStates(getStateModel(HistoryState.class));
  }
  
  @Override
  public final void undoItemOnMainThread(Object paramObject)
  {
    ((ObviLixOptionToolPanel) paramObject).updateToggleStates(getStateModel(HistoryState.class));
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
