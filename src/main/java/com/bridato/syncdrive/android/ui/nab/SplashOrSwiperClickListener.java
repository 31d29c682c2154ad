/*
 * Shared click listener whose type picks the action: 0 calls the splash screen's do-not-sell
 * handler with the target cast to that activity, and any other value dismisses the target as a
 * swiper control.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.view.View;

import com.minonia.android.whatsnew.views.SwiperControl;

public final class SplashOrSwiperClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    public SplashOrSwiperClickListener(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                NabSplashLogoActivity.onDoNotSellInfoClick((NabSplashLogoActivity)target, v);
                break;
            default:
                SwiperControl.onDismissClicked((SwiperControl)target);
                break;
        }
    }
}
