/*
 * Forwards image editor state changes to ImglyEventTracker listeners, handing each report the
 * current state model fetched with getStateModel. All handled events are declared in
 * synchronyEventNames, and each callback casts its listener argument to ImglyEventTracker, so a
 * listener of any other type fails with ClassCastException. Tool, transform, filter, focus,
 * overlay, frame and brush events are reported at once. Color adjustment changes go through one
 * ValueDebouncer dispatcher per adjustment and are skipped when flagged as default. When a tracker
 * is added, states already recorded in initStates are replayed to it through the same report
 * paths.
 */
package app.imageeditor2;

import com.minonia.android.image.editor.imgly.ImglyEventTracker;

import ly.img.android.events.$EventCall_BrushSettings_COLOR;
import ly.img.android.events.$EventCall_BrushSettings_HARDNESS;
import ly.img.android.events.$EventCall_BrushSettings_SIZE;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_BLACKS;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_BRIGHTNESS;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CLARITY;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CONTRAST;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_EXPOSURE;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_GAMMA;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_HIGHLIGHT;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SATURATION;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHADOW;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHARPNESS;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_TEMPERATURE;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_WHITES;
import ly.img.android.events.$EventCall_FilterSettings_FILTER;
import ly.img.android.events.$EventCall_FocusSettings_MODE;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_UiStateMenu_ACCEPT_CLICKED;
import ly.img.android.events.$EventCall_UiStateMenu_CANCEL_CLICKED;
import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.lannovo.backend.model.state.BrushSettings;
import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.lannovo.backend.model.state.FilterSettings;
import ly.img.android.lannovo.backend.model.state.FocusSettings;
import ly.img.android.lannovo.backend.model.state.FrameSettings;
import ly.img.android.lannovo.backend.model.state.OverlaySettings;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.utils.ValueDebouncer;

/**
 * Each implemented interface pairs with one key in synchronyEventNames, and add() checks those
 * same keys against initStates.
 */
