/*
 * Panel for editing color adjustment settings through a slider, driven by a mode number in
 * seekMode. onAttached fills the option list from uiConfig.J(), the optional quick option list
 * from uiConfig.K(), and sets up the hidden slider. A click on an option sets seekMode, and
 * animateSeekSlider moves the slider to that setting's stored value. After that, onValueChanged
 * writes each slider move back into colorSettings. Each finished drag and each hiding of the
 * slider saves a history step for ColorAdjustmentSettings. The quick options undo or redo those
 * steps.
 */
package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;

import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiConfigAdjustment;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.OptionItem;
import ly.img.android.lannovo.ui.panels.item.ToggleOption;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.ui.widgets.SeekSlider;
import ly.img.android.lannovo.utils.DataSourceArrayList;

/**
 * Tool panel for color adjustments with a value slider and undo/redo quick options.
 */
public class AdjustmentToolPanel extends AbstractToolPanel implements SeekSlider.SeekSliderListener, BaseItem.OnItemClickListener {
    private ColorAdjustmentSettings colorSettings;
    /**
     * Mode 2 means no adjustment is selected and the slider is hidden. Modes 3 to 13 and 15 each
     * edit one adjustment value. Mode 14 resets all values and then hides the slider like mode 2.
     */
    private int seekMode = 2;
    private BaseItem optionAdapter;
    private BaseItem quickOptionAdapter;
    private HorizontalListView optionList;
    private SeekSlider seekSlider;
    private HorizontalListView quickOptionList;
    private UiConfigAdjustment uiConfig;
    private DataSourceArrayList quickOptions;

