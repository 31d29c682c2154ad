/*
 * Shared click listener that dispatches on type: 0 calls the splash privacy-policy handler, 1
 * invokes the target as a no-argument callback, and any other value calls the swiper done handler.
 * The target must match the type, or the cast throws ClassCastException.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.view.View;

import com.minonia.android.search.ui.activities.SearchActivity;
import com.minonia.android.whatsnew.views.SwiperControl;

import kotlin.jvm.functions.Function0;

public final class SplashSearchSwiperClickListener implements View.OnClickListener {

    public final Object target;
    /**
     * Fixed at construction and selects the branch in onClick.
     */
    public final int type;

    public SplashSearchSwiperClickListener(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                NabSplashLogoActivity.onPrivacyPolicyClick((NabSplashLogoActivity)target, v);
                break;
            case 1:
            {
                Function0<?> callback = (Function0<?>)target;
                // reading the static field makes sure SearchActivity is initialised
                int initFlag = SearchActivity.initFlag;
                callback.invoke();
                break;
            }
            default:
                SwiperControl.onDoneClicked((SwiperControl)target);
                break;
        }
    }
}