@Deprecated
public final class ImglyStateEventHandler extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements
        $EventCall_ColorAdjustmentSettings_CLARITY.Synchrony, $EventCall_OverlaySettings_BACKDROP.Synchrony<ImglyEventTracker>,
        $EventCall_ColorAdjustmentSettings_SHARPNESS.Synchrony, $EventCall_UiStateMenu_ACCEPT_CLICKED.Synchrony<ImglyEventTracker>,
        $EventCall_UiStateMenu_ENTER_TOOL.Synchrony<ImglyEventTracker>, $EventCall_UiStateMenu_CANCEL_CLICKED.Synchrony<ImglyEventTracker>,
        $EventCall_FrameSettings_FRAME_CONFIG.Synchrony<ImglyEventTracker>, $EventCall_ColorAdjustmentSettings_GAMMA.Synchrony,
        $EventCall_FocusSettings_MODE.Synchrony<ImglyEventTracker>, $EventCall_ColorAdjustmentSettings_WHITES.Synchrony,
        $EventCall_ColorAdjustmentSettings_BRIGHTNESS.Synchrony, $EventCall_ColorAdjustmentSettings_HIGHLIGHT.Synchrony,
        $EventCall_TransformSettings_ASPECT.Synchrony<ImglyEventTracker>, $EventCall_BrushSettings_HARDNESS.Synchrony<ImglyEventTracker>,
        $EventCall_ColorAdjustmentSettings_BLACKS.Synchrony, $EventCall_BrushSettings_SIZE.Synchrony<ImglyEventTracker>,
        $EventCall_ColorAdjustmentSettings_EXPOSURE.Synchrony, $EventCall_ColorAdjustmentSettings_CONTRAST.Synchrony,
        $EventCall_BrushSettings_COLOR.Synchrony<ImglyEventTracker>,
        $EventCall_ColorAdjustmentSettings_TEMPERATURE.Synchrony, $EventCall_ColorAdjustmentSettings_SHADOW.Synchrony,
        $EventCall_ColorAdjustmentSettings_SATURATION.Synchrony, $EventCall_FilterSettings_FILTER.Synchrony<ImglyEventTracker> {
    // Keys are written as Settings.EVENT and must match the strings tested in add() exactly, since
    // contains() compares them with equals; a typo would quietly skip that event's replay.
    private static final String[] synchronyEventNames = new String[]{"ColorAdjustmentSettings.CLARITY", "OverlaySettings.BACKDROP", "ColorAdjustmentSettings.SHARPNESS", "UiStateMenu.ACCEPT_CLICKED", "UiStateMenu.ENTER_TOOL", "UiStateMenu.CANCEL_CLICKED", "FrameSettings.FRAME_CONFIG", "ColorAdjustmentSettings.GAMMA", "FocusSettings.MODE", "ColorAdjustmentSettings.WHITES", "ColorAdjustmentSettings.BRIGHTNESS", "ColorAdjustmentSettings.HIGHLIGHT", "TransformSettings.ASPECT", "BrushSettings.HARDNESS", "ColorAdjustmentSettings.BLACKS", "BrushSettings.SIZE", "ColorAdjustmentSettings.EXPOSURE", "ColorAdjustmentSettings.CONTRAST", "BrushSettings.COLOR", "ColorAdjustmentSettings.TEMPERATURE", "ColorAdjustmentSettings.SHADOW", "ColorAdjustmentSettings.SATURATION", "FilterSettings.FILTER"};
    // Both of these lists are empty, so every event this handler declares is in the synchronous
    // list; the getters return these shared arrays as they are.
    private static final String[] mainThreadEventNames = new String[0];
    private static final String[] workerThreadEventNames = new String[0];

    // Color adjustment values are reported to the tracker after a 500 ms delay.
    private ValueDebouncer<ImglyEventTracker> brightnessDispatcher;
    private ValueDebouncer<ImglyEventTracker> contrastDispatcher;
    private ValueDebouncer<ImglyEventTracker> saturationDispatcher;
    private ValueDebouncer<ImglyEventTracker> clarityDispatcher;
    private ValueDebouncer<ImglyEventTracker> shadowDispatcher;
    private ValueDebouncer<ImglyEventTracker> highlightDispatcher;
    private ValueDebouncer<ImglyEventTracker> exposureDispatcher;
    private ValueDebouncer<ImglyEventTracker> gammaDispatcher;
    private ValueDebouncer<ImglyEventTracker> blacksDispatcher;
    private ValueDebouncer<ImglyEventTracker> whitesDispatcher;
    private ValueDebouncer<ImglyEventTracker> temperatureDispatcher;
    private ValueDebouncer<ImglyEventTracker> sharpnessDispatcher;

    // Wires each dispatcher to its report method. This must happen here, because add() and the
    // change callbacks call delay(...) on these fields, and a field left unset would throw
    // NullPointerException. Adding a new adjustment therefore needs a field, a wiring block here,
    // a key in synchronyEventNames, a replay branch in add() and a change callback.
    public ImglyStateEventHandler() {
        brightnessDispatcher = new ValueDebouncer<>();
        // The callback reads ColorAdjustmentSettings when it runs, not when it was scheduled, so
        // the tracker gets the value current at that moment. Its argument is cast to
        // ImglyEventTracker, and this class only passes trackers to delay(...).
        brightnessDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportBrightness(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

        // Contrast and the blocks below follow the brightness pattern, and only the report method
        // on the tracker differs. Each passes the whole ColorAdjustmentSettings model rather than
        // a single value.
        contrastDispatcher = new ValueDebouncer<>();
        contrastDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportContrast(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

        saturationDispatcher = new ValueDebouncer<>();
        saturationDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportSaturation(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

        clarityDispatcher = new ValueDebouncer<>();
        clarityDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportClarity(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

        shadowDispatcher = new ValueDebouncer<>();
        shadowDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportShadow(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

        highlightDispatcher = new ValueDebouncer<>();
        highlightDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportHighlight(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

        exposureDispatcher = new ValueDebouncer<>();
        exposureDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportExposure(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

        gammaDispatcher = new ValueDebouncer<>();
        gammaDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportGamma(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

        blacksDispatcher = new ValueDebouncer<>();
        blacksDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportBlacks(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

        whitesDispatcher = new ValueDebouncer<>();
        whitesDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportWhites(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

        temperatureDispatcher = new ValueDebouncer<>();
        temperatureDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportTemperature(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

        sharpnessDispatcher = new ValueDebouncer<>();
        sharpnessDispatcher.setCallback(new ValueDebouncer.Listener() {
            @Override
            public void onFire(Object o) {
                ImglyEventTracker tracker = (ImglyEventTracker) o;
                tracker.reportSharpness(ImglyStateEventHandler.this.<ColorAdjustmentSettings>getStateModel(ColorAdjustmentSettings.class));
            }
        });

    }

    // Registers the tracker with the superclass, then replays every state named in the inherited
    // initStates collection, so a tracker added after the editor has started still receives
    // current values. The whole sequence runs under this handler's monitor, so two add() calls
    // cannot interleave their replays.
    @Override
    public void add(Object listener) {
        synchronized (this) {
            ImglyEventTracker imglyEventTracker = (ImglyEventTracker) listener;
            super.add(imglyEventTracker);

            // Tool menu states are replayed immediately with the current UiStateMenu. If several
            // of these three keys are present, the tracker sees opened, cancelled and applied in
            // that order, whatever order the events actually happened in.
            if (this.initStates.contains("UiStateMenu.ENTER_TOOL")) {
                imglyEventTracker.reportToolOpened(this.<UiStateMenu>getStateModel(UiStateMenu.class));
            }
            if (this.initStates.contains("UiStateMenu.CANCEL_CLICKED")) {
                imglyEventTracker.reportToolCancelled(this.<UiStateMenu>getStateModel(UiStateMenu.class));
            }
            if (this.initStates.contains("UiStateMenu.ACCEPT_CLICKED")) {
                imglyEventTracker.reportToolApplied(this.<UiStateMenu>getStateModel(UiStateMenu.class));
            }
            // Transform and filter states are reported at once with their current models.
            if (this.initStates.contains("TransformSettings.ASPECT")) {
                imglyEventTracker.reportTransform(this.<TransformSettings>getStateModel(TransformSettings.class));
            }
            if (this.initStates.contains("FilterSettings.FILTER")) {
                imglyEventTracker.reportFilter(this.<FilterSettings>getStateModel(FilterSettings.class));
            }
            // Color adjustments are not reported here but scheduled 500 ms out, so their reports
            // reach the tracker after the direct ones in this method. Unlike the change callbacks,
            // these branches consult no isDefault flag, and a recorded key alone schedules the
            // report. For example, with BRIGHTNESS and CONTRAST in initStates,
            // brightnessDispatcher and contrastDispatcher each get delay(500, tracker). When each
            // one fires, it reads ColorAdjustmentSettings as it stands then.
            if (this.initStates.contains("ColorAdjustmentSettings.BRIGHTNESS")) {
                this.brightnessDispatcher.delay(500, imglyEventTracker);
            }
            if (this.initStates.contains("ColorAdjustmentSettings.CONTRAST")) {
                this.contrastDispatcher.delay(500, imglyEventTracker);
            }
            if (this.initStates.contains("ColorAdjustmentSettings.SATURATION")) {
                this.saturationDispatcher.delay(500, imglyEventTracker);
            }
            if (this.initStates.contains("ColorAdjustmentSettings.CLARITY")) {
                this.clarityDispatcher.delay(500, imglyEventTracker);
            }
            if (this.initStates.contains("ColorAdjustmentSettings.SHADOW")) {
                this.shadowDispatcher.delay(500, imglyEventTracker);
            }
            if (this.initStates.contains("ColorAdjustmentSettings.HIGHLIGHT")) {
                this.highlightDispatcher.delay(500, imglyEventTracker);
            }
            if (this.initStates.contains("ColorAdjustmentSettings.EXPOSURE")) {
                this.exposureDispatcher.delay(500, imglyEventTracker);
            }
            if (this.initStates.contains("ColorAdjustmentSettings.GAMMA")) {
                this.gammaDispatcher.delay(500, imglyEventTracker);
            }
            if (this.initStates.contains("ColorAdjustmentSettings.BLACKS")) {
                this.blacksDispatcher.delay(500, imglyEventTracker);
            }
            if (this.initStates.contains("ColorAdjustmentSettings.WHITES")) {
                this.whitesDispatcher.delay(500, imglyEventTracker);
            }
            if (this.initStates.contains("ColorAdjustmentSettings.TEMPERATURE")) {
                this.temperatureDispatcher.delay(500, imglyEventTracker);
            }
            if (this.initStates.contains("ColorAdjustmentSettings.SHARPNESS")) {
                this.sharpnessDispatcher.delay(500, imglyEventTracker);
            }
            // Focus, overlay, frame and brush states go back to immediate reporting. The three
            // brush keys each pass the same BrushSettings model to a different report method.
            if (this.initStates.contains("FocusSettings.MODE")) {
                imglyEventTracker.reportFocus(this.<FocusSettings>getStateModel(FocusSettings.class));
            }
            if (this.initStates.contains("OverlaySettings.BACKDROP")) {
                imglyEventTracker.reportOverlay(this.<OverlaySettings>getStateModel(OverlaySettings.class));
            }
            if (this.initStates.contains("FrameSettings.FRAME_CONFIG")) {
                imglyEventTracker.reportFrame(this.<FrameSettings>getStateModel(FrameSettings.class));
            }
            if (this.initStates.contains("BrushSettings.COLOR")) {
                imglyEventTracker.reportBrushColor(this.<BrushSettings>getStateModel(BrushSettings.class));
            }
            if (this.initStates.contains("BrushSettings.HARDNESS")) {
                imglyEventTracker.reportBrushHardness(this.<BrushSettings>getStateModel(BrushSettings.class));
            }
            if (this.initStates.contains("BrushSettings.SIZE")) {
                imglyEventTracker.reportBrushSize(this.<BrushSettings>getStateModel(BrushSettings.class));
            }
        }
    }

    // Returns the shared empty array, so no event is declared for main-thread delivery.
    @Override
    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    // Also empty: no event is declared for worker-thread delivery.
    @Override
    public String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }

    // Returns the static array itself, not a copy; it holds every event key this handler handles.
    @Override
    public String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }

    // With isDefault false, schedules the blacks report 500 ms ahead for this tracker; with
    // isDefault true, nothing is scheduled. For example, D0(tracker, false) leads to
    // tracker.reportBlacks(ColorAdjustmentSettings) once blacksDispatcher fires.
    @Override
    public void D0(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            blacksDispatcher.delay(500, listener);
        }
    }

    // Same rule for gamma: only a non-default change schedules gammaDispatcher.
    @Override
    public void I(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            gammaDispatcher.delay(500, listener);
        }
    }

    // Reports immediately without a dispatcher, passing the UiStateMenu as it is when the event
    // arrives.
    @Override
    public void onAcceptClicked(Object who) {
        ImglyEventTracker imglyEventTracker = (ImglyEventTracker) who;
        imglyEventTracker.reportToolApplied(this.<UiStateMenu>getStateModel(UiStateMenu.class));
    }

    // Schedules the clarity report only for a non-default change.
    @Override
    public void s1(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            clarityDispatcher.delay(500, listener);
        }
    }

    // Reports the tool as opened with the current UiStateMenu; no isDefault flag applies to this
    // event.
    @Override
    public void b(Object who) {
        ImglyEventTracker imglyEventTracker = (ImglyEventTracker) who;
        imglyEventTracker.reportToolOpened(this.<UiStateMenu>getStateModel(UiStateMenu.class));
    }

    // Exposure counterpart: a default change produces no report.
    @Override
    public void X0(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            exposureDispatcher.delay(500, listener);
        }
    }

    // Only schedules the whites report, and only when isDefault is false; no settings are changed
    // here.
    @Override
    public void applyWhites(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            whitesDispatcher.delay(500, listener);
        }
    }

    // Sharpness counterpart: schedules sharpnessDispatcher for non-default changes.
    @Override
    public void W0(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            sharpnessDispatcher.delay(500, listener);
        }
    }

    // Reports the current FrameSettings at once.
    @Override
    public void l0(Object who) {
        ImglyEventTracker imglyEventTracker = (ImglyEventTracker) who;
        imglyEventTracker.reportFrame(this.<FrameSettings>getStateModel(FrameSettings.class));
    }

    // Contrast counterpart of the same isDefault check.
    @Override
    public void n0(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            contrastDispatcher.delay(500, listener);
        }
    }

    // Shadow counterpart: a call with isDefault true returns without effect.
    @Override
    public void o1(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            shadowDispatcher.delay(500, listener);
        }
    }

    // Reports the current FocusSettings immediately.
    @Override
    public void C0(Object who) {
        ImglyEventTracker imglyEventTracker = (ImglyEventTracker) who;
        imglyEventTracker.reportFocus(this.<FocusSettings>getStateModel(FocusSettings.class));
    }

    // Passes the whole OverlaySettings model to reportOverlay without delay.
    @Override
    public void onBackdropChanged(Object who) {
        ImglyEventTracker imglyEventTracker = (ImglyEventTracker) who;
        imglyEventTracker.reportOverlay(this.<OverlaySettings>getStateModel(OverlaySettings.class));
    }

    // Reports the tool as cancelled with the current UiStateMenu, which is all this method does.
    @Override
    public void runSynchronously(Object who) {
        ImglyEventTracker imglyEventTracker = (ImglyEventTracker) who;
        imglyEventTracker.reportToolCancelled(this.<UiStateMenu>getStateModel(UiStateMenu.class));
    }

    // Brush callbacks report right away, so each size change produces its own report because no
    // dispatcher is involved.
    @Override
    public void syncSize(Object who) {
        ImglyEventTracker imglyEventTracker = (ImglyEventTracker) who;
        imglyEventTracker.reportBrushSize(this.<BrushSettings>getStateModel(BrushSettings.class));
    }

    // Reports brush color using the same BrushSettings model that the size and hardness callbacks
    // read.
    @Override
    public void syncColor(Object who) {
        ImglyEventTracker imglyEventTracker = (ImglyEventTracker) who;
        imglyEventTracker.reportBrushColor(this.<BrushSettings>getStateModel(BrushSettings.class));
    }

    // Highlight counterpart: only non-default changes schedule a report.
    @Override
    public void x(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            highlightDispatcher.delay(500, listener);
        }
    }

    // Reports brush hardness immediately.
    @Override
    public void syncHardness(Object who) {
        ImglyEventTracker imglyEventTracker = (ImglyEventTracker) who;
        imglyEventTracker.reportBrushHardness(this.<BrushSettings>getStateModel(BrushSettings.class));
    }

    // Schedules the temperature report for non-default changes; like applyWhites, it changes no
    // settings.
    @Override
    public void applyTemperature(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            temperatureDispatcher.delay(500, listener);
        }
    }

    // Reports the current TransformSettings immediately.
    @Override
    public void c0(Object who) {
        ImglyEventTracker imglyEventTracker = (ImglyEventTracker) who;
        imglyEventTracker.reportTransform(this.<TransformSettings>getStateModel(TransformSettings.class));
    }

    // Saturation counterpart of the isDefault check.
    @Override
    public void j(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            saturationDispatcher.delay(500, listener);
        }
    }

    // Reports the current FilterSettings immediately.
    @Override
    public void onFilterSynchronous(Object who) {
        ImglyEventTracker imglyEventTracker = (ImglyEventTracker) who;
        imglyEventTracker.reportFilter(this.<FilterSettings>getStateModel(FilterSettings.class));
    }

    // Brightness counterpart: Q(tracker, false) schedules brightnessDispatcher, whose callback
    // later calls reportBrightness with the settings current when it fires. Q(tracker, true) does
    // nothing.
    @Override
    public void Q(Object who, boolean isDefault) {
        ImglyEventTracker listener = (ImglyEventTracker) who;
        if (!isDefault) {
            brightnessDispatcher.delay(500, listener);
        }
    }
}
