/*
 * Shows the backup interval choice as three radio buttons and saves the pick under the
 * "sync.interval.seconds" setting, where 3600 means hourly, 86400 once a day and -86400 at night.
 * onCreateView reads the current interval from SyncSettingsManager, keeps it in interval and
 * checks the matching button. onOk reads the checked button back through getInterval. It reports
 * the change to SettingsAnalytics by comparing with the saved interval, writes the setting and
 * tells the settings fragment. group and interval are set only in onCreateView, so onOk and
 * getInterval need the view to have been created first.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.content.ContentValues;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.fonts.FontNames;
import app.fonts.FontUtil;
import app.session.SettingsAnalytics;
import app.settings2.SettingsHelper;
import app.settings3.SettingsWriter;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

public class SettingsIntervalDialog extends AbsSettingsDialogFragment<NabSettingsActivity> {
    private static final String TAG = "SettingsIntervalDialog";
    SettingsAnalytics analyticsSettings;
    ActivityHelper mBaseActivityUtils;
    FontUtil mFontUtil;
    FontNames fontNames;
    Logger mLog;
    RadioGroup group;
    SyncSettingsManager mSyncConfigurationPrefHelper;
    private int interval;

    /**
     * Converts 15 dp to pixels for the radio buttons' left padding: at density 2.0 this gives 30
     * px, at 1.5 it gives 22.5, which rounds to 23.
     */
    private int getPadding() {
        float scale = mActivity.getResources().getDisplayMetrics().density;
        return Math.round(15.0f * scale);
    }

    public static SettingsIntervalDialog newSettingsIntervalDialog(String title) {
        SettingsIntervalDialog f = new SettingsIntervalDialog();
        Bundle args = new Bundle(1);
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_interval, container, false);
        this.fontNames.loadMedium();
        Typeface mediumFont = this.mFontUtil.getTypeface("Roboto-Medium.ttf");
        if (this.mBaseActivityUtils.isTablet()) {
            TextView staticText = (TextView) view.findViewById(R.id.intervalSettingsStaticText);
            staticText.setVisibility(View.VISIBLE);
            staticText.setTypeface(mediumFont);
        }
        this.group = (RadioGroup) view.findViewById(R.id.interval_settings_group);
        this.interval = this.mSyncConfigurationPrefHelper.getSyncInterval();
        this.mLog.v(TAG, "interval = %d", Integer.valueOf(this.interval));
        ((RadioButton) this.group.findViewById(getAttributeValue(this.interval))).setChecked(true);
        Typeface optionFont = this.mFontUtil.getTypeface("RobotoRegular.ttf");
        this.fontNames.loadRegularAndBold();
        Typeface okButtonFont = this.mFontUtil.getTypeface("RobotoBold.ttf");
        ((RadioButton) view.findViewById(R.id.sync_interval_hourly)).setTypeface(optionFont);
        ((RadioButton) view.findViewById(R.id.sync_interval_once_a_day)).setTypeface(optionFont);
        ((RadioButton) view.findViewById(R.id.sync_interval_once_at_night)).setTypeface(optionFont);
        ((Button) view.findViewById(android.R.id.button1)).setTypeface(okButtonFont);
        // When the fragment is embedded instead of shown as a dialog, the OK button is revealed
        // and wired to this fragment as its click listener.
        if (!getShowsDialog()) {
            view.findViewById(android.R.id.button1).setVisibility(View.VISIBLE);
            view.findViewById(android.R.id.button1).setOnClickListener(this);
        }
        int padding = getPadding();
        view.findViewById(R.id.sync_interval_hourly).setPadding(padding, 0, 0, 0);
        view.findViewById(R.id.sync_interval_once_a_day).setPadding(padding, 0, 0, 0);
        view.findViewById(R.id.sync_interval_once_at_night).setPadding(padding, 0, 0, 0);
        return view;
    }

    @Override
    public void onOk() {
        ContentValues values = new ContentValues();
        values.put("name", "sync.interval.seconds");
        // Read once so that analytics and storage see the same selection; when no button is
        // checked, getInterval yields -1 and that value goes through both steps.
        int selectedInterval = getInterval();
        tagIntervalEvent(selectedInterval);
        // A null lookup means the setting has no stored value yet, so it is inserted through
        // SettingsWriter. Otherwise the existing entry is updated with the name and value pair,
        // and the update's result is logged.
        if (SettingsHelper.getIntValue("sync.interval.seconds", this.mActivity.getBaseContext()) == null) {
            SettingsWriter.putSetting("sync.interval.seconds", selectedInterval, this.mActivity.getBaseContext());
        } else {
            values.put("value", Integer.valueOf(selectedInterval));
            this.mLog.v(TAG, "result = %d - (%s)", Integer.valueOf(SettingsHelper.updateSettings("sync.interval.seconds", values, this.mActivity.getBaseContext())), values);
        }
        this.mActivity.getSettingsFragment().onIntervalSettingUpdated();
        if (getShowsDialog()) {
            dismiss();
        }
    }

    protected void tagIntervalEvent(int selectedInterval) {
        // Compares against the interval read in onCreateView, not the value stored at click time;
        // a value outside the three known ones reports nothing. Example: saved 3600 and picked
        // -86400 reports "At Night".
        if (selectedInterval == this.interval) {
            this.analyticsSettings.reportSetting("When To Back Up", "No Change");
        } else if (selectedInterval != -86400) {
            if (selectedInterval != 3600) {
                if (selectedInterval == 86400) {
                    this.analyticsSettings.reportSetting("When To Back Up", "During The Day");
                }
            } else {
                this.analyticsSettings.reportSetting("When To Back Up", "Hourly");
            }
        } else {
            this.analyticsSettings.reportSetting("When To Back Up", "At Night");
        }
    }

    private int getAttributeValue(int seconds) {
        if (seconds == -86400) {
            return R.id.sync_interval_once_at_night;
        }
        if (seconds != 86400) {
            return R.id.sync_interval_hourly;
        }
        return R.id.sync_interval_once_a_day;
    }

    // a negative one-day interval stands for the "at night" option
    protected int getInterval() {
        int checkedRadioRedId = this.group.getCheckedRadioButtonId();
        if (checkedRadioRedId == R.id.sync_interval_hourly) {
            return 3600;
        }
        if (checkedRadioRedId == R.id.sync_interval_once_a_day) {
            return 86400;
        }
        // Any other checked id, including -1, which RadioGroup returns when nothing is checked,
        // gives -1.
        return checkedRadioRedId == R.id.sync_interval_once_at_night ? -86400 : -1;
    }
}
