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
import ly.img.android.lannovo.ui.panels.item.ToggleOption;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.ui.widgets.SeekSlider;
import ly.img.android.lannovo.utils.DataSourceArrayList;

/**
 * Tool panel for color adjustments with a value slider and undo/redo quick options.
 */
public class AdjustmentToolPanel extends AbstractToolPanel implements SeekSlider.a_2, ly.img.android.lannovo.ui.adapter.b_2.l_2 {
    private ColorAdjustmentSettings colorSettings;
    /**
     * Mode 2 means no adjustment is selected and the slider is hidden.
     */
    private int seekMode = 2;
    private ly.img.android.lannovo.ui.adapter.b_2 optionAdapter;
    private ly.img.android.lannovo.ui.adapter.b_2 quickOptionAdapter;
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

        // The settings object is obtained once here, so slider callbacks write to this instance.
        colorSettings = stateHandler.b(ColorAdjustmentSettings.class);
        uiConfig = stateHandler.l(UiConfigAdjustment.class);

    }

    @Override
    protected final Class<? extends Settings>[] getHistorySettings() {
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
        optionAdapter = new ly.img.android.lannovo.ui.adapter.b_2();

        optionAdapter.y(uiConfig.J());
        optionAdapter.z(this);
        optionList.V0(optionAdapter);


        quickOptionList = panelContentView.findViewById(R.id.quickOptionList);

        if (quickOptionList != null) {

            quickOptionAdapter = new ly.img.android.lannovo.ui.adapter.b_2();
            quickOptions = uiConfig.K();
            quickOptionAdapter.y(quickOptions);
            quickOptionAdapter.z(new QuickOptionClickListener());
            quickOptionList.B0(quickOptionAdapter);

        }

        seekSlider = panelContentView.findViewById(R.id.seekBar);
        seekSlider.setAlpha(0f);
        seekSlider.m(this);

        // This is posted because the slider height is 0 until layout. It moves the slider and
        // quick options down by that height so they start hidden.
        seekSlider.post(new Runnable() {
            @Override
            public void run() {
                seekSlider.setAlpha(0f);
                seekSlider.setTranslationY(seekSlider.getHeight());
                quickOptionList.setTranslationY(seekSlider.getHeight());
            }
        });
    }

    @Override
    protected final void onDetached() {
        if (seekSlider != null) {
            seekSlider.m(null);
        }
    }

    @Override
    public final void a(SeekSlider seekSlider, float value) {
        // Each mode maps the slider value to one adjustment. Modes 3, 5 and 11 rescale it, and
        // animateSeekSlider() applies the exact inverse.
        switch (seekMode) {
            case 3:
                // Negatives are halved and then shifted by 1, so slider -1 gives 0.5, slider 0
                // gives 1 and slider 1 gives 2.
                if (value <= 0) value *= 0.5f;
                colorSettings.r0(value + 1);
                break;
            case 4:
                colorSettings.k0(value);
                break;
            case 5:
                // Positives are doubled, so slider 0.5 stores 1 while negatives pass through
                // unchanged.
                if (value > 0) value *= 2f;
                colorSettings.m0(value);
                break;
            case 6:
                colorSettings.t0(value);
                break;
            case 7:
                colorSettings.j0(value);
                break;
            case 8:
                colorSettings.w0(value);
                break;
            case 9:
                colorSettings.s0(value);
                break;
            case 10:
                colorSettings.q0(value);
                break;
            case 11:
                // Slider 0.5 stores 1; animateSeekSlider() divides by 2 to get back.
                colorSettings.u0(2f * value);
                break;
            case 12:
                colorSettings.i0(value);
                break;
            case 13:
                colorSettings.y0(value);
                break;
            case 15:
                colorSettings.v0(value);
                break;
        }
    }

    @Override
    protected final Animator createExitAnimator(final View toolView) {
        AnimatorSet animatorSet = new AnimatorSet();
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
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(toolView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(toolView, "translationY", optionList.getHeight(), 0f)
        );
        animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(toolView));


        animatorSet.setDuration(ANIMATION_DURATION);

        return animatorSet;
    }

    @Override
    public final void onItemClick(ly.img.android.lannovo.ui.adapter.a_2 item) {
        ly.img.android.lannovo.ui.panels.item.u_2 tool = (ly.img.android.lannovo.ui.panels.item.c_2) item;

        // Option 14 resets the values and clears the selection. Then, as a mode, it falls into the
        // hide case.
        if (tool.k() == 14) {
            colorSettings.o0();
            optionAdapter.B(null);
        }
        int currentMode = seekMode;
        // Selecting the active mode again hides the slider.
        seekMode = (currentMode == tool.k()) ? 2 : tool.k();

        // Re-tapping the active option also clears its highlighted selection.
        if (currentMode == tool.k()) {
            optionAdapter.B(null);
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
            // Hiding the slider records the current values as a local history step.
            case 2:
            case 14:
                saveLocalState();
                destAlpha = 0f;
                destinationTranslationY = seekSlider.getHeight();
                destinationVal = 0;
                animToHide = true;
                break;
            case 3:
                seekSlider.o(0f);
                // This is the inverse of mode 3 in a(): stored 0.5 becomes -0.5, which is then
                // divided by 0.5 to give slider -1.
                destinationVal = colorSettings.b0() - 1f;
                if (destinationVal <= 0) {
                    destinationVal = destinationVal / 0.5f;
                }
                break;
            case 4:
                seekSlider.o(0f);
                destinationVal = colorSettings.Y();
                break;
            case 5:
                seekSlider.o(0f);
                destinationVal = colorSettings.Z();
                if (destinationVal > 0) {
                    // This is the inverse of mode 5's doubling of positive values.
                    destinationVal = 0.5f * destinationVal;
                }
                break;
            case 6:
                seekSlider.o(0f);
                destinationVal = colorSettings.d0();
                break;
            case 7:
                seekSlider.o(0f);
                destinationVal = colorSettings.X();
                break;
            case 8:
                seekSlider.o(0f);
                destinationVal = colorSettings.g0();
                break;
            case 9:
                seekSlider.o(0f);
                destinationVal = colorSettings.c0();
                break;
            case 10:
                seekSlider.o(0f);
                destinationVal = colorSettings.a0();
                break;
            case 11:
                seekSlider.o(0f);
                destinationVal = colorSettings.e0() / 2f;
                break;
            case 12:
                seekSlider.o(0f);
                destinationVal = colorSettings.W();
                break;
            case 13:
                seekSlider.o(0f);
                destinationVal = colorSettings.h0();
                break;
            case 15:
                seekSlider.o(0f);
                destinationVal = colorSettings.f0();
                break;
            // Option items must use one of the modes above; any other value throws.
            default:
                throw new RuntimeException("Unsupported SeekMode " + seekMode);
        }
        float oldVal = seekSlider.d();
        // The range is reset to -1..1 and the previous value is restored before animating towards
        // destinationVal.
        seekSlider.k(-1f);
        seekSlider.j(1f);
        seekSlider.n(oldVal);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(seekSlider, "value", seekSlider.e(), destinationVal),
                ObjectAnimator.ofFloat(seekSlider, "alpha", seekSlider.getAlpha(), destAlpha),
                ObjectAnimator.ofFloat(seekSlider, "translationY", seekSlider.getTranslationY(), destinationTranslationY),
                ObjectAnimator.ofFloat(quickOptionList, "translationY", seekSlider.getTranslationY(), animToHide ? seekSlider.getHeight() : 0)
        );
        if (!animToHide) {
            int[] pos = new int[2];
            seekSlider.getLocationOnScreen(pos);
            // Subtracting the current translation gives the slider's resting top on screen. That
            // position is reported as the area the stage must avoid.
            updateStageOverlapping((int) (pos[1] - seekSlider.getTranslationY()));
        } else {
            // -1 clears the overlap, matching the value used on detach.
            updateStageOverlapping(-1);
        }

        animatorSet.addListener(new ly.img.android.lannovo.ui.utils.b_2(seekSlider));
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animatorSet.setInterpolator(interpolator);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.start();


    }

    protected final void applyToggleStates(HistoryState historyState) {
        if (quickOptions != null) {
            for (ly.img.android.lannovo.ui.panels.item.u_2 quickOption
                    : (ArrayList<ly.img.android.lannovo.ui.panels.item.u_2>) quickOptions) {
                if (quickOption instanceof ToggleOption) {
                    ToggleOption toggle = (ToggleOption) quickOption;

                    // Toggle id 1, the redo action in QuickOptionClickListener, follows
                    // historyState.D(1). Toggle id 0, the undo action, follows E(1).
                    boolean enable = toggle.k() == 1 && historyState.D(1) ||
                            toggle.k() == 0 && historyState.E(1);
                    toggle.n(enable);
                    quickOptionAdapter.w(toggle);
                }
            }
        }
    }

    @Override
    public final void b(SeekSlider seekSlider) {
        // Each slider callback of this kind records the current values as a local history step.
        saveLocalState();
    }

    protected final class QuickOptionClickListener implements ly.img.android.lannovo.ui.adapter.b_2.l_2 {
        @Override
        public final void onItemClick(ly.img.android.lannovo.ui.adapter.a_2 item) {
            ly.img.android.lannovo.ui.panels.item.u_2 option = (ly.img.android.lannovo.ui.panels.item.u_2) item;
            switch (option.k()) {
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
