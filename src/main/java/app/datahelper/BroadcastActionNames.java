/*
 * Supplies three broadcast action names for download status, restore cancellation and upload
 * status. Each is the app's package name followed by a fixed suffix.
 */
package app.datahelper;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;

import app.slideshow.ItemLabelSource;

public final class BroadcastActionNames implements ItemLabelSource {

    private final AppInfoProvider appInfo;

    public BroadcastActionNames(final AppInfoProvider appInfo2) {
        this.appInfo = appInfo2;
    }

    @Override
    public final String getPrimary() {
        // The name is rebuilt on every call from appInfo. For a package name of com.example.app,
        // this returns com.example.app.DOWNLOAD_STATUS.
        return appInfo.getPackageName() + ".DOWNLOAD_STATUS";
    }

    @Override
    public final String getSecondary() {
        return appInfo.getPackageName() + ".RESTORE_CANCELLATION";
    }

    @Override
    public final String getTertiary() {
        return appInfo.getPackageName() + ".UPLOAD_STATUS";
    }
}
