package ly.img.android.lannovo.ui.widgets;

import ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_PROGRESS;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START;
import ly.img.android.events.$EventCall_ProgressState_LOADING_FINISH;
import ly.img.android.events.$EventCall_ProgressState_LOADING_START;
import ly.img.android.lannovo.backend.model.state.ProgressState;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Class of the ProgressView binder, contain the action to Synchronise between
 * {@link ly.img.android.lannovo.ui.widgets.ProgressView} and {@link ly.img.android.lannovo.backend.model.state.ProgressState}
 *
 */
@Deprecated
public final class c_2 extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements
    $EventCall_ProgressState_LOADING_START.MainThread<ProgressView>,
    $EventCall_ProgressState_EXPORT_START.MainThread<ProgressView>,
    $EventCall_ProgressState_EXPORT_PROGRESS.MainThread<ProgressView>,
    $EventCall_ProgressState_LOADING_FINISH.MainThread<ProgressView>,
    $EventCall_ProgressState_EXPORT_FINISH.MainThread<ProgressView>
{
    /**
     * No event reaches this binder synchronously or on a worker thread. getSynchronyEventNames and
     * getWorkerThreadEventNames return these empty arrays.
     */
    private static final String[] a = new String[0];
    /**
     * These names must match the strings that add() looks up in initStates, or a newly added view
     * misses its replay.
     */
    private static final String[] b = {"ProgressState.LOADING_START", "ProgressState.EXPORT_START",
            "ProgressState.EXPORT_PROGRESS", "ProgressState.LOADING_FINISH", "ProgressState.EXPORT_FINISH"};
    private static final String[] c = new String[0];

    @Override
    public final void onLoadingStart(Object progressView) {
        ((ProgressView) progressView).updateLoadingState(getStateModel(ProgressState.class));
    }

    @Override
    public final void onExportStart(Object progressView) {
        ((ProgressView) progressView).updateLoadingState(getStateModel(ProgressState.class));
    }

    /**
     * The export progress is the only event that updates the progress text; the other four update
     * the loading state, which matches the split add() makes for EXPORT_PROGRESS.
     */
    @Override
    public final void onExportProgress(Object progressView) {
        ((ProgressView) progressView).updateExportProgress(getStateModel(ProgressState.class));
    }

    @Override
    public final void onLoadingFinish(Object progressView) {
        ((ProgressView) progressView).updateLoadingState(getStateModel(ProgressState.class));
    }

    @Override
    public final void onExportFinish(Object progressView) {
        ((ProgressView) progressView).updateLoadingState(getStateModel(ProgressState.class));
    }

    /**
     * Init function to sync {@link ProgressView} with Main Thread
     *
     * @param object is the new ProgressView
     */
    @Override
    public final synchronized void add(Object object) {
        // The cast is unchecked, so any object that is not a ProgressView throws
        // ClassCastException here.
        final ProgressView progressView = (ProgressView) object;
        super.add(progressView);
        // The four start and finish names share one replay, so the loading state is updated at most once per add even
        // when several of them are present.
        if (initStates.contains("ProgressState.EXPORT_START")
            || initStates.contains("ProgressState.EXPORT_FINISH")
            || initStates.contains("ProgressState.LOADING_START")
            || initStates.contains("ProgressState.LOADING_FINISH")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
                @Override
                public final void run() {
                    progressView.updateLoadingState(getStateModel(ProgressState.class));
                }
            });
        }
        // EXPORT_PROGRESS replays on its own. When both branches match, two separate
        // runnables are posted.
        if (initStates.contains("ProgressState.EXPORT_PROGRESS")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
                @Override
                public final void run() {
                    progressView.updateExportProgress(getStateModel(ProgressState.class));
                }
            });
        }
    }

    @Override
    public final String[] getMainThreadEventNames() {
        return b;
    }

    @Override
    public final String[] getSynchronyEventNames() {
        return a;
    }

    @Override
    public final String[] getWorkerThreadEventNames() {
        return c;
    }
}
