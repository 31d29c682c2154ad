/*
 * Edits the text and color of one ObviLixLayerSettings layer in a panel with a multi-line input
 * field and a color list. onAttached binds the views and loads text and color from the layer
 * returned by layerList.e0() when that layer is an ObviLixLayerSettings; otherwise it takes the
 * color from UiStateObviLix. While attached, onGlobalLayout keeps the action bar, color list and
 * content inside the visible rect and sizes the field's line count to fit. onBeforeDetach stores
 * the chosen color and, unless restore is set, does one of three things. It removes the edited
 * layer when the text is empty, updates the existing layer, or builds and adds a new one.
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.model.chunk.RectRecycler;
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings;
import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.text_design.layout.ObviLix;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.model.state.UiConfigObviLix;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.model.state.UiStateObviLix;
import ly.img.android.lannovo.ui.panels.item.g_2;
import ly.img.android.lannovo.utils.m_2;
import text.FontMeasurer;
import text.TextInputFilters;

/**
 * The text design ui tool to change add or change a text layer
 */
public class ObviLixToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener,
    TextView.OnEditorActionListener {

  /**
   * Starts at 0, is set from the layer or UI state in onAttached, changes on each color click and
   * is written back in onBeforeDetach.
   */
  private int selectedColor;
  private View rootView;
  private EditText inputField;
  private UiConfigObviLix config;

  private FontMeasurer textMetricsHelper;
  private LayerListSettings layerList;
  /**
   * Non-null only when the panel was attached while layerList.e0() held an ObviLixLayerSettings;
   * at detach it decides between updating this layer and creating a new one.
   */
  private ObviLixLayerSettings layerSettings;
  private View panelView;
  /**
   * Looked up through the root view in onAttached because it lies outside the panel layout; it can
   * stay null, so every use is guarded.
   */
  private View actionBar = null;
  private View contentView = null;
  private RecyclerView colorList;
  private BaseItem colorAdapter;

  @Keep
  public ObviLixToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    selectedColor = 0;
    config = stateHandler.l(UiConfigObviLix.class);
    layerList = stateHandler.b(LayerListSettings.class);
  }

  @Override
  protected final int getLayoutResource() {
    return R.layout.imgly_panel_tool_text_design;
  }

  /**
   * Does nothing until onAttached has set inputField. Showing requests focus first so the field is
   * the focused view that showSoftInput targets; hiding only needs the field's window token.
   */
  private void setKeyboardVisible(final boolean visible) {
    if (inputField != null) {
      final InputMethodManager imm = (InputMethodManager) ly.img.android.c_2.d();
      if (visible) {
        inputField.requestFocusFromTouch();
        imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
      } else {
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
      }
    }
  }

  @Override
  protected final Animator createExitAnimator(View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 1F, 0F),
        ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight()));
    animatorSet.addListener(new m_2(view));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected final Animator createShowAnimator(View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(ObjectAnimator.ofFloat(rootView, "alpha", 0F, 1F),
        ObjectAnimator.ofFloat(rootView, "translationY", rootView.getHeight(), 0)
    );
    animatorSet.addListener(new m_2(rootView));
    animatorSet.setDuration(300);
    animatorSet.addListener(new Animator.AnimatorListener() {

      // onAnimationEnd also runs after a cancel, so this flag makes a cancelled show hide the
      // keyboard instead of opening it.
      boolean cancel = false;

      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        setKeyboardVisible(!cancel);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        cancel = true;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    return animatorSet;
  }

  /**
   * Registers a listener to observe layout changes
   *
   * @param enabled if Layout callbacks should be received.
   */
  public final void setLayoutListening(final boolean enabled) {
    if (panelView != null) {
      panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      if (enabled) {
        panelView.getViewTreeObserver().addOnGlobalLayoutListener(this);
      } else {
        inputField.setTranslationY(0);
        if (actionBar != null) {
          actionBar.setTranslationY(0f);
        }
      }
    }
  }

  @Override
  protected final void onAttached(Context context, View view) {
    super.onAttached(context, view);

    this.panelView = view;
    this.actionBar =
        view.getRootView().findViewById(R.id.imglyActionBar);

    this.inputField = view.findViewById(R.id.textInputField);
    this.rootView = view.findViewById(R.id.rootView);
    this.colorList = view.findViewById(R.id.rv_text_colors);
    this.contentView = view.findViewById(R.id.contentView);
    // Five lines is only the starting height; onGlobalLayout later replaces the min and max line
    // counts with a value that fits the visible height.
    this.inputField.setSingleLine(false);
    this.inputField.setLines(5);

    InputFilter[] matches = new InputFilter[] { TextInputFilters.DEFAULT };
    this.inputField.setFilters(matches);

    // Only an ObviLixLayerSettings is edited in place; any other layer, or none, leaves
    // layerSettings null so a new layer is built at detach.
    final AbsLayerSettings absLayerSettings = layerList.e0();
    if (absLayerSettings instanceof ObviLixLayerSettings) {
      layerSettings = (ObviLixLayerSettings) absLayerSettings;
      inputField.setText(layerSettings.getText());
      selectedColor = layerSettings.getColor();
    }else{
      selectedColor = getStateHandler().l(UiStateObviLix.class).y();
    }
    // Places the cursor after any loaded text.
    inputField.setSelection(inputField.getText().length());

    setLayoutListening(true);

    textMetricsHelper = new FontMeasurer();
    // The paint copies the field's typeface and text size, so the font metrics used for the line
    // count in onGlobalLayout match the field's own lines.
    final Paint p = textMetricsHelper.getPaint();
    p.setTypeface(inputField.getTypeface());
    p.setTextSize(inputField.getTextSize());

    colorAdapter = new BaseItem();
    colorAdapter.setItems(config.a0());
    // Selects the first item whose item.k().l() equals selectedColor and scrolls to it; if none
    // matches, the list has no selection and stays at its start.
    for (final g_2 item : config.a0()) {
      if (item.k().l() == selectedColor) {
        colorAdapter.setSelection(item);
        colorList.scrollToPosition(colorAdapter.getItems().indexOf(item));
        break;
      }
    }
    colorList.setAdapter(colorAdapter);
    // A click only records the color; the layer is not touched until onBeforeDetach.
    colorAdapter.setItemClickListener(item ->
        this.selectedColor = ((g_2) item).k().l()
    );
  }

  @Override
  protected final int onBeforeDetach(View view, boolean restore) {
    super.onBeforeDetach(view, restore);

    // With restore set, layerList.k0 gets null and the text handling further down is skipped.
    if (restore) {
      layerList.k0(null);
    }

    if (rootView != null) {
      final AnimatorSet animatorSet = new AnimatorSet();
      // Slides from the current offset rather than from 0, so a panel already moved by a show
      // animation continues smoothly downward.
      animatorSet.playTogether(
          ObjectAnimator.ofFloat(rootView, "translationY", rootView.getTranslationY(), rootView.getMeasuredHeight())
      );
      animatorSet.addListener(new m_2(view));
      animatorSet.setDuration(300);
      animatorSet.start();
    }
    setLayoutListening(false);
    setKeyboardVisible(false);
    // The color is saved to UiStateObviLix even when restore is set.
    getStateHandler().l(UiStateObviLix.class).D(this.selectedColor);

    if (!restore && inputField != null) {
      // Trimming makes whitespace-only input count as empty, so "  " removes the layer instead of
      // saving blank text.
      String text = inputField.getText().toString().trim();
      final int color = this.selectedColor;

      if (text.trim().isEmpty()) {
        // Remove empty ObviLixLayerSettings
        if (layerSettings != null) {
          // When the panel was opened without a layer and the text is empty, nothing is added.
          layerList.h0(layerSettings);
        }
      } else {

        // A null layerSettings means the panel opened without a ObviLixLayerSettings. A new one
        // is built from the design id held in UiStateObviLix.
        if (layerSettings == null) {
          UiStateObviLix state = getStateHandler().l(UiStateObviLix.class);
          AssetConfig config = getStateHandler().l(AssetConfig.class);
          // Add new ObviLixLayerSettings
          ObviLixLayerSettings newSettings = getStateHandler().e(
              ObviLixLayerSettings.class,
              config.requireAsset(ObviLix.class, state.x()));
          newSettings.setText(text);
          newSettings.setColor(color);
          layerList.X(newSettings);
          layerList.k0(newSettings);
        } else {
          // Update existing ObviLixLayerSettings
          layerSettings.setText(text);
          layerSettings.setColor(color);
          layerList.k0(layerSettings);
        }
      }
    }
    return 300;
  }

  @Override
  protected final void onDetached() {
    // Finds the action bar again from the panel's root view and clears any offset onGlobalLayout
    // left on it.
    final View rootView = panelView != null ? panelView.getRootView() : null;
    final View actionBar = rootView != null ? rootView
        .findViewById(R.id.imglyActionBar) : null;
    if (actionBar != null) {
      actionBar.setTranslationY(0F);
    }
  }

  /**
   * Calculates bounds of visible screen and offsets of relevant elements within the panel.
   */
  @Override
  public final void onGlobalLayout() {
    if (this.panelView != null) {
      final Rect actionBarRect = ly.img.android.lannovo.ui.utils.c_2.d(this.panelView.getRootView());

      int[] pos = new int[2];
      this.panelView.getLocationOnScreen(pos);
      final int top = pos[1];
      if (top < actionBarRect.top) {
        pos[1] += actionBarRect.top;
      }

      if (inputField != null && actionBar != null && contentView != null) {

        final ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The content fills the visible height minus the action bar. For example, a rect 1200 tall
        // with a 150 px bar gives 1050.
        params.height = actionBarRect.height() - actionBar.getHeight();
        contentView.invalidate();

        final float actionBarTop = ly.img.android.lannovo.ui.utils.c_2.c(actionBar);
        final float actionBarBottom = actionBarTop + actionBar.getHeight();
        // When the bar's bottom lies below the visible rect, it is lifted by the overlap. A bottom
        // at 1500 against a rect bottom of 1100 gives a translation of -400; a bar already inside
        // gives 0, which also resets an earlier lift.
        final float diff = actionBarBottom - actionBarRect.bottom;
        actionBar.setTranslationY(-Math.max(0, diff));

        // Snap to rect
        androidx.compose.foundation.h.n(actionBarRect, actionBar.getTranslationY() + actionBarTop,
            actionBar.getTranslationY() + actionBarBottom);

        final float colorListTop = ly.img.android.lannovo.ui.utils.c_2.c(colorList);
        final float colorListBottom = colorListTop + colorList.getHeight();
        // Same lift as for the action bar, applied to the color list against the same rect bottom.
        final float diff2 = colorListBottom - actionBarRect.bottom;
        colorList.setTranslationY(-Math.max(0, diff2));

        // Snap to rect
        androidx.compose.foundation.h.n(actionBarRect, colorList.getTranslationY() + colorListTop,
            colorList.getTranslationY() + colorListBottom);

        final float inputFieldTop = ly.img.android.lannovo.ui.utils.c_2.c(contentView);

        // Only when the action bar sits in the upper half of the rect is the content pushed down
        // to start below the bar's bottom.
        if (actionBarTop < (actionBarRect.centerY())) {
          contentView.setTranslationY(Math.max(0, actionBarBottom - inputFieldTop));
        }

        // Calculate Max Lines
        final float height = actionBarRect.height() - actionBar.getHeight();

        final Paint.FontMetrics metrics = textMetricsHelper.getFontMetrics();
        // ascent is negative, so bottom - ascent is the full line height. A 1050 px height with a
        // 50 px line gives (int) 21.0 = 21 lines, with any fraction dropped.
        final float lineHeight = metrics.bottom - metrics.ascent;

        final int maxLines = (int) (height / lineHeight);
        // Changing the line counts requests a new layout, which calls this method again. Skipping
        // equal values stops that from repeating. Without room for one line (no visible height or
        // no font metrics yet) the field keeps its lines.
        if (maxLines > 0 && maxLines != inputField.getMaxLines()) {
          inputField.setMinLines(maxLines);
          inputField.setMaxLines(maxLines);
        }
      }
      // Recycled only after its last use above.
      RectRecycler.recycle(actionBarRect);
    }
  }

  /**
   * Listener for 'Done' button on keyboard.
   */
  @Override
  public final boolean onEditorAction(TextView view, int event, KeyEvent keyEvent) {
    getStateHandler().l(UiStateMenu.class).F(false);
    return true;
  }
}
