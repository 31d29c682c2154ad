/*
 * Abstract fragment base that holds injected collaborators and wraps each host-activity lookup.
 * When the fragment has no host, these lookups yield null, false or an empty Intent instead of
 * throwing. Actions tied to a particular host type (action bar title, underline, options menu,
 * auth wait) run only when getActivity() is that subclass, and are skipped otherwise.
 * createLaunchIntent decides which Intent stands for the launch, and getExtras reads from it. The
 * analytics start and stop methods forward to analyticsSession, which has to be set beforehand.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import tabs.TabViewUtils;
import app.fonts.FontUtil;
import app.producers.IntentFactory;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import offlinemode.auth.OfflineModeManager;

public abstract class BaseFragment extends BaseFragment2 {

    protected static final String logTag = BaseFragment.class.getSimpleName();

    public boolean active;

    protected boolean recreated;

    public AnalyticsService presenter;
    public DialogFactory dialogFactory;
    public IntentFactory contextProvider;

    public AnalyticsSessionManager analyticsSession;

    public OfflineModeManager uxHelper;

    FontUtil dataSyncHelper;

    TabViewUtils eventLogger;

    public CastSessionController castManager;

    /**
     * A null analyticsSession makes startSession throw NullPointerException, so injection has to
     * happen before this call.
     */
    public final void startAnalyticsSession() {
        mLog.d(logTag, "analyticsSessionStart(), class name: %s", getClass().getName());
        AnalyticsSessionManager analyticsSession = this.analyticsSession;
        createLaunchIntent();
        analyticsSession.startSession();
    }

    public final void stopAnalyticsSession() {
        mLog.d(logTag, "analyticsSessionStop(), class name: %s", getClass().getName());
        analyticsSession.stopSession();
    }

    /**
     * Returns null before the fragment has a view or after its view is torn down. The cast is
     * unchecked, so a wrong T shows up as a ClassCastException where the caller assigns the
     * result.
     */
    public final <T extends View> T findViewByIdSafe(int id) {
        final View v = getView();
        return v == null ? null : (T) v.findViewById(id);
    }

    public void finishActivity() {
        FragmentActivity a = getActivity();
        if (a != null) {
            a.finish();
        }
    }

    public final Application getApplicationSafe() {
        final FragmentActivity a = getActivity();
        return a == null ? null : a.getApplication();
    }

    /**
     * A detached fragment gets a fresh empty Intent. A BottomBarActivity host gets a new Intent
     * holding only this fragment's arguments: for example, arguments {id=5} give extras {id=5},
     * whatever the activity's own Intent carries. Any other host returns its own Intent.
     */
    public Intent createLaunchIntent() {
        FragmentActivity a = getActivity();
        if (a == null) {
            return new Intent();
        }
        if (a instanceof BottomBarActivity) {
            Intent intent = new Intent();
            Bundle args = getArguments();
            if (args != null) {
                intent.putExtras(args);
            }

            return intent;
        }

        return a.getIntent();
    }

    /**
     * A detached fragment is reported as neither destroyed (here) nor finishing (below).
     */
    public final boolean isActivityDestroyed() {
        FragmentActivity a = getActivity();
        return a == null ? false : a.isDestroyed();
    }

    public final boolean isActivityFinishing() {
        FragmentActivity a = getActivity();
        return a == null ? false : a.isFinishing();
    }

    public final boolean isAwaitingAuth() {
        return getActivity() instanceof AbstractLauncherActivity
                && ((AbstractLauncherActivity) getActivity()).isWaitingForAuth();
    }

    protected final void removeActionbarUnderline(boolean remove) {
        FragmentActivity a = getActivity();
        if (a instanceof BaseActivity) {
            ((BaseActivity) a).removeActionbarUnderLine(remove);
        }
    }

    public final void setActionBarTitleRes(final int titleRes) {
        FragmentActivity a = getActivity();
        if (a instanceof BaseActivity) {
            ((BaseActivity) a).setActionBarTitle(titleRes);
        }
    }

    public final void invalidateOptionsMenu() {
        final FragmentActivity a = getActivity();
        if (a instanceof RootActivity) {
            ((RootActivity)a).supportInvalidateOptionsMenu();
        }
    }

    protected final void showDialog() {
        dialogFactory.showOnUiThread(getActivity(), null);
    }

    /**
     * Intent.getExtras returns null when no extras were put in, so a detached fragment gets null
     * here.
     */
    public Bundle getExtras() {
        return createLaunchIntent().getExtras();
    }
}
