/*
 * Hides the panel's animated view when an animation finishes by setting it to GONE, which also
 * removes it from layout.
 */
package ly.img.android.lannovo.ui.panels;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BrushHideListener
  extends AnimatorListenerAdapter
{
  final BrushToolPanel panel;
  
  BrushHideListener(BrushToolPanel paramBrushToolPanel)
  {
    panel = paramBrushToolPanel;
  }
  
  @Override
  public final void onAnimationEnd(Animator paramAnimator)
  {
    panel.animatedView.setVisibility(View.GONE);
  }
}
