/*
 * Lets the user choose between backing up over Wi-Fi only or over Wi-Fi and mobile data, stored as
 * the "is.wifi.on" setting with 1 for Wi-Fi only and 0 for both. onCreateView checks the button
 * that matches the stored value, and setupView applies fonts and padding. onOk reads the checked
 * button and reports the change to SettingsAnalytics against the value still stored. It then
 * updates the setting, refetches user preferences when that feature is on, and tells the settings
 * fragment. group is set only in onCreateView, so onOk needs the view to exist.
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
import app.di5.UserPreferencesService;
import app.session.SettingsAnalytics;
import app.settings2.SettingsHelper;
import apiconfig.FeatureChecker;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.minonia.pcloud.android.syncdrive.R;

import javax.inject.Provider;

public class SettingsNetworkDialog extends AbsSettingsDialogFragment<NabSettingsActivity> {
    SettingsAnalytics analyticsSettings;
    ActivityHelper mBaseActivityUtils;
    FontUtil mFontUtil;
    FontNames fontNames;
    /**
     * Kept as a Provider, so the feature check is resolved each time onOk runs rather than once at
     * injection.
     */
    Provider<FeatureChecker> featureManagerProvider;
    UserPreferencesService userPreferencesService;
    RadioGroup group;

    private int calculatePadding() {
        float scale = mActivity.getResources().getDisplayMetrics().density;
        return Math.round(15.0f * scale);
    }

    public static SettingsNetworkDialog newSettingsNetworkDialog(String title) {
        SettingsNetworkDialog f = new SettingsNetworkDialog();
        Bundle args = new Bundle(1);
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_network, container, false);
        if (this.mBaseActivityUtils.isTablet()) {
            view.findViewById(R.id.networkSettingsStaticText).setVisibility(View.VISIBLE);
        }
        this.group = (RadioGroup) view.findViewById(R.id.network_settings_group);
        Integer setting = SettingsHelper.getIntValue("is.wifi.on", this.mActivity.getBaseContext());
        ((RadioButton) this.group.findViewById(setting != null && 1 == setting.intValue() ? R.id.network_wifi : R.id.network_both)).setChecked(true);
        setupView(view);
        return view;
    }

    @Override
    public void onOk() {
        ContentValues values = new ContentValues();
        values.put("name", "is.wifi.on");
        int networkSetting = this.group.getCheckedRadioButtonId();
        // The stored value must be read before updateSettingsTable runs; read afterwards, it would
        // already match the new choice and every save would be reported as "No Change".
        tagWiFiEvent(getCurrentSetting(), networkSetting);
        if (networkSetting == R.id.network_wifi) {
            // If neither button is checked, no "value" is put and only the name goes to
            // updateSettingsTable.
            values.put("value", (Integer) 1);
        } else if (networkSetting == R.id.network_both) {
            values.put("value", (Integer) 0);
        }
        updateSettingsTable(values);
        // User preferences are refetched only when the feature checker reports backup of user
        // preferences as enabled; null is passed as the argument.
        if (this.featureManagerProvider.get().isUserPreferencesBackupEnabled()) {
            this.userPreferencesService.fetchUserPreferences(null);
        }
        // The settings fragment may be absent, so it is checked before being notified.
        if (this.mActivity.getSettingsFragment() != null) {
            this.mActivity.getSettingsFragment().onNetworkSettingUpdated();
        }
        if (getShowsDialog()) {
            dismiss();
        }
    }

    protected void setupView(View view) {
        Typeface optionFont = this.mFontUtil.getTypeface("RobotoRegular.ttf");
        this.fontNames.loadRegularAndBold();
        Typeface okButtonFont = this.mFontUtil.getTypeface("RobotoBold.ttf");
        this.fontNames.loadMedium();
        Typeface mediumFont = this.mFontUtil.getTypeface("Roboto-Medium.ttf");
        ((TextView) view.findViewById(R.id.networkSettingsStaticText)).setTypeface(mediumFont);
        ((RadioButton) view.findViewById(R.id.network_wifi)).setTypeface(optionFont);
        ((RadioButton) view.findViewById(R.id.network_both)).setTypeface(optionFont);
        ((Button) view.findViewById(android.R.id.button1)).setTypeface(okButtonFont);
        if (!getShowsDialog()) {
            view.findViewById(android.R.id.button1).setVisibility(View.VISIBLE);
            view.findViewById(android.R.id.button1).setOnClickListener(this);
        }
        int padding = calculatePadding();
        view.findViewById(R.id.network_wifi).setPadding(padding, 0, 0, 0);
        view.findViewById(R.id.network_both).setPadding(padding, 0, 0, 0);
    }

    public void tagWiFiEvent(int currentSetting, int networkSetting) {
        if (isSettingUnChanged(currentSetting, networkSetting)) {
            this.analyticsSettings.reportSetting("How To Back Up", "No Change");
        } else if (networkSetting == R.id.network_wifi) {
            this.analyticsSettings.reportSetting("How To Back Up", "Wi-Fi");
        } else if (networkSetting == R.id.network_both) {
            this.analyticsSettings.reportSetting("How To Back Up", "Wi-Fi and Mobile");
        }
    }

    private boolean isSettingUnChanged(int currentSetting, int networkSetting) {
        // Example: a stored 1 with Wi-Fi checked, or a stored 0 with both checked, counts as
        // unchanged. A stored -1 (nothing saved) never matches, so the first save always reports
        // the picked option.
        return (1 == currentSetting && networkSetting == R.id.network_wifi) || (currentSetting == 0 && networkSetting == R.id.network_both);
    }

    /**
     * Returns the stored "is.wifi.on" value, or -1 when no value has been stored yet.
     */
    int getCurrentSetting() {
        Integer setting = SettingsHelper.getIntValue("is.wifi.on", this.mActivity.getBaseContext());
        return setting != null ? setting.intValue() : -1;
    }

    void updateSettingsTable(ContentValues values) {
        SettingsHelper.updateSettings("is.wifi.on", values, this.mActivity.getBaseContext());
    }
}
