package ly.img.android.lannovo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Lets the animated view draw from a hardware layer while a show or exit animation of a tool
 * panel runs, and returns it to normal drawing when the animation ends or is cancelled.
 */
public final class m_2 extends AnimatorListenerAdapter {

    private final View view;

    public m_2(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
