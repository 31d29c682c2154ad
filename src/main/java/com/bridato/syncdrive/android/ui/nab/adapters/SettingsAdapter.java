package com.bridato.syncdrive.android.ui.nab.adapters;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.HelpSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.LogoutSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.MessageCenterListener;
import com.bridato.syncdrive.android.ui.nab.model.MessageCenterSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.minonia.android.analytics.api.abtesting.AbAttribute;
import com.minonia.android.analytics.api.abtesting.AbScreen;
import com.minonia.android.features.settings.uipreferences.model.UiPreferencesSetting;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AbTestProvider;
import app.settings2.SettingsHelper;
import app.uipreferences.UiPreferencesSettingController;

import java.util.HashMap;
import java.util.Map;

public class SettingsAdapter extends ArrayAdapter<SettingsRow> implements MessageCenterListener {

    private static final String TAG = "SettingsAdapter";

    private static final String AB_TESTING_STYLE_BOLD = "bold";

    private static final String AB_TESTING_DEFAULT_VALUE = "default";

    private final int layoutResourceId;

    private final LayoutInflater inflater;

    private final ContentResolver resolver;

    private DataClass[] dataClasses;

    private final Resources resources;

    private final MessageCenterSettingsModel messageCenterSettingsModel;

    private final LogoutSettingsModel logoutSettingsModel;

    private final UiPreferencesSettingController uiPreferencesModel;

    private final HelpSettingsModel helpSettingsModel;

    private Logger log;

    private boolean isSfoBlocked;

    private AbTestProvider abTesting;

