/*
 * Edits a text layer's text in a multi-line EditText. onAttached reads the selected layer from
 * LayerListSettings. If it is a TextLayerSettings, its TextStickerConfig fills the field.
 * onAttached then registers the panel as a global layout listener, so onGlobalLayout can
 * reposition the action bar and content and resize the field's line count whenever the visible
 * window frame changes. The show animation ends by opening the keyboard unless it was cancelled.
 * onBeforeDetach slides the view out, removes the listener and hides the keyboard. When its
 * boolean is false, it also writes the text back: it updates the existing layer, removes a
 * selected text layer whose text is now blank, or creates a new layer from UiStateText.
 */
package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import app.asset.FontAsset;
import app.asset.TextStickerConfig;
import ly.img.android.lannovo.backend.layer.TextGlLayer;
import ly.img.android.lannovo.backend.model.chunk.RectRecycler;
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings;
import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiConfigText;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.model.state.UiStateText;
import ly.img.android.lannovo.utils.m_2;
import text.FontMeasurer;
import text.TextInputFilters;

/**
 * Panel implementation handling the behavior for the text layer tool
 */
public class TextToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener {
    private AssetConfig assetConfig;
    private LayerListSettings layerListSettings;
    private EditText textInputField;
    private View rootLayout;
    private View actionBar = null;
    private View windowRootView = null;
    /**
     * The config being edited. It is set in onAttached when the selected layer is a text layer,
     * and replaced by a newly created config in onBeforeDetach.
     */
    private TextStickerConfig textLayer;
    /**
     * True only when onAttached found a text layer. onBeforeDetach uses it to choose between
     * updating that layer and creating a new one.
     */
    private boolean hasExistingText = false;
    private View attachedView;
    /**
     * Its paint copies the field's typeface and text size; onGlobalLayout uses it to get the line
     * height.
     */
    private FontMeasurer fontMeasurer;
    private View contentView = null;

