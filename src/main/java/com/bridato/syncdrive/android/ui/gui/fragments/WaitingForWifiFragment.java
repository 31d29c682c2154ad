/*
 * Shows its whole view while the boolean preference "waiting_for_wifi" is true and hides it
 * otherwise. The initial state is read in onActivityCreated, after the view exists. Later changes
 * arrive through a preference listener that is registered there and removed in onDestroy; it runs
 * the show or hide runnable on the UI thread. Tapping the view opens a warning with the
 * "err_backup_on_mobile" key.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog2.LargeFileWarningIntentFactory;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.pcloud.android.syncdrive.R;
import preferences.PreferenceStore;

public class WaitingForWifiFragment extends BaseFragment2 implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    AppLabelReplacer textStyler;
    PreferenceStore preferenceStore;
    LargeFileWarningIntentFactory alertHelper;

    private static final String TAG = "WaitingForWifiFragment";

    /**
     * Both runnables are created once per fragment and reused for every preference change.
     */
    private Runnable showRunnable = new ShowWaitingRunnable(this);

    private Runnable hideRunnable = new HideWaitingRunnable(this);

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.waiting_for_wifi, null);
        TextView txtView = (TextView) v.findViewById(com.evdavio.smartshow.R.id.text);
        // The text gets the app label replacement before it is shown, and the whole root view, not
        // just the text, takes clicks.
        textStyler.applyLabelReplacement(txtView);
        v.setOnClickListener(this);
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null once onCreateView has returned a view, so setContentVisibility takes
        // effect here.
        if (preferenceStore.getBoolean2("waiting_for_wifi")) {
            mLog.d(TAG, "onCreateView:VISIBLE");
            setContentVisibility(View.VISIBLE);
        } else {
            mLog.d(TAG, "onCreateView:GONE");
            setContentVisibility(View.GONE);
        }

        preferenceStore.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration made in onActivityCreated.
        if (preferenceStore != null) {
            preferenceStore.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onDestroy();
   }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        mLog.d(TAG, "onSharedPreferenceChanged:%s", key);
        Activity activity = getActivity();
        if(activity != null) {
            // Other keys are ignored, and a removed key reads as false, which hides the view.
            // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
            // posts it.
            if ("waiting_for_wifi".equals(key)) {
                if (sharedPreferences.getBoolean(key, false)) {
                    activity.runOnUiThread(showRunnable);
                } else {
                    activity.runOnUiThread(hideRunnable);
                }
            }
        }
        else {
            mLog.d(TAG, "onSharedPreferenceChanged:activity is null!");
        }
    }

    @Override
    public void onClick(View v) {
        alertHelper.showWarningNewTask(getActivity(), "err_backup_on_mobile");
    }

    protected void setContentVisibility(int visibility) {
        // Does nothing before the view is created or after it is destroyed.
        View v = getView();
        if (v != null)
        {
            v.setVisibility(visibility);
        }
    }

}