    public SettingsAdapter(Activity context, int layoutResourceId, SettingsRow[] data,
            DataClass[] dataClasses, UiPreferencesSettingController uiPreferencesModel,
            MessageCenterSettingsModel messageCenterSettingsModel, LogoutSettingsModel logoutSettingsModel,
                           HelpSettingsModel helpSettingsModel, Logger logger) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        inflater = context.getLayoutInflater();
        resources = context.getResources();
        resolver = context.getContentResolver();
        this.dataClasses = dataClasses;
        log = logger;
        this.uiPreferencesModel = uiPreferencesModel;
        this.messageCenterSettingsModel = messageCenterSettingsModel;
        this.logoutSettingsModel = logoutSettingsModel;
        this.helpSettingsModel = helpSettingsModel;
        messageCenterSettingsModel.registerListener(this);
    }

    public SettingsAdapter(Activity activity, int layoutResourceId, SettingsRow[] data,
                           DataClass[] dataClasses, boolean isSfoBlocked, AbTestProvider abTesting,
                           UiPreferencesSettingController uiPreferencesModel,
                           MessageCenterSettingsModel messageCenterSettingsModel,
                           LogoutSettingsModel logoutSettingsModel,
                           HelpSettingsModel helpSettingsModel, Logger logger) {
        this(activity, layoutResourceId, data, dataClasses,
                uiPreferencesModel, messageCenterSettingsModel, logoutSettingsModel, helpSettingsModel, logger);
        this.isSfoBlocked = isSfoBlocked;
        this.abTesting = abTesting;
    }

    private void disableSfoBlockView(View v, SettingsRowHolder holder) {
        if (isSfoBlocked) {
            v.setSelected(false);
            v.setEnabled(false);
            v.setOnClickListener(null);
            holder.txtTitle.setTextColor(resources.getColor(R.color.list_item_body_color));
        }
    }

    private String generateDataClassesSubTitle() {
        final StringBuilder title = new StringBuilder();

        for (int i = 0; i < dataClasses.length; i++) {
            if (dataClasses[i].selected) {
                if (title.length() > 0) {
                    if (i < dataClasses.length) {
                        title.append(", ");
                    }
                }
                title.append(resources.getString(dataClasses[i].title));
            }
        }

        return title.toString();
    }

    private String generateIntervalSubTitle() {
        Integer autoSyncInterval = SettingsHelper.getIntValue("sync.interval.seconds", getContext());
        int interval = autoSyncInterval == null ? -1 : autoSyncInterval;

        log.v(TAG, "interval = " + interval);

        // interval is stored in seconds; a negative day marks the nightly sync
        switch (interval) {
            case 3600:
                return resources.getString(R.string.setting_interval_hourly);
            case 86400:
                return resources.getString(R.string.setting_interval_once_a_day);

            case -86400:
                return resources.getString(R.string.setting_interval_once_at_night);

            default:
                return resources.getString(R.string.setting_interval_hourly);
        }

    }

    private String generateNetworkSubTitle() {
        Integer isWifi = SettingsHelper.getIntValue("is.wifi.on", getContext());
        if (isWifi != null && 1 == isWifi) {
            return resources.getString(R.string.setting_network_wifi_only);
        }
        return resources.getString(R.string.setting_network_both);
    }

    private String generateUiPreferencesSubTitle() {
        return (uiPreferencesModel.getSetting() == UiPreferencesSetting.NORMAL) ?
                resources.getString(R.string.ui_preferences_normal_title)
                : resources.getString(R.string.ui_preferences_rounded_title);
    }

    private String vztSubTitle() {
        return resources.getString(R.string.vzt_login_sub_title);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingsRowHolder holderRow;

        if (convertView == null) {
            convertView = inflater.inflate(layoutResourceId, parent, false);

            holderRow = new SettingsRowHolder();
            holderRow.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holderRow.txtSecondaryTitle = (TextView) convertView
                    .findViewById(R.id.txtSecondaryTitle);
            holderRow.defaultTitleColors = holderRow.txtTitle.getTextColors();
            holderRow.defaultTypeface = holderRow.txtTitle.getTypeface();
            holderRow.defaultClickable = convertView.isClickable();
            convertView.setTag(holderRow);
        } else {
            holderRow = (SettingsRowHolder) convertView.getTag();
        }
        convertView.setEnabled(true);
        convertView.setClickable(holderRow.defaultClickable);
        holderRow.txtTitle.setTextColor(holderRow.defaultTitleColors);
        holderRow.txtTitle.setTypeface(holderRow.defaultTypeface);

        SettingsRow row = getItem(position);
        holderRow.txtTitle.setText(row.getTitle());

        String subTitle = null;

        switch (row.getId()) {
            case 2:
                subTitle = generateDataClassesSubTitle();
                break;
            case 4:
                subTitle = generateIntervalSubTitle();
                break;
            case 3:
                subTitle = generateNetworkSubTitle();
                break;
            case 12:
                disableSfoBlockView(convertView, holderRow);
                break;
            case 1:
                setupChangePlanAbTest(holderRow);
                break;
            case 18:
                subTitle = generateUiPreferencesSubTitle();
                break;
            case 14:
                subTitle = vztSubTitle();
                break;
            case 0:
                if (messageCenterSettingsModel.getUnreadInboxCount() == 0) {
                    holderRow.txtTitle.setText(R.string.smart_link_text);
                } else {
                    holderRow.txtTitle.setText(String.format("%s %s",
                            resources.getString(R.string.smart_link_text),
                            resources.getString(R.string.smart_link_count_text,
                                    messageCenterSettingsModel
                                            .getUnreadInboxCount())));
                }
                break;
            default:
                break;
        }

        if (subTitle != null) {
            holderRow.txtSecondaryTitle.setVisibility(View.VISIBLE);
            holderRow.txtSecondaryTitle.setText(subTitle);
        } else {
           holderRow.txtSecondaryTitle.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void inboxMessageCountUpdated(int count) {
        log.d(TAG, "inboxMessageCountUpdated, count = %d", count);
        notifyDataSetChanged();
    }

    public static class SettingsRowHolder {
        TextView txtTitle;
        TextView txtSecondaryTitle;
        Map<String, String> abTestingMap;
        ColorStateList defaultTitleColors;
        Typeface defaultTypeface;
        boolean defaultClickable;

        public void addAbTestingMapItem(String attribute, String value) {
            if (abTestingMap == null) {
                abTestingMap = createHashMap();
            }
            abTestingMap.put(attribute, value);
        }

        public Map<String, String> createDefaultAbTestingMap() {
            Map<String, String> defaultMap = createHashMap();
            defaultMap.put(AbAttribute.BUTTON_TEXT.getAttribute(), AB_TESTING_DEFAULT_VALUE);
            defaultMap.put(AbAttribute.TEXT_COLOR.getAttribute(), AB_TESTING_DEFAULT_VALUE);
            defaultMap.put(AbAttribute.TEXT_STYLE.getAttribute(), AB_TESTING_DEFAULT_VALUE);
            return defaultMap;
        }

        public Map<String, String> getAbTestingMap(boolean setDefaultIfEmpty) {
            if (setDefaultIfEmpty && (abTestingMap == null || abTestingMap.isEmpty())) {
                return createDefaultAbTestingMap();
            }
            return abTestingMap;
        }

        Map<String, String> createHashMap() {
            return new HashMap<>();
        }
    }

    public void clearData() {
        messageCenterSettingsModel.unRegisterListener();
    }

    void setupChangePlanAbTest(SettingsRowHolder holderRow) {
        if (abTesting != null) {
            setupChangePlanAbTestText(holderRow);
            setupChangePlanAbTestTextColor(holderRow);
            setupChangePlanAbTestTextStyle(holderRow);
            tagAbTestingImpression(holderRow);
        }
    }

    void setupChangePlanAbTestText(SettingsRowHolder holderRow) {
        String abButtonText = abTesting.getVariant(AbScreen.SETTINGS, AbAttribute.BUTTON_TEXT,
                holderRow.txtTitle.getText().toString());
        holderRow.txtTitle.setText(abButtonText);
        holderRow.addAbTestingMapItem(AbAttribute.BUTTON_TEXT.getAttribute(), abButtonText);
    }

    void setupChangePlanAbTestTextColor(SettingsRowHolder holderRow) {
        String abTestColor = abTesting.getVariant(AbScreen.SETTINGS, AbAttribute.TEXT_COLOR,
                AB_TESTING_DEFAULT_VALUE);
        try {
            holderRow.txtTitle.setTextColor(parseColor(abTestColor));
        } catch (IllegalArgumentException e) {
            abTestColor = AB_TESTING_DEFAULT_VALUE;
            log.e(TAG, "AB test color parse exception", e);
        }
        holderRow.addAbTestingMapItem(AbAttribute.TEXT_COLOR.getAttribute(), abTestColor);
    }

    void setupChangePlanAbTestTextStyle(SettingsRowHolder holderRow) {
        String textStyle = abTesting.getVariant(AbScreen.SETTINGS, AbAttribute.TEXT_STYLE,
                AB_TESTING_DEFAULT_VALUE);
        if (textStyle.equalsIgnoreCase(AB_TESTING_STYLE_BOLD)) {
            holderRow.txtTitle.setTypeface(holderRow.txtTitle.getTypeface(), Typeface.BOLD);
        } else {
            textStyle = AB_TESTING_DEFAULT_VALUE;
        }
        holderRow.addAbTestingMapItem(AbAttribute.TEXT_STYLE.getAttribute(), textStyle);
    }

    void tagAbTestingImpression(SettingsRowHolder holderRow) {
        Map<String, String> map = holderRow.getAbTestingMap(false);
        if (map != null && !map.isEmpty()) {
            abTesting.trackScreen(AbScreen.SETTINGS);
        }
    }

    int parseColor(String colorString) {
        return Color.parseColor(colorString);
    }

    public void swapDataClass(DataClass[] dataClasses) {
        this.dataClasses = dataClasses;
    }
}