    /**
     * @see AbstractToolPanel#AbstractToolPanel(StateHandler)
     */
    @Keep
    public AdjustmentToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        colorSettings = stateHandler.b(ColorAdjustmentSettings.class);
        uiConfig = stateHandler.l(UiConfigAdjustment.class);

    }

    @Override
    protected final Class<? extends Settings>[] getHistorySettings() {
        // This is the only settings class the base history methods (saveLocalState,
        // undoLocalState, revertToInitialState) save and restore for this panel.
        return new Class[]{ColorAdjustmentSettings.class};
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.imgly_panel_tool_adjust;
    }

    @Override
    protected final void onAttached(Context context, View panelContentView) {
        super.onAttached(context, panelContentView);
        optionList = panelContentView.findViewById(R.id.optionList);
        optionAdapter = new BaseItem();

        optionAdapter.setItems(uiConfig.J());
        optionAdapter.setItemClickListener(this);
        optionList.setAdapter(optionAdapter);


        quickOptionList = panelContentView.findViewById(R.id.quickOptionList);

        // The quick option list may be absent from the layout. In that case quickOptions stays
        // null and applyToggleStates does nothing.
        if (quickOptionList != null) {

            quickOptionAdapter = new BaseItem();
            quickOptions = uiConfig.K();
            quickOptionAdapter.setItems(quickOptions);
            quickOptionAdapter.setItemClickListener(new QuickOptionClickListener());
            quickOptionList.setAdapter(quickOptionAdapter);

        }

        seekSlider = panelContentView.findViewById(R.id.seekBar);
        // The slider is made transparent at once so it never shows in its resting place before the
        // posted runnable moves it.
        seekSlider.setAlpha(0f);
        seekSlider.setListener(this);

        // Posted so that getHeight returns the measured height. The slider and the quick option
        // list are then pushed down by exactly that height, which animateSeekSlider later animates
        // back to 0.
        seekSlider.post(new Runnable() {
            @Override
            public void run() {
                seekSlider.setAlpha(0f);
                seekSlider.setTranslationY(seekSlider.getHeight());
                if (quickOptionList != null) {
                    quickOptionList.setTranslationY(seekSlider.getHeight());
                }
            }
        });
    }

    @Override
    protected final void onDetached() {
        // Called from ToolView.onDetachedFromWindow. Removing the listener stops a detached slider
        // from still writing into colorSettings.
        if (seekSlider != null) {
            seekSlider.setListener(null);
        }
    }

    @Override
    public final void onValueChanged(SeekSlider seekSlider, float value) {
        // The slider works in -1..1, and some modes scale it. For gamma, negative values are
        // halved and 1 is added: -1 gives 0.5, 0 gives 1, 1 gives 2. For contrast, positive values
        // are doubled, so 1 gives 2. Shadow is always doubled. Modes 2 and 14 change nothing.
        switch (seekMode) {
            case 3:
                if (value <= 0) value *= 0.5f;
                colorSettings.setGamma(value + 1);
                break;
            case 4:
                colorSettings.setClarity(value);
                break;
            case 5:
                if (value > 0) value *= 2f;
                colorSettings.setContrast(value);
                break;
            case 6:
                colorSettings.setSaturation(value);
                break;
            case 7:
                colorSettings.setBrightness(value);
                break;
            case 8:
                colorSettings.setTemperature(value);
                break;
            case 9:
                colorSettings.setHighlight(value);
                break;
            case 10:
                colorSettings.setExposure(value);
                break;
            case 11:
                colorSettings.setShadow(2f * value);
                break;
            case 12:
                colorSettings.setBlacks(value);
                break;
            case 13:
                colorSettings.setWhites(value);
                break;
            case 15:
                colorSettings.setSharpness(value);
                break;
        }
    }

    @Override
    protected final Animator createExitAnimator(final View toolView) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Fades the panel out while sliding it down by the option list height. detach uses this
        // animator's duration (ANIMATION_DURATION) to delay removing the view.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(toolView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(toolView, "translationY", 0f, optionList.getHeight())
        );


        animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(toolView));
        animatorSet.setDuration(ANIMATION_DURATION);

        return animatorSet;
    }

    @Override
    protected final Animator createShowAnimator(final View toolView) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The reverse of createExitAnimator: the panel fades in while rising from one option list
        // height below its place.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(toolView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(toolView, "translationY", optionList.getHeight(), 0f)
        );
        animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(toolView));


        animatorSet.setDuration(ANIMATION_DURATION);

        return animatorSet;
    }

    @Override
    public final void onItemClick(AdapterItem item) {
        // Every item in the option list is assumed to be an OptionItem. Any other item type throws
        // a ClassCastException here.
        OptionItem tool = (OptionItem) item;

        // The reset clears the selection before seekMode is updated. Mode 14 is then handled by
        // animateSeekSlider as a hide.
        if (tool.getMode() == 14) {
            colorSettings.resetValues();
            optionAdapter.setSelection(null);
        }
        // Clicking the active mode again turns it off. For example, with seekMode 5, a click on
        // contrast (5) sets seekMode to 2 and clears the selection, so the slider hides and state
        // is saved. A click on saturation (6) instead sets 6.
        int currentMode = seekMode;
        // Selecting the active mode again hides the slider.
        seekMode = (currentMode == tool.getMode()) ? 2 : tool.getMode();

        if (currentMode == tool.getMode()) {
            optionAdapter.setSelection(null);
        }
        animateSeekSlider();
    }

    protected final void animateSeekSlider() {
        float destinationTranslationY = 0;
        float destinationVal = 0;
        float destAlpha = 1;
        boolean animToHide = false;
        // Modes 2 and 14 hide the slider, the others edit one adjustment value.
        switch (seekMode) {
            case 2:
            case 14:
                // Hiding commits the edits made while the slider was shown as one history step at
                // this panel's level.
                saveLocalState();
                destAlpha = 0f;
                destinationTranslationY = seekSlider.getHeight();
                destinationVal = 0;
                animToHide = true;
                break;
            // Each case turns the stored setting into slider units, undoing the scaling in
            // onValueChanged. For example, gamma 0.5 gives -0.5, and dividing by 0.5 gives -1.
            // Contrast 2 is halved to 1, and shadow is divided by 2.
            case 3:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getGamma() - 1f;
                if (destinationVal <= 0) {
                    destinationVal = destinationVal / 0.5f;
                }
                break;
            case 4:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getClarity();
                break;
            case 5:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getContrast();
                if (destinationVal > 0) {
                    destinationVal = 0.5f * destinationVal;
                }
                break;
            case 6:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getSaturation();
                break;
            case 7:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getBrightness();
                break;
            case 8:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getTemperature();
                break;
            case 9:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getHighlight();
                break;
            case 10:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getExposure();
                break;
            case 11:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getShadow() / 2f;
                break;
            case 12:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getBlacks();
                break;
            case 13:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getWhites();
                break;
            case 15:
                seekSlider.setStepValue(0f);
                destinationVal = colorSettings.getSharpness();
                break;
            default:
                // Only the modes handled above are allowed. An option item with any other mode
                // (for example 0 or 1) ends here with an exception.
                throw new RuntimeException("Unsupported SeekMode " + seekMode);
        }
        float oldVal = seekSlider.getCurrentValue();
        // The range is set to -1..1 for every mode, so each converted value above falls inside the
        // slider's scale.
        seekSlider.setMinimumValue(-1f);
        seekSlider.setMaximum(1f);
        seekSlider.setProgressNormalized(oldVal);


        AnimatorSet animatorSet = new AnimatorSet();
        // The slider's progress, alpha and offset, and the quick option list's offset, all animate
        // together from their current values. A new call can therefore start mid-animation without
        // jumping.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(seekSlider, "progressNormalized", seekSlider.getCurrentValue(), destinationVal),
                ObjectAnimator.ofFloat(seekSlider, "alpha", seekSlider.getAlpha(), destAlpha),
                ObjectAnimator.ofFloat(seekSlider, "translationY", seekSlider.getTranslationY(), destinationTranslationY),
                ObjectAnimator.ofFloat(quickOptionList, "translationY", seekSlider.getTranslationY(), animToHide ? seekSlider.getHeight() : 0)
        );
        // When shown, the slider's resting top on screen (its position minus its current
        // translation) is reported as the stage overlap. When hidden, the overlap is reset to -1,
        // as onBeforeDetach does.
        if (!animToHide) {
            int[] pos = new int[2];
            seekSlider.getLocationOnScreen(pos);
            updateStageOverlapping((int) (pos[1] - seekSlider.getTranslationY()));
        } else {
            updateStageOverlapping(-1);
        }

        animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(seekSlider));
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animatorSet.setInterpolator(interpolator);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.start();


    }

    /**
     * After the settings are reverted, moves a shown slider to the reverted value of its mode.
     */
    protected final void refreshSeekSlider() {
        // Only a visible slider is re-animated. Calling animateSeekSlider in mode 2 or 14 would
        // save another history step.
        if (seekSlider != null && seekMode != 2 && seekMode != 14) {
            animateSeekSlider();
        }
    }

    /**
     * Sets each quick-option toggle's checked state from level 1 of the history. This marks
     * whether undo or redo is currently possible, and updateItem redraws each changed row.
     */
    protected final void applyToggleStates(HistoryState historyState) {
        if (quickOptions != null) {
            for (OptionItem quickOption
                    : (ArrayList<OptionItem>) quickOptions) {
                if (quickOption instanceof ToggleOption) {
                    ToggleOption toggle = (ToggleOption) quickOption;

                    // Toggle id 1, the redo action in QuickOptionClickListener, follows
                    // historyState.canRedo(1). Toggle id 0, the undo action, follows E(1).
                    boolean enable = toggle.getMode() == 1 && historyState.canRedo(1) ||
                            toggle.getMode() == 0 && historyState.canUndo(1);
                    toggle.setChecked(enable);
                    quickOptionAdapter.updateItem(toggle);
                }
            }
        }
    }

    @Override
    public final void onTrackingStopped(SeekSlider seekSlider) {
        // Each finished drag becomes one history step, so one undo reverts exactly one drag.
        saveLocalState();
    }

    /**
     * Maps quick options to history actions: mode 0 undoes and mode 1 redoes at this panel's
     * calculated level. Items with other modes are ignored.
     */
    protected final class QuickOptionClickListener implements BaseItem.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterItem item) {
            OptionItem option = (OptionItem) item;
            switch (option.getMode()) {
                case 0:
                    undoLocalState();
                    break;
                case 1:
                    redoLocalState();
                    break;
            }
        }
    }
}