    @Keep
    public TextToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        UiConfigText textConfig = stateHandler.b(UiConfigText.class);
        assetConfig = stateHandler.b(AssetConfig.class);
        layerListSettings = stateHandler.b(LayerListSettings.class);
    }

    @Override
    protected final Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{LayerListSettings.class};
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.imgly_panel_tool_text;
    }

    @Override
    protected final Animator createExitAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight())
        );
        set.addListener(new m_2(view));
        set.setDuration(300);
        return set;
    }

    @Override
    protected final Animator createShowAnimator(View view) {
        // Animates rootLayout, which onAttached assigns, rather than the view argument.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(rootLayout, "alpha", 0, 1),
                ObjectAnimator.ofFloat(rootLayout, "translationY", rootLayout.getHeight(), 0)
        );
        set.addListener(new m_2(rootLayout));
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {

            // Android also calls onAnimationEnd after a cancel. This flag means a finished show
            // opens the keyboard, while a cancelled one calls toggleKeyboard(false).
            boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                toggleKeyboard(!cancelled);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return set;
    }

    /**
     * The listener is removed first, so enabling twice never registers it twice. Disabling resets
     * the translations that onGlobalLayout applied. Before attach, attachedView is null and
     * nothing happens.
     */
    public final void updateLayoutListener(boolean enable) {
        if (attachedView != null) {
            attachedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (enable) {
                attachedView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                textInputField.setTranslationY(0);
                if (actionBar != null) {
                    actionBar.setTranslationY(0);
                }
            }
        }
    }

    /**
     * Does nothing until onAttached has found the field.
     */
    public final void toggleKeyboard(boolean enable) {
        if (textInputField != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) ly.img.android.c_2.d();
            if (enable) {
                // Focus is requested first so that the field is focused when showSoftInput is
                // called for it.
                this.textInputField.requestFocusFromTouch();
                inputMethodManager.showSoftInput(this.textInputField, InputMethodManager.SHOW_IMPLICIT);
            } else {
                inputMethodManager.hideSoftInputFromWindow(this.textInputField.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected final void onAttached(Context context, View view) {
        super.onAttached(context, view);
        this.attachedView = view;
        windowRootView = this.attachedView.getRootView();
        actionBar = windowRootView.findViewById(R.id.imglyActionBar);
        textInputField = view.findViewById(R.id.textInputField);
        rootLayout = view.findViewById(R.id.rootView);
        contentView = view.findViewById(R.id.contentView);
        AbsLayerSettings layerSettings = layerListSettings.e0();
        // Only a TextLayerSettings supplies textLayer. Any other selection, or none, leaves
        // textLayer as it was.
        TextLayerSettings selectedLayerSettings = layerSettings instanceof TextLayerSettings ? (TextLayerSettings) layerSettings : null;
        if (selectedLayerSettings != null) {
            textLayer = selectedLayerSettings.getStickerConfig();
        }
        hasExistingText = textLayer != null;
        // An empty field when there is no existing text. The caret is then placed at the end.
        textInputField.setText(hasExistingText ? textLayer.getText() : "");
        textInputField.setSingleLine(false);
        // Five lines is only the starting size; onGlobalLayout later sets min and max lines to the
        // count that fits the visible frame.
        textInputField.setLines(5);
        textInputField.setSelection(textInputField.getText().length());
        boolean fontTypeFaceContains = TextGlLayer.useTextFit;
        // Replaces any filters from the layout with TextInputFilters.DEFAULT alone.
        textInputField.setFilters(
                new InputFilter[]{TextInputFilters.DEFAULT}
        );
        updateLayoutListener(true);
        fontMeasurer = new FontMeasurer();
        Paint paint = fontMeasurer.getPaint();
        // Uses the field's own typeface and size, so the measured line height matches the lines
        // the field draws.
        paint.setTypeface(textInputField.getTypeface());
        paint.setTextSize(textInputField.getTextSize());
    }

    @Override
    protected final int onBeforeDetach(View view, boolean state) {
        super.onBeforeDetach(view, state);
        // When true, k0(null) is called and the typed text is not applied further down.
        if (state) {
            layerListSettings.k0(null);
        }
        if (rootLayout != null) {
            // Slides rootLayout from its current offset down by its measured height over 300 ms.
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(rootLayout, "translationY", rootLayout.getTranslationY(), rootLayout.getMeasuredHeight())
            );
            set.addListener(new m_2(view));
            set.setDuration(300);
            set.start();
        }
        // The layout listener is removed before the keyboard is hidden, and the action bar and
        // field offsets are reset.
        updateLayoutListener(false);
        toggleKeyboard(false);
        // Apply the entered text to the existing layer, create a new text layer, or remove an emptied one
        if (!state && textInputField != null) {
            // Trimmed input; for example, "   " becomes empty, so a selected text layer is removed
            // with h0. When no text layer is selected, nothing happens.
            String inputText = textInputField.getText().toString().trim();
            AbsLayerSettings layerSettings = layerListSettings.e0();
            final TextLayerSettings settings = layerSettings instanceof TextLayerSettings ? (TextLayerSettings) layerSettings : null;
            if (inputText.trim().isEmpty()) {
                if (settings != null) {
                    layerListSettings.h0(settings);
                }
            } else {
                // Both conditions must hold: onAttached found text, and a config is still held.
                boolean hasTextLayer = hasExistingText && this.textLayer != null;
                if (hasTextLayer) {
                    // Changes the config in place, then invalidateConfig is called on the selected
                    // settings if they are a text layer.
                    this.textLayer.setText(inputText);
                    if (settings != null) {
                        settings.invalidateConfig();
                    }
                } else {
                    // A new layer takes its font, colors and alignment from the
                    // current UiStateText. It is added with X and then passed to k0.
                    UiStateText textConfig = getStateHandler().l(UiStateText.class);
                    // The font id comes from UiStateText; if no FontAsset matches it,
                    // FontAsset.DEFAULT is used.
                    FontAsset font = assetConfig.findAsset(FontAsset.class, textConfig.y());
                    if (font == null) {
                        font = FontAsset.DEFAULT;
                    }
                    int color = textConfig.D();
                    int backgroundColor = textConfig.z();
                    Paint.Align alignment = textConfig.x();
                    this.textLayer = new TextStickerConfig(inputText, alignment, font, color, backgroundColor);
                    final LayerListSettings layerList = layerListSettings;
                    AbsLayerSettings newLayerSettings = getStateHandler().e(TextLayerSettings.class, textLayer);
                    layerList.X(newLayerSettings);
                    layerList.k0(newLayerSettings);
                }
            }
        }
        // This matches the 300 ms duration of the slide-out animation started above.
        return 300;
    }

    @Override
    protected final void onDetached() {
        // Looks up the root view and action bar again instead of using the fields, then clears the
        // translation that onGlobalLayout applied to the bar.
        windowRootView = attachedView != null ? attachedView.getRootView() : null;
        actionBar = windowRootView != null ? windowRootView.findViewById(R.id.imglyActionBar) : null;
        if (actionBar != null) {
            actionBar.setTranslationY(0);
        }
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        UiStateMenu menuState = getStateHandler().l(UiStateMenu.class);
        menuState.F(false);
        // Returning true marks the editor action as consumed, after F(false) has been called on
        // UiStateMenu.
        return true;
    }

    @Override
    public final void onGlobalLayout() {
        if (attachedView != null) {
            // visibleFrame is handed back to RectRecycler at the end of this method, so it must
            // not be kept past that point.
            Rect visibleFrame = ly.img.android.lannovo.ui.utils.c_2.d(attachedView.getRootView());
            int[] screenPos = new int[2];
            attachedView.getLocationOnScreen(screenPos);
            if (screenPos[1] < visibleFrame.top) {
                screenPos[1] += visibleFrame.top;
            }
            if (textInputField != null && actionBar != null && contentView != null) {
                // Content height is the frame height minus the bar height; for example, 1200 − 150
                // = 1050.
                contentView.getLayoutParams().height = visibleFrame.height() - actionBar.getHeight();
                contentView.invalidate();
                float top = ly.img.android.lannovo.ui.utils.c_2.c(actionBar);
                float bottom = top + actionBar.getHeight();
                // If the bar extends below the visible bottom, it is lifted by the difference.
                // Example: top 1400 and height 150 give bottom 1550; with a frame bottom of 1300
                // the overflow is 250, so translationY becomes −250. A negative overflow gives an
                // offset of 0.
                float overflow = bottom - visibleFrame.bottom;
                float offset = -Math.max(0, overflow);
                actionBar.setTranslationY(offset);
                androidx.compose.foundation.h.n(visibleFrame, top + actionBar.getTranslationY(), bottom + actionBar.getTranslationY());
                float contentTop = ly.img.android.lannovo.ui.utils.c_2.c(contentView);
                // Only when the bar starts in the upper half of the frame is the content pushed
                // down to start below the bar, by at least 0. Example: bar bottom 200 and content
                // top 120 give an offset of 80.
                if (top < visibleFrame.centerY()) {
                    contentView.setTranslationY(Math.max(0, bottom - contentTop));
                }
                float availableHeight = visibleFrame.height() - actionBar.getHeight();
                Paint.FontMetrics fontMetrics = fontMeasurer.getFontMetrics();
                // Line height is bottom minus ascent, where ascent is negative. Example: 1050 / (8
                // − (−30)) = 27.6, which the int cast truncates to 27 lines.
                int availableLines = (int) (availableHeight / (fontMetrics.bottom - fontMetrics.ascent));
                // Only changes the limits when the count differs, because setting them requests a
                // new layout, which calls onGlobalLayout again.
                if (availableLines != textInputField.getMaxLines()) {
                    textInputField.setMinLines(availableLines);
                    textInputField.setMaxLines(availableLines);
                }
            }
            // Recycled whether or not the views were available.
            RectRecycler.recycle(visibleFrame);
        }
    }
}
