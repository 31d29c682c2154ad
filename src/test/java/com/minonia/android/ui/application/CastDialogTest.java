package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.minonia.pcloud.android.syncdrive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import com.bridato.syncdrive.android.ui.cast.CastingTriggerSource;
import belnolor.CastDialogFragment;
import cloudservice.AppCloudClients;

/**
 * "Connect TV" on a phone on Wi-Fi opens the cast dialog, filled by the component's injector; the TV search finds
 * no TV, and the dialog says so and offers to close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class CastDialogTest {

    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void connectTvOpensTheCastDialogWhichFindsNoTv() throws Exception {
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        // The configuration of the cloud service names the cast receivers the search asks for.
        clients = new AppCloudClients(app, AppCloudClients.freshStore("CastDialogTest"));
        // The phone joins a Wi-Fi network: the system tells the registered network callbacks.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), wifi);
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);

        // What the screens' "Connect TV" item does (BaseActivity.openCastDialog).
        component.castPresenterBinding.get().onCastRequested(activity, CastingTriggerSource.APP);
        shadowOf(Looper.getMainLooper()).idle();
        CastDialogFragment dialog = (CastDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("cast_dialog");
        assertNotNull(dialog);
        assertNotNull(dialog.castController);
        View view = dialog.requireView();

        // The search runs for its 30 seconds and finds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(app.getString(R.string.no_tv_found), ((TextView) view.findViewById(R.id.cast_dialog_title)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.cast_dialog_no_device_message).getVisibility());
        assertEquals(app.getString(R.string.ok), ((TextView) view.findViewById(R.id.cast_cancel_button)).getText().toString());
    }
}
