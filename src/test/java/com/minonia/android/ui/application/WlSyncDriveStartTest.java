package com.minonia.android.ui.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.ui.application.BaseApplication;

import app.model.ParcelableModel;

import com.bridato.syncdrive.android.ui.permission.activities.DisclosureActivity;

import org.robolectric.Robolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The application of the manifest starts under Robolectric: its component is built, the application is
 * injected, and its onCreate runs to the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class WlSyncDriveStartTest {

    /**
     * Robolectric has no external storage volume, so the framework's Environment.isExternalStorageManager() fails
     * there (the application asks it at start, through PermissionManager). A freshly installed application has
     * not been granted all-files access: false.
     */
    @Implements(Environment.class)
    public static class ShadowStorageEnvironment extends ShadowEnvironment {
        @Implementation
        protected static boolean isExternalStorageManager() {
            return false;
        }
    }

    @Test
    public void onCreateCompletesWithTheApplicationInjected() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue("the manifest's application is " + app.getClass(), app instanceof WlSyncDrive);
        WlSyncDrive wlSyncDrive = (WlSyncDrive) app;

        // Injected fields that are visible from here.
        assertNotNull(wlSyncDrive.preferenceStore);
        assertNotNull(wlSyncDrive.networkStatusManager);
        assertNotNull(wlSyncDrive.androidInjector());
        assertNotNull(wlSyncDrive.getWorkManagerConfiguration().getWorkerFactory());

        // The last steps of onCreate ran: the file-type icons are set by BaseApplication.onCreate, and the
        // application becomes the model creator listener after it.
        assertNotNull(BaseApplication.fileTypeIcons);
        assertSame(wlSyncDrive, ParcelableModel.ModelCreator.Registry.listener);
    }

    @Test
    public void anActivityIsInjectedByTheComponentBeforeItsOnCreate() {
        // The launcher's permission disclosure: its injector comes from the application's Android injector map.
        DisclosureActivity activity = Robolectric.buildActivity(DisclosureActivity.class).create().get();

        WlSyncDrive app = (WlSyncDrive) ApplicationProvider.getApplicationContext();
        assertSame(app.preferenceStore, activity.preferencesEndPoint);
        assertNotNull(activity.permissionManager);
        assertNotNull(activity.activityLauncher);
        assertNotNull(activity.featureManagerProvider.get());
    }
}
