package uiconfig;

import android.content.Context;
import android.content.res.Configuration;

import apiconfig.ApiConfigManager;

/**
 * Tells the API configuration which kind of device the application runs on: a tablet when the screen is
 * large or extra large, or at least 600dp wide on its shortest side.
 */
public final class UiConfigurator {

    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private final Context context;

    public UiConfigurator(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isTabletDevice() {
        Configuration configuration = context.getResources().getConfiguration();
        int size = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
                || configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    public void updateDeviceType(ApiConfigManager config) {
        config.setDeviceTablet(isTabletDevice());
    }
}
