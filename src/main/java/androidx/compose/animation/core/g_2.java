package androidx.compose.animation.core;

import android.media.MediaFormat;
import android.opengl.GLUtils;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shared helpers merged into one class, also used as a dependency module instance: quiet closing,
 * empty-string checks, sync data-class masks, media-format lookups, vCard line reading and
 * alarm times.
 */
public class g_2 {

    /** Names of the sync data classes, by bit: bit 0 (value 1) is "contacts". */
    private static final String[] DATA_CLASS_NAMES = {"contacts"};

    /** Bit used for a data class name that is not known, so it never matches a supported mask. */
    private static final int UNKNOWN_DATA_CLASS_BIT = 1 << 30;

    public g_2() {
    }

    /** Closes the stream, ignoring a null stream and any error on closing. */
    public static void o(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException ignored) {
            // Closing is best effort.
        }
    }

    /** Checks a required state; throws when it does not hold. */
    public static void e(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** True for a null or empty text. */
    public static boolean A(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Trigger time in epoch milliseconds, the given number of minutes from now. */
    public static long D(int minutesFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutesFromNow);
        return calendar.getTimeInMillis();
    }

    /** Bit mask of the named sync data classes; null or empty gives 0. */
    public static int v(String[] dataClasses) {
        int mask = 0;
        if (dataClasses == null) {
            return mask;
        }
        for (String name : dataClasses) {
            if (name == null) {
                continue;
            }
            int bit = UNKNOWN_DATA_CLASS_BIT;
            for (int i = 0; i < DATA_CLASS_NAMES.length; i++) {
                if (DATA_CLASS_NAMES[i].equalsIgnoreCase(name.trim())) {
                    bit = 1 << i;
                    break;
                }
            }
            mask |= bit;
        }
        return mask;
    }

    /** Names of the sync data classes whose bits are set in the mask. */
    public static String[] w(int mask) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < DATA_CLASS_NAMES.length; i++) {
            if ((mask & (1 << i)) != 0) {
                names.add(DATA_CLASS_NAMES[i]);
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * Reads the next logical vCard line. Lines folded with a leading space or tab are joined, and a
     * line carrying the quoted-printable parameter that ends in a soft break ('=') continues on the
     * next line. Returns null at the end of the input.
     */
    public static String E(BufferedReader reader, String quotedPrintableToken) throws IOException {
        String line = reader.readLine();
        if (line == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(line);
        boolean quotedPrintable = quotedPrintableToken != null && !quotedPrintableToken.isEmpty()
                && line.toUpperCase().contains(quotedPrintableToken.toUpperCase());
        while (true) {
            if (quotedPrintable && builder.length() > 0 && builder.charAt(builder.length() - 1) == '=') {
                String next = reader.readLine();
                if (next == null) {
                    break;
                }
                builder.setLength(builder.length() - 1);
                builder.append(next);
                continue;
            }
            reader.mark(2);
            int first = reader.read();
            if (first == ' ' || first == '\t') {
                String next = reader.readLine();
                if (next == null) {
                    break;
                }
                builder.append(next);
                continue;
            }
            if (first != -1) {
                reader.reset();
            }
            break;
        }
        return builder.toString();
    }

    /** Integer value of the media format key, or the fallback when the key is absent. */
    public static int t(MediaFormat format, String key, int fallback) {
        if (format == null || !format.containsKey(key)) {
            return fallback;
        }
        try {
            return format.getInteger(key);
        } catch (ClassCastException e) {
            return (int) format.getLong(key);
        }
    }

    /** Duration of the media format in microseconds, or the fallback when it has none. */
    public static long u(MediaFormat format, long fallback) {
        if (format == null || !format.containsKey(MediaFormat.KEY_DURATION)) {
            return fallback;
        }
        try {
            return format.getLong(MediaFormat.KEY_DURATION);
        } catch (ClassCastException e) {
            return format.getInteger(MediaFormat.KEY_DURATION);
        }
    }

    /** Readable name of an EGL error code. */
    public static String x(int eglError) {
        return GLUtils.getEGLErrorString(eglError);
    }
}
