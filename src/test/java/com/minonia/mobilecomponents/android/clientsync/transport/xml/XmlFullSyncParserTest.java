/*
 * Feeds the full-sync parser a listing of 100 storeFile commands, with a callback that cancels
 * every batch it receives. The test expects all 100 entries back from parseCommands while the
 * callback runs only once.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.xml;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.ClockProvider;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The full-sync listing parser that hands the listed files to the sync in batches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmlFullSyncParserTest {

    @Test
    public void aCancelledBatchIsNotHandedOnAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder xml = new StringBuilder("<commands>");
        // Each entry gets a distinct path, from /Camera/IMG_0.jpg to /Camera/IMG_99.jpg.
        for (int i = 0; i < 100; i++) {
            xml.append("<storeFile path=\"/Camera/IMG_").append(i).append(".jpg\"></storeFile>");
        }
        xml.append("</commands>");
        // An AtomicInteger lets the lambda count its calls, because a captured local must be
        // effectively final.
        AtomicInteger batches = new AtomicInteger();
        XmlFullSyncParser parser = new XmlFullSyncParser(new ClockProvider(app), new LogImpl(new ThreadUtils(), app, "test"),
                new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8)), (commands, source) -> {
                    batches.incrementAndGet();
                    // Cancelling the first batch is the case under test.
                    return XmlFullSyncParser.ProcessCommandsCallback.Result.CANCELED;
                }, "photos");

        assertEquals(100, parser.parseCommands().getStoreFileList().size());
        // One call means the cancelled batch was not passed to the callback a second time, even
        // though the returned list holds all 100 entries.
        assertEquals(1, batches.get());
    }
}
