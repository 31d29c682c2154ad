/*
 * Runs RichPushService through its create, one start command and destroy, with an intent holding a
 * message and an empty attachment URL. Then it checks that the notification manager still holds
 * exactly one notification.
 */
package com.bridato.syncdrive.android.ui.analytics.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.minonia.android.ui.application.WlSyncDriveStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A rich push is shown by its service, which stops once the notification is up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class RichPushServiceTest {

    @Test
    public void aPushWithoutAnImageStaysShownAfterTheServiceStops() {
        Context app = ApplicationProvider.getApplicationContext();
        Intent push = new Intent(app, RichPushService.class)
                .putExtra("ll_attachment_url", "")
                .putExtra("message", "Your photos are backed up");
        // The start command has flags 0 and start id 1. The service is destroyed at once, so the
        // check below runs after it has stopped.
        Robolectric.buildService(RichPushService.class, push).create().startCommand(0, 1).destroy();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The shadow's size is the number of notifications still posted.
        assertEquals(1, shadowOf(notifications).size());
    }
}
