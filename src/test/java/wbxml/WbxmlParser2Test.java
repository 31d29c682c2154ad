/*
 * Checks WbxmlParser2 by building WBXML documents behind a fixed header, running parse2 on a
 * worker thread with a time limit, and recording each listener callback as a string. The first
 * case compares the recorded events with an expected list, and the second expects the parse to
 * fail with an IOException.
 */
package wbxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The WBXML reader under the contacts sync's responses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WbxmlParser2Test {

    /** Version 1.3, the sync's public id 4609, UTF-8, then the string table's length. */
    private static final int[] HEADER = {0x03, 0xA4, 0x01, 0x6A};

    /**
     * The header's values come first and the body follows; each int is narrowed to a byte, so
     * values above 0x7F, such as 0xA4, keep their bit pattern as negative bytes.
     */
    private static byte[] document(int... body) {
        byte[] bytes = new byte[HEADER.length + body.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i < HEADER.length ? HEADER[i] : body[i - HEADER.length]);
        }
        return bytes;
    }

    private static List<String> parse(byte[] document) throws Exception {
        List<String> events = new ArrayList<>();
        // Each callback appends one string: an element as "<" plus its code, onNumber as its code
        // plus ">", text and bytes as themselves, and onEnd as "end".
        WbxmlListener listener = new WbxmlListener() {
            @Override public void onElement(int page, int code) { events.add("<" + code); }
            @Override public void onNumber(int page, int code) { events.add(code + ">"); }
            @Override public void onText(String text) { events.add(text); }
            @Override public void onBytes(byte[] content) { events.add(new String(content)); }
            @Override public void onEnd() { events.add("end"); }
        };
        WbxmlParser2 parser = new WbxmlParser2(new LogImpl(new ThreadUtils(), RuntimeEnvironment.getApplication(), "test"),
                listener, WbxmlCodeTables.calneZoPublicId);
        // A daemon thread, so that a parser that never returns fails the test and not the run.
        ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        });
        try {
            Future<?> run = executor.submit(() -> {
                parser.parse2(document, document.length);
                return null;
            });
            // Waits at most 10 seconds. A slow parse throws TimeoutException, and an exception
            // from parse2 arrives wrapped in ExecutionException.
            run.get(10, TimeUnit.SECONDS);
        } finally {
            // The shutdown is in finally so that a parse still running after a timeout is
            // interrupted and does not hold the executor.
            executor.shutdownNow();
        }
        return events;
    }

    @Test
    public void readsStringTableTextAsUtf8AndRefusesATruncatedDocument() throws Exception {
        // An element whose text is the string table's "Grüße".
        assertEquals(List.of("<5", "Grüße", "5>"), parse(document(
                0x08, 'G', 'r', 0xC3, 0xBC, 0xC3, 0x9F, 'e', 0x00, 0x45, 0x83, 0x00, 0x01)));

        // An inline string cut off before its end.
        try {
            parse(document(0x00, 0x45, 0x03, 'a', 'b'));
            throw new AssertionError("a truncated document was read");
        } catch (java.util.concurrent.ExecutionException e) {
            // Only the cause's type is checked. A timeout would throw TimeoutException instead,
            // which this catch does not take, so the test fails.
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
