/*
 * Runs one of two deferred actions, chosen by the type code given at construction, on a target
 * whose class must match that code. Type 0 calls dismissNotice between sessionManager.begin and
 * end on a MainMenuActivity. Any other type refreshes a GridListViewPagerFragment.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFunction implements Function0 {

    public final Object target;
    public final int type;

    public ActionFunction(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // If the target is the wrong class for the type, the cast throws ClassCastException. Type
        // 0 returns Unit and every other type returns null.
        switch (this.type) {
            case 0:  {
                final MainMenuActivity activity = (MainMenuActivity) this.target;
                activity.sessionManager.begin();
                activity.appStateTracker.dismissNotice();
                activity.sessionManager.end();
                return Unit.INSTANCE;
            }
            default : {
                ((GridListViewPagerFragment) this.target).refreshViews(false);
                break;
            }

        }
        return null;
    }
}
