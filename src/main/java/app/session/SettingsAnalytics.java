/*
 * Turns changes to sync settings into analytics data. reportToggle maps a setting key such as
 * photos.sync to a data class name and records it as an Enabled or Disabled user attribute through
 * the UserAttributesReporter. reportSetting and reportSettings send a settings-modification event.
 * Its map starts from ten entries set to "No Change" and is then overwritten by the supplied
 * values, so every event carries all ten keys plus any extra ones.
 */
package app.session;

import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AnalyticsService;

import java.util.HashMap;
import java.util.Map;

public final class SettingsAnalytics {
    private final AnalyticsService analyticsAgent;
    private final UserAttributesReporter settingsStore;

    public SettingsAnalytics(AnalyticsService analyticsService, UserAttributesReporter userAttributesReporter) {
        this.analyticsAgent = analyticsService;
        this.settingsStore = userAttributesReporter;
    }

    /**
     * Builds a fresh map on each call, so callers can change it without affecting later events.
     */
    private static Map<String, String> defaultSettingsMap() {
        HashMap hashMap = new HashMap();
        hashMap.put("Back Up CallHistory", "No Change");
        hashMap.put("Back Up Messages", "No Change");
        hashMap.put("Back Up Videos", "No Change");
        hashMap.put("Back Up Contacts", "No Change");
        hashMap.put("Back Up Music", "No Change");
        hashMap.put("Back Up Documents", "No Change");
        hashMap.put("Back Up Photos", "No Change");
        hashMap.put("When To Back Up", "No Change");
        hashMap.put("How To Back Up", "No Change");
        hashMap.put("Email Address", "No Change");
        return hashMap;
    }

    /** Maps a sync setting key to its analytics data class name, or "" if unknown. */
    public final String toDataClassName(String str) {
        // The first switch picks an index by hash and confirms it with equals, since different
        // strings can share a hash; 65535 marks no match and leads to the empty default.
        char index;
        if (str != null) {
            switch (str.hashCode()) {
                case -1960354317:
                    if (str.equals("photos.sync")) {
                        index = 6;
                        break;
                    }
                    index = 65535;
                    break;
                case -977520636:
                    if (str.equals("videos.sync")) {
                        index = 5;
                        break;
                    }
                    index = 65535;
                    break;
                case -937027944:
                    if (str.equals("contacts.sync")) {
                        index = 1;
                        break;
                    }
                    index = 65535;
                    break;
                case -228057591:
                    if (str.equals("calllogs.sync")) {
                        index = 2;
                        break;
                    }
                    index = 65535;
                    break;
                case 339096971:
                    if (str.equals("messages.sync")) {
                        index = 0;
                        break;
                    }
                    index = 65535;
                    break;
                case 485979169:
                    if (str.equals("music.sync")) {
                        index = 4;
                        break;
                    }
                    index = 65535;
                    break;
                case 684634818:
                    if (str.equals("document.sync")) {
                        index = 3;
                        break;
                    }
                    index = 65535;
                    break;
                default:
                    index = 65535;
                    break;
            }
            // Example: "music.sync" gets index 4 and returns "Music"; "music" matches no case and
            // returns "".
            switch (index) {
                case 0:
                    return "Messages";
                case 1:
                    return "Contacts";
                case 2:
                    return "CallHistory";
                case 3:
                    return "Documents";
                case 4:
                    return "Music";
                case 5:
                    return "Videos";
                case 6:
                    return "Photos";
                default:
                    return "";
            }
        } else {
            return "";
        }
    }

    public final void reportToggle(String str, boolean enabled) {
        // A null key throws here, while an empty or unknown key records nothing; for "photos.sync"
        // with true, the attribute "Photos DataClass" becomes "Enabled".
        if (!str.isEmpty()) {
            String dataClassName = toDataClassName(str);
            if (!dataClassName.isEmpty()) {
                this.settingsStore.setAttribute(String.format("%s DataClass", new Object[]{dataClassName}), enabled ? "Enabled" : "Disabled");
            }
        }
    }

    public final void reportSetting(String str, String str2) {
        Map<String, String> defaultSettingsMap = defaultSettingsMap();
        ((HashMap) defaultSettingsMap).put(str, str2);
        this.analyticsAgent.trackEvent(R.string.event_settings_modification, defaultSettingsMap);
    }

    public final void reportSettings(Map<String, String> map) {
        Map defaultSettingsMap = defaultSettingsMap();
        // Entries from map override the defaults key by key; defaults missing from map stay "No
        // Change".
        defaultSettingsMap.putAll(map);
        this.analyticsAgent.trackEvent(R.string.event_settings_modification, defaultSettingsMap);
    }
}
