/*
 * Shows the brush tool's panel and its controls. On attach, the panel builds two lists: an option
 * list (color, size, hardness, clear) and a quick list (a spacer, undo, redo). Clicks from both
 * lists go to onItemClick, which tells them apart by whether the item is a ToggleOption and
 * otherwise dispatches on the option's mode. Size and hardness share one slider; sliderMode
 * decides which BrushSettings value the slider writes. The methods k, m and j keep the brush layer
 * selected, the color swatch current and the undo and redo toggles current; each returns early
 * until onAttached has built what it uses.
 */
package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.model.state.BrushSettings;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.panels.item.BrushOption;
import ly.img.android.lannovo.ui.panels.item.ColorOption;
import ly.img.android.lannovo.ui.panels.item.OffToggleOption;
import ly.img.android.lannovo.ui.panels.item.OptionItem;
import ly.img.android.lannovo.ui.panels.item.SpaceFillOption;
import ly.img.android.lannovo.ui.panels.item.ToggleOption;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.ui.widgets.SeekSlider;
import ly.img.android.lannovo.utils.DataSourceArrayList;

/**
 * The brush tool: while it is open, strokes on the image paint on the brush layer. Its options
 * pick the brush color (in {@link ColorOptionBrushToolPanel}), size and hardness; undo and redo
 * step through the strokes.
 */
public class BrushToolPanel extends AbstractToolPanel implements BaseItem.OnItemClickListener, SeekSlider.SeekSliderListener {

    /** Option modes: the slider options, the color option, and the one that clears the painting. */
    public static final int OPTION_SIZE = 0;
    public static final int OPTION_HARDNESS = 1;
    public static final int OPTION_COLOR = 4;
    public static final int OPTION_CLEAR = 6;
    /** Quick option modes, as the other tools number them. */
    private static final int QUICK_REDO = 1;
    private static final int QUICK_UNDO = 2;

    private final BrushSettings brushSettings;
    private final LayerListSettings layerListSettings;
    private final UiStateMenu uiStateMenu;

    private BaseItem optionAdapter;
    private BaseItem quickOptionAdapter;
    private DataSourceArrayList<OptionItem> options;
    private DataSourceArrayList<OptionItem> quickOptions;
    private ColorOption colorOption;
    private SeekSlider seekSlider;
    /**
     * -1 means the slider is hidden. Otherwise this holds OPTION_SIZE or OPTION_HARDNESS, and both
     * showSlider and onValueChanged read it to pick the value to edit.
     */
    private int sliderMode = -1;

    /**
     * The view that the hide animation takes out of the layout when it ends (the size and hardness
     * slider).
     */
    View animatedView;

