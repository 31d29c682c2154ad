package com.minonia.android.ui.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.slideshows.ui.changemusic.ChangeMusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The change-music screen starts with its two music providers (the cloud's tracks and the streaming search), the
 * connections screen's contacts tab gets its backed-up accounts list, injected through the component, and the upload
 * managers, built by the component, tell the back-up manager that uploads run. The private folder's camera capture
 * is in progress only while one started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class ScreenBindingsJobsTest {

    @Test
    public void theChangeMusicScreenShowsBothMusicProviders() {
        ChangeMusicActivity activity = Robolectric.buildActivity(ChangeMusicActivity.class).setup().get();

        FragmentManager fragments = activity.getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("fragment_1") instanceof evnevia.EvneViaCloudFragment);
        assertTrue(fragments.findFragmentByTag("fragment_2") instanceof hn.SpotifyMusicFragment);
    }

    @Test
    public void theContactsTabShowsTheBackedUpAccountsList() throws Exception {
        ApplicationComponentImpl component = component();
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();

        // The fragment the connections screen's pager asks its provider for, once contacts were backed up.
        androidx.fragment.app.Fragment contacts = component.contactsContentFragmentBinding.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();

        assertTrue(contacts instanceof app.prisadex.ContactBackupFragment);
        assertTrue(contacts.getView().findViewById(com.minonia.pcloud.android.syncdrive.R.id.nabaccountlist)
                instanceof androidx.recyclerview.widget.RecyclerView);
    }

    @Test
    public void aStartedUploadEndsTheWaitForWifi() throws Exception {
        ApplicationComponentImpl component = component();
        SyncBackupManager backups = component.syncBackupManagerBinding.get();
        backups.startWaitingForWifi2(0);
        assertTrue(backups.isWaitingForWifi());

        // The upload queue, as the component builds it, reports its first upload to its sync listener.
        component.uploadQueueBinding.get();
        component.syncConfigurationBinding.get().onUploadStarted();

        assertFalse(backups.isWaitingForWifi());
    }

    @Test
    public void aRestoreTakesItsTransferListenerOffTheTransfersWhenItEnds() throws Exception {
        ApplicationComponentImpl component = component();
        com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore transfers =
                component.folderItemTransferObserverStoreBinding.get();
        java.util.List<String> heard = new java.util.ArrayList<>();
        transfer2.TransferListener listener = new transfer2.TransferListener() {
            @Override public void onStarted(app.cloud.items.CloudItem item) { heard.add("started"); }
            @Override public void onProgress(app.cloud.items.CloudItem item, String url, float progress) { heard.add("progress"); }
            @Override public void onCompleted(app.cloud.items.CloudItem item) { heard.add("completed"); }
            @Override public void onError(app.cloud.items.CloudItem item, Exception error) { heard.add("error"); }
        };
        transfers.addObserver(listener);
        component.digitalVaultRestoreServiceBinding.get().removeTransferObserver(listener);

        transfers.notifyTransferStarted((app.cloud.items.CloudItem) java.lang.reflect.Proxy.newProxyInstance(
                app.cloud.items.CloudItem.class.getClassLoader(), new Class<?>[]{app.cloud.items.CloudItem.class}, (proxy, method, args) -> null));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), heard.isEmpty());
    }

    @Test
    public void aCaptureRefusedForWantOfTheCameraIsNotInProgress() throws Exception {
        injection2.PhotoCapturer camera = component().photoCapturerProvider.get();
        android.app.Application app = ApplicationProvider.getApplicationContext();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A camera app takes the private folder's capture.
        android.content.pm.ResolveInfo cameraApp = new android.content.pm.ResolveInfo();
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "camera.app.Capture";
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // The file provider keeps the folders of the test that used it first; this test's storage is its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        assertTrue(camera.capturePhoto(host) != null && camera.isCaptureInProgress());

        // With the camera permission taken back, the next capture does not start.
        org.robolectric.Shadows.shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        assertTrue(camera.capturePhoto(host) == null);
        assertFalse(camera.isCaptureInProgress());
    }

    /** The application's component, as the application built it at start. */
    static ApplicationComponentImpl component() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        java.lang.reflect.Field delegate = com.bridato.syncdrive.android.ui.application.AbstractSyncDriveActivity.class
                .getDeclaredField("activityDelegate");
        delegate.setAccessible(true);
        return (ApplicationComponentImpl) delegate.get(app);
    }
}
