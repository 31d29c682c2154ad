/*
 * Relays editor state events to GlGround instances: each handler casts the object to GlGround and
 * calls one of its methods, passing the current EditorShowState or LayerListSettings model where
 * needed. Events are split by name into a main-thread group and a synchronous group, which the
 * base listener reads through the three getters. EditorShowState.TRANSFORMATION sits in both
 * groups, so one change reaches both onTransformationMain and onTransformationSynchronous. Most
 * synchronous handlers end in setUpdatesEnabled(false), and add registers a GlGround and replays
 * the events already recorded in initStates so a late-added owner catches up.
 */
package ly.img.android.lannovo.backend.views;

import ly.img.android.events.$EventCall_EditorShowState_PAUSE;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_EditorShowState_RESUME;
import ly.img.android.events.$EventCall_EditorShowState_STAGE_OVERLAP;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID;
import ly.img.android.events.$EventCall_LayerListSettings_BACKGROUND_COLOR;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class GroundEventDispatcher extends AbstractStateListener implements
        $EventCall_EditorShowState_UI_OVERLAY_INVALID.MainThread<GlGround>,
        $EventCall_EditorShowState_TRANSFORMATION.MainThread<GlGround>,
        $EventCall_EditorShowState_STAGE_OVERLAP.MainThread<GlGround>,
        $EventCall_EditorShowState_TRANSFORMATION.Synchrony,
        $EventCall_LayerListSettings_LAYER_LIST.Synchrony<GlGround>,
        $EventCall_LayerListSettings_PREVIEW_DIRTY.Synchrony<GlGround>,
        $EventCall_EditorShowState_RESUME.Synchrony,
        $EventCall_LayerListSettings_BACKGROUND_COLOR.Synchrony<GlGround>,
        $EventCall_EditorShowState_PREVIEW_DIRTY.Synchrony<GlGround>,
        $EventCall_EditorShowState_PAUSE.Synchrony,
        $EventCall_TransformSettings_CROP_RECT_TRANSLATE.Synchrony<GlGround>
{

    /**
     * Names of the events that are called synchronously.
     * */
    private static final String[] synchronyEventNames = new String[]{"EditorShowState.TRANSFORMATION", "LayerListSettings.LAYER_LIST", "LayerListSettings.PREVIEW_DIRTY", "EditorShowState.RESUME", "LayerListSettings.BACKGROUND_COLOR", "EditorShowState.PREVIEW_DIRTY", "EditorShowState.PAUSE", "TransformSettings.CROP_RECT_TRANSLATE"};

    /**
     * Acts only on the call with complete false; a call with complete true does nothing. PAUSE
     * leads to performEnterSync.
     */
    @Override
    public final void $callEvent_EditorShowState_PAUSE(Object obj, boolean complete) {
        GlGround owner = (GlGround) obj;
        if (!complete) {
            owner.performEnterSync();
        }
    }
    /**
     * Mirrors the PAUSE handler: only the incomplete call acts, and RESUME leads to
     * performExitSync.
     */
    @Override
    public final void $callEvent_EditorShowState_RESUME(Object obj, boolean complete) {
        GlGround owner = (GlGround) obj;
        if (!complete) {
            owner.performExitSync();
        }
    }
    /**
     * Names of the events that are called on the main thread.
     * */
    private static final String[] mainThreadEventNames = new String[]{"EditorShowState.UI_OVERLAY_INVALID", "EditorShowState.TRANSFORMATION", "EditorShowState.STAGE_OVERLAP"};

    /**
     * Has the same effect as acceptPreviewDirty: the owner's updates are turned off.
     */
    public final void onPreviewDirtySynchrony(GlGround obj) {
        GlGround owner = obj;
        owner.setUpdatesEnabled(false);
    }

    /**
     * Short name of {@link #onPreviewDirtySynchrony(GlGround)} in the PREVIEW_DIRTY event table.
     */
    public final void A0(Object obj) {
        onPreviewDirtySynchrony((GlGround) obj);
    }
    @Override
    public final void onUiOverlayInvalidMain(Object obj) {
        GlGround owner = (GlGround) obj;
        owner.invalidate();
    }
    /**
     * Being synchronized, two adds on one dispatcher cannot interleave their replays. super.add
     * runs first, so the owner is registered before any replay. Each check below asks whether
     * initStates, inherited from AbstractStateListener, holds an event name, and if so repeats
     * that event's handler once. Main-thread handlers go through ThreadUtils.runOnMainThread,
     * while synchronous ones run on the calling thread. PAUSE and RESUME are not replayed.
     */
    @Override
    public final synchronized void add(final Object obj) {
        final GlGround owner = (GlGround) obj;
        super.add(owner);
        if (initStates.contains("EditorShowState.UI_OVERLAY_INVALID")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask() {
                @Override
                public void run() {
                    owner.invalidate();
                }
            });
        }
        if (initStates.contains("LayerListSettings.BACKGROUND_COLOR")) {
            owner.applyBackgroundColor(getStateModel(LayerListSettings.class));
        }
        if (initStates.contains("EditorShowState.TRANSFORMATION")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask() {
                @Override
                public void run() {
                    owner.onShowStateChanged(getStateModel(EditorShowState.class));
                }
            });
        }
        // Replays only the first half of acceptLayerListSync; its setUpdatesEnabled(false) comes
        // from the combined check at the end.
        if (initStates.contains("LayerListSettings.LAYER_LIST")) {
            owner.updateLayerSizes();
        }
        if (initStates.contains("EditorShowState.STAGE_OVERLAP")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask() {
                @Override
                public void run() {
                    owner.ensureMinimumZoom();
                }
            });
        }
        // The five events whose synchronous handlers turn updates off share one check, so
        // setUpdatesEnabled(false) is called at most once. Example: if initStates holds
        // LayerListSettings.LAYER_LIST and EditorShowState.PREVIEW_DIRTY, updateLayerSizes runs
        // above and then a single setUpdatesEnabled(false) runs here.
        if (initStates.contains("EditorShowState.TRANSFORMATION") || initStates.contains("EditorShowState.PREVIEW_DIRTY")
                || initStates.contains("LayerListSettings.LAYER_LIST") || initStates.contains("LayerListSettings.PREVIEW_DIRTY")
                || initStates.contains("TransformSettings.CROP_RECT_TRANSLATE")) {
            owner.setUpdatesEnabled(false);
        }
    }

    @Override
    public final void acceptBackgroundColor(Object obj) {
        GlGround owner = (GlGround) obj;
        owner.applyBackgroundColor(getStateModel(LayerListSettings.class));
    }
    @Override
    public final void onTransformationMain(Object obj) {
        GlGround owner = (GlGround) obj;
        owner.onShowStateChanged(getStateModel(EditorShowState.class));
    }
    /**
     * Runs alongside onTransformationMain for the same event. This part only turns updates off,
     * and it ignores the complete flag.
     */
    @Override
    public final void onTransformationSynchronous(Object obj, boolean complete) {
        GlGround owner = (GlGround) obj;
        owner.setUpdatesEnabled(false);
    }
    @Override
    public final void onStageOverlapMain(Object obj) {
        GlGround owner = (GlGround) obj;
        owner.ensureMinimumZoom();
    }
    @Override
    public final void applyCropRectTranslate(Object obj) {
        GlGround owner = (GlGround) obj;
        owner.setUpdatesEnabled(false);
    }
    /**
     * Layer sizes are recomputed first and updates turned off second, the same order the replay in
     * add uses.
     */
    @Override
    public final void acceptLayerListSync(Object obj) {
        GlGround owner = (GlGround) obj;
        owner.updateLayerSizes();
        owner.setUpdatesEnabled(false);
    }
    @Override
    public final void acceptPreviewDirty(Object obj) {
        GlGround owner = (GlGround) obj;
        owner.setUpdatesEnabled(false);
    }

    /**
     * The base listener reads these names to decide which handlers run on the main thread; every
     * call returns the same static array.
     */
    @Override
    public final String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }
    @Override
    public final String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }
    /**
     * Names of the events that are called on a worker thread; there are none.
     * */
    private static final String[] workerThreadEventNames = new String[]{};
    /**
     * The list is empty, so this dispatcher runs no event on a worker thread.
     */
    @Override
    public final String[] getWorkerThreadEventNames() { return workerThreadEventNames; }
}