    /**
     * The tool stack creates the panel by reflection through this constructor.
     */
    @Keep
    public BrushToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        brushSettings = stateHandler.b(BrushSettings.class);
        layerListSettings = stateHandler.b(LayerListSettings.class);
        uiStateMenu = stateHandler.l(UiStateMenu.class);
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.imgly_panel_tool_brush;
    }

    @Override
    protected final int getHistoryLevel() {
        // The same level is passed to canUndo and canRedo in j, so the toggles match the steps
        // that undoLocalState and redoLocalState take.
        return 1;
    }

    @Override
    protected final Class<? extends Settings>[] getHistorySettings() {
        //noinspection unchecked
        return new Class[]{BrushSettings.class, LayerListSettings.class};
    }

    @Override
    protected final void onAttached(Context context, View view) {
        super.onAttached(context, view);
        // The brush layer is selected, so touches on the image paint.
        brushSettings.setVisible(true);

        seekSlider = view.findViewById(R.id.seekBar);
        // This stays null when the layout has no slider, like seekSlider itself.
        animatedView = seekSlider;
        if (seekSlider != null) {
            seekSlider.setMinimum(0f);
            seekSlider.setMaximum(1f);
            seekSlider.setListener(this);
            // The slider starts out of the layout and only appears through showSlider.
            seekSlider.setVisibility(View.GONE);
        }

        // The color option is kept in a field so that m can recolor it in place without rebuilding
        // the list.
        colorOption = new ColorOption();
        colorOption.setColor(brushSettings.getBrushColorOrDefault());
        options = new DataSourceArrayList<>();
        options.add(colorOption);
        options.add(new BrushOption(OPTION_SIZE, R.string.lannovo_brush_button_size, ImageSource.create(R.drawable.imgly_icon_tool_brush)));
        options.add(new BrushOption(OPTION_HARDNESS, R.string.lannovo_brush_button_hardness, ImageSource.create(R.drawable.imgly_icon_option_opacity)));
        options.add(new BrushOption(OPTION_CLEAR, R.string.lannovo_brush_button_clear, ImageSource.create(R.drawable.imgly_icon_delete)));
        optionAdapter = new BaseItem();
        optionAdapter.setItems(options);
        optionAdapter.setItemClickListener(this);
        HorizontalListView optionList = view.findViewById(R.id.optionList);
        optionList.setAdapter(optionAdapter);

        quickOptions = new DataSourceArrayList<>();
        quickOptions.add(new SpaceFillOption());
        quickOptions.add(new OffToggleOption(QUICK_UNDO, R.drawable.imgly_icon_undo));
        quickOptions.add(new OffToggleOption(QUICK_REDO, R.drawable.imgly_icon_redo));
        quickOptionAdapter = new BaseItem();
        quickOptionAdapter.setItems(quickOptions);
        quickOptionAdapter.setItemClickListener(this);
        HorizontalListView quickOptionList = view.findViewById(R.id.quickOptionList);
        if (quickOptionList != null) {
            quickOptionList.setAdapter(quickOptionAdapter);
        }
        // This runs last, once quickOptions and its adapter exist, so the toggles show the history
        // as it is when the panel opens.
        j(getHistoryState());
    }

    @Override
    protected final int onBeforeDetach(View view, boolean isHistory) {
        // This reverses the setVisible(true) from onAttached before the base class detaches the
        // panel.
        brushSettings.setVisible(false);
        return super.onBeforeDetach(view, isHistory);
    }

    @Override
    protected final void onDetached() {
        if (seekSlider != null) {
            // Removing the listener stops a late slider event from writing size or hardness after
            // the panel is gone.
            seekSlider.setListener(null);
        }
    }

    @Override
    public final void onItemClick(AdapterItem item) {
        if (!(item instanceof OptionItem)) {
            return;
        }
        int mode = ((OptionItem) item).getMode();
        if (item instanceof ToggleOption) {
            if (mode == QUICK_UNDO) {
                undoLocalState();
            } else if (mode == QUICK_REDO) {
                redoLocalState();
            }
            return;
        }
        switch (mode) {
            case OPTION_COLOR:
                // The slider is closed before another tool is pushed, so it is not left open under
                // the color panel.
                showSlider(-1);
                uiStateMenu.pushTool("imgly_tool_brush_color");
                break;
            case OPTION_SIZE:
            case OPTION_HARDNESS:
                // Clicking the open option again closes the slider: with sliderMode 0, clicking
                // size gives -1. Clicking the other option switches instead: with sliderMode 0,
                // clicking hardness gives 1.
                showSlider(sliderMode == mode ? -1 : mode);
                break;
            case OPTION_CLEAR:
                showSlider(-1);
                // A history step is saved only when the painting has something to clear, so
                // clearing an empty painting adds no empty undo step.
                if (brushSettings.getPainting().hasChanges()) {
                    brushSettings.getPainting().clear();
                    saveLocalState();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the slider for the size or hardness option, or hides it for -1.
     */
    private void showSlider(int mode) {
        sliderMode = mode;
        // The highlighted option follows sliderMode; null removes the highlight.
        optionAdapter.setSelection(mode == -1 ? null : findOption(mode));
        if (seekSlider == null) {
            return;
        }
        if (mode == -1) {
            // The fade runs only when the slider is visible, so hiding an already hidden slider
            // starts no animation.
            if (seekSlider.getVisibility() == View.VISIBLE) {
                Animator hide = ObjectAnimator.ofFloat(seekSlider, "alpha", seekSlider.getAlpha(), 0f);
                hide.addListener(new BrushHideListener(this));
                hide.setDuration(ANIMATION_DURATION);
                hide.start();
            }
            return;
        }
        // The progress is set before the slider appears, so it opens on the current value within
        // the 0 to 1 range set in onAttached.
        seekSlider.setProgress(mode == OPTION_SIZE ? brushSettings.getBrushSize() : brushSettings.getBrushHardness());
        seekSlider.setVisibility(View.VISIBLE);
        // Fading from the current alpha lets a show that interrupts a running hide continue
        // smoothly instead of jumping.
        ObjectAnimator.ofFloat(seekSlider, "alpha", seekSlider.getAlpha(), 1f).setDuration(ANIMATION_DURATION).start();
    }

    private OptionItem findOption(int mode) {
        // This returns null when no option has the mode, which clears the selection.
        for (OptionItem option : options) {
            if (option.getMode() == mode) {
                return option;
            }
        }
        return null;
    }

    @Override
    public final void onValueChanged(SeekSlider slider, float value) {
        // While sliderMode is -1, a change from the slider is ignored.
        if (sliderMode == OPTION_SIZE) {
            brushSettings.setBrushSize(value);
        } else if (sliderMode == OPTION_HARDNESS) {
            brushSettings.setBrushHardness(value);
        }
    }

    @Override
    public final void onTrackingStopped(SeekSlider slider) {
        // Size and hardness are written on every change and kept out of the history.
    }

    /**
     * The layer list or the selection changed: while the brush tool is the current tool the brush
     * layer stays the selected one, so strokes keep painting.
     */
    final void k() {
        // The layer is reselected only while this panel is attached, is the current panel, and the
        // brush layer is not already selected. This also keeps the call from repeating once the
        // brush layer is selected.
        if (isAttached() && uiStateMenu.getCurrentPanel() == this && !brushSettings.isSelected()) {
            layerListSettings.setSelectedLayer(brushSettings);
        }
    }

    /**
     * The brush color changed: the color option shows it.
     */
    final void m() {
        // colorOption is null until the first onAttached, so a color change before then is
        // ignored.
        if (colorOption != null) {
            colorOption.setColor(brushSettings.getBrushColorOrDefault());
            optionAdapter.updateItem(colorOption);
        }
    }

    /**
     * The history changed: the undo and redo options are enabled when there is a step to take.
     */
    final void j(HistoryState historyState) {
        // quickOptions is null until onAttached builds it, so history changes before then are
        // ignored.
        if (quickOptions == null) {
            return;
        }
        for (OptionItem item : quickOptions) {
            if (item instanceof ToggleOption) {
                ToggleOption toggle = (ToggleOption) item;
                // A toggle is checked only for a step in its own direction. For example, when only
                // undo is possible, the undo toggle (mode 2) is checked and the redo toggle (mode
                // 1) is not.
                toggle.setChecked((toggle.getMode() == QUICK_REDO && historyState.canRedo(getHistoryLevel()))
                        || (toggle.getMode() == QUICK_UNDO && historyState.canUndo(getHistoryLevel())));
                quickOptionAdapter.updateItem(toggle);
            }
        }
    }

    @Override
    protected final Animator createShowAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0f));
        set.addListener(new ly.img.android.lannovo.utils.m_2(view));
        set.setDuration(ANIMATION_DURATION);
        return set;
    }

    @Override
    protected final Animator createExitAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight()));
        set.addListener(new ly.img.android.lannovo.utils.m_2(view));
        set.setDuration(ANIMATION_DURATION);
        return set;
    }
}
