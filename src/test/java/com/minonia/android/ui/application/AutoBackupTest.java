package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.model.util.AlarmReceiver;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The automatic back-up: after the sign-in (photos backed up, the app's default), a photo the camera adds to the
 * phone's media store is seen by the app's media observer, and when the back-up timer's alarm goes off the app's
 * sync adapter backs it up to the cloud replacement, with no "Backup now". With "Wi-Fi only" (the default) it waits on
 * mobile data and runs when the phone joins a Wi-Fi network.
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class})
public class AutoBackupTest {

    @After
    public void tearDown() {
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void aNewPhotoIsBackedUpWhenTheBackupAlarmGoesOffOnWifiOnly() throws Exception {
        String user = "auto" + System.nanoTime();
        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn(user, "wait:3000"))), 14);

        // The camera takes a photo: the file and its row in the media store.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0301.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "a photo taken after the sign-in".getBytes());
        PhoneStores.media.add(photo, System.currentTimeMillis(), null);
        settle(3000);

        // The back-up timer's alarm goes off.
        AlarmManager alarms = ApplicationProvider.getApplicationContext().getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm timer = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (AlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) timer = alarm;
        }
        assertNotNull("the back-up timer is set after the sign-in", timer);
        // On mobile data (the phone's network) with "Wi-Fi only" (the default) the back-up waits.
        shadowOf(alarms).fireAlarm(timer);
        settle(8000);
        assertEquals("nothing is uploaded on mobile data", Set.of(), BackupChoicesTest.stored(user));

        // The phone joins a Wi-Fi network: the system tells the registered network callbacks.
        ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), wifi);
        }
        for (int i = 0; i < 20 && BackupChoicesTest.stored(user).isEmpty(); i++) settle(1000);
        assertEquals(Set.of("IMG_0301.jpg"), BackupChoicesTest.stored(user));

        // The phone is back on mobile data (the network state the app keeps outlives this run's app).
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), mobile);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), mobile);
        }
        settle(1000);
    }

    /** The phone's time passes: its main thread runs what is due, its background threads get the time too. */
    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            if (StartApp.PhoneRunner.crashed != null) throw StartApp.PhoneRunner.crashed;
        }
    }
}
