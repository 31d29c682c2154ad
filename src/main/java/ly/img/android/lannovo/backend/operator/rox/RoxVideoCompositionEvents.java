/*
 * Routes editor state events to RoxVideoCompositionOperation instances. The listener publishes
 * which event names it handles on the worker thread, synchronously and on the main thread. Each
 * handler casts the passed object to the operation and calls one of its playback, seek or settings
 * methods, and every handler that takes a boolean acts only when that boolean is false. Export
 * completion is not applied directly: it goes through a ValueDebouncer whose callback later calls
 * onEditorShowStateChanged. add registers an operation and may replay its settings at once,
 * depending on the recorded init states.
 */
package ly.img.android.lannovo.backend.operator.rox;

import java.util.Objects;

import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_DONE;
import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_START;
import ly.img.android.events.$EventCall_EditorShowState_RESUME;
import ly.img.android.events.$EventCall_TrimSettings_END_TIME;
import ly.img.android.events.$EventCall_TrimSettings_START_TIME;
import ly.img.android.events.$EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED;
import ly.img.android.events.$EventCall_VideoCompositionSettings_VIDEO_SELECTED;
import ly.img.android.events.$EventCall_VideoCompositionSettings_VIDEO_START_TIME;
import ly.img.android.events.$EventCall_VideoState_REQUEST_NEXT_FRAME;
import ly.img.android.events.$EventCall_VideoState_REQUEST_SEEK;
import ly.img.android.events.$EventCall_VideoState_SEEK_START;
import ly.img.android.events.$EventCall_VideoState_SEEK_STOP;
import ly.img.android.events.$EventCall_VideoState_VIDEO_START;
import ly.img.android.events.$EventCall_VideoState_VIDEO_STOP;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ValueDebouncer;

@Deprecated
public final class RoxVideoCompositionEvents extends AbstractStateListener implements $EventCall_VideoState_VIDEO_STOP.WorkerThread, $EventCall_TrimSettings_END_TIME.WorkerThread<RoxVideoCompositionOperation>, $EventCall_VideoState_REQUEST_NEXT_FRAME.WorkerThread, $EventCall_EditorShowState_RESUME.WorkerThread<RoxVideoCompositionOperation>, $EventCall_VideoState_SEEK_START.WorkerThread, $EventCall_VideoState_REQUEST_SEEK.WorkerThread, $EventCall_TrimSettings_END_TIME.Synchrony, $EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED.WorkerThread, $EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED.Synchrony, $EventCall_EditorSaveState_EXPORT_DONE.WorkerThread, $EventCall_VideoState_VIDEO_START.WorkerThread, $EventCall_VideoCompositionSettings_VIDEO_START_TIME.Synchrony, $EventCall_VideoState_SEEK_STOP.WorkerThread, $EventCall_TrimSettings_START_TIME.Synchrony, $EventCall_VideoCompositionSettings_VIDEO_SELECTED.Synchrony, $EventCall_EditorSaveState_EXPORT_START.WorkerThread, $EventCall_TrimSettings_START_TIME.WorkerThread<RoxVideoCompositionOperation> {
    /**
     * Filled once in the static block at the end of the class; the getters return these shared
     * arrays.
     */
    private static final String[] mainThreadEventNames;
    private static final String[] synchronyEventNames;
    private static final String[] workerThreadEventNames;
    /**
     * Holds the operation handed over on export completion until the debouncer fires its callback.
     */
    private ValueDebouncer<RoxVideoCompositionOperation> workerDispatcher;

    public RoxVideoCompositionEvents() {
        ValueDebouncer<RoxVideoCompositionOperation> debouncer = new ValueDebouncer<>();
        // The callback looks up EditorShowState when it fires, not when the constructor runs, so
        // the operation receives the state model as it is at that moment.
        debouncer.setCallback(new ValueDebouncer.Listener() {
            @Override
            public final void onFire(Object obj) {
                ((RoxVideoCompositionOperation) obj).onEditorShowStateChanged(getStateModel(EditorShowState.class));
            }
        });
        this.workerDispatcher = debouncer;
    }

