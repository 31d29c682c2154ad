package appinfo;

import apiconfig.UserAgentProvider;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;

/**
 * The app details reported with app feedback: the version name of the installed app and the
 * client identifier the app sends with its requests.
 */
public final class Utilities {
    private final AppInfoProvider appInfoProvider;
    private final UserAgentProvider userAgentProvider;

    public Utilities(AppInfoProvider appInfoProvider, UserAgentProvider userAgentProvider) {
        this.appInfoProvider = appInfoProvider;
        this.userAgentProvider = userAgentProvider;
    }

    /**
     * Returns null when the app's own package cannot be found.
     */
    public String getAppVersion() {
        return appInfoProvider.getAppVersionName2();
    }

    /**
     * The same value as the X-Client-Identifier header: the device manufacturer and model.
     */
    public String getClientId() {
        return userAgentProvider.getBaseUserAgent();
    }
}
