/*
 * Container that hosts tool panels and routes touches to its topmost child. attachPanels walks the
 * menu's tool stack and attaches only panels not yet attached, so calling it again does not attach
 * a panel twice. onTouchEvent forwards each event to the last child and returns false when there
 * are no children.
 */
package ly.img.android.lannovo.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.lannovo.backend.views.abstracts.ImgLyUIRelativeContainer;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;

public class ToolContainer extends ImgLyUIRelativeContainer {

  public ToolContainer(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public ToolContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  protected final void attachPanels(UiStateMenu menu) {
    for (UiStateMenu.PanelEntry p : menu.getToolStack()) {
      if (!p.panel.isAttached()) {
        p.panel.attach(this);
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Only the last-added child receives touches; the container itself never handles them.
    View child = getChildAt(getChildCount() - 1);
    return child != null && child.onTouchEvent(event);
  }
}