    @Override
    public final String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }

    @Override
    public final void runOnWorkerThread(Object obj) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
    }

    @Override
    public final String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }

    @Override
    public final String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    @Override
    public final synchronized void add(Object obj) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        super.add(operation);
        if (this.initStates.contains("TrimSettings.START_TIME") || this.initStates.contains("TrimSettings.END_TIME")) {
            Objects.requireNonNull(operation);
        }
        // When EditorShowState.RESUME is among the recorded init states, a newly added operation
        // gets the same reapplyCurrentSettings call that onResumeWorker makes.
        if (this.initStates.contains("EditorShowState.RESUME")) {
            operation.reapplyCurrentSettings();
        }
    }

    @Override
    public final void onRequestSeekWorker(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            // This worker path applies the stored seek position, while the synchrony handlers
            // further down only call requestPendingSeek.
            operation.applySeekPosition();
        }
    }

    @Override
    public final void onRequestNextFrameWorker(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            operation.stepForward();
        }
    }

    @Override
    public final void onResumeWorker(Object obj) {
        ((RoxVideoCompositionOperation) obj).reapplyCurrentSettings();
    }

    @Override
    public final void onVideoSelectedSynchrony(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            // Five handlers in this class make this same guarded requestPendingSeek call: video
            // selected, video list changed, video start time, applyEndTime and runSynchronously.
            operation.requestPendingSeek();
        }
    }

    @Override
    public final void onVideoListChangedSynchrony(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            operation.requestPendingSeek();
        }
    }

    @Override
    public final void onVideoListChangedWorker(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        // VIDEO_LIST_CHANGED is in both the synchrony and worker lists, so a list change reaches
        // both onVideoListChangedSynchrony, which requests a pending seek, and this method, which
        // resets the seek position.
        if (!z) {
            operation.resetSeekPosition();
        }
    }

    @Override
    public final void handleExportDone(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            // Export completion does not touch the operation here; the debouncer receives it with
            // a delay of 1000 and later fires the constructor's callback, which calls
            // onEditorShowStateChanged.
            this.workerDispatcher.delay(1000, operation);
        }
    }

    @Override
    public final void onVideoStopWorker(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            // VIDEO_STOP calls pauseAndSync, unlike SEEK_START, which only calls pausePlayback.
            operation.pauseAndSync();
        }
    }

    @Override
    public final void startExportWorker(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            // Playback is stopped when export starts, while the matching EXPORT_DONE path resumes
            // nothing directly and goes through the debouncer instead.
            operation.stopPlayback();
        }
    }

    @Override
    public final void onVideoStartWorker(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            operation.startPlayback();
        }
    }

    @Override
    public final void onSeekStartWorker(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            // Seek start and seek stop form a pair: pausePlayback here and resumePlayback in
            // onSeekStopWorker, so playback is paused between the two events.
            operation.pausePlayback();
        }
    }

    @Override
    public final void onSeekStopWorker(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            operation.resumePlayback();
        }
    }

    @Override
    public final void onVideoStartTimeSynchrony(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            operation.requestPendingSeek();
        }
    }

    @Override
    public final void handleEndTime(Object obj) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
    }

    @Override
    public final void applyEndTime(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            operation.requestPendingSeek();
        }
    }

    @Override
    public final void runSynchronously(Object obj, boolean z) {
        RoxVideoCompositionOperation operation = (RoxVideoCompositionOperation) obj;
        if (!z) {
            operation.requestPendingSeek();
        }
    }

    static {
        // Twelve worker-thread names and five synchrony names; TrimSettings.START_TIME,
        // TrimSettings.END_TIME and VideoCompositionSettings.VIDEO_LIST_CHANGED appear in both
        // lists, so those events reach a handler on each path.
        String[] workerNames = {"VideoState.VIDEO_STOP", "TrimSettings.END_TIME", "VideoState.REQUEST_NEXT_FRAME", "EditorShowState.RESUME", "VideoState.SEEK_START", "VideoState.REQUEST_SEEK", "VideoCompositionSettings.VIDEO_LIST_CHANGED", "EditorSaveState.EXPORT_DONE", "VideoState.VIDEO_START", "VideoState.SEEK_STOP", "EditorSaveState.EXPORT_START", "TrimSettings.START_TIME"};
        workerThreadEventNames = workerNames;
        String[] synchronyNames = {"TrimSettings.END_TIME", "VideoCompositionSettings.VIDEO_LIST_CHANGED", "VideoCompositionSettings.VIDEO_START_TIME", "TrimSettings.START_TIME", "VideoCompositionSettings.VIDEO_SELECTED"};
        synchronyEventNames = synchronyNames;
        // The main-thread list is empty, so this listener declares no main-thread events.
        String[] mainThreadNames = new String[0];
        mainThreadEventNames = mainThreadNames;
    }
}
