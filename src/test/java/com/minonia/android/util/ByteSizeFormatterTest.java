/*
 * Checks how ByteSizeFormatter renders sizes under its display options: plain values, rounding,
 * zero fallback and forced megabytes. Each test builds a formatter from a unit, a value and the
 * application's resources, sets any options, and compares the text that toString returns.
 */
package com.minonia.android.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The storage sizes that the account and usage screens show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ByteSizeFormatterTest {

    /**
     * The application here is the plain Application named in Config, so these resources come from
     * the test's own environment.
     */
    private final Resources resources = ApplicationProvider.<Application>getApplicationContext().getResources();

    @Test
    public void showsOneDecimalOnlyWhereTheValueHasOne() {
        assertEquals("1.5 GB", new ByteSizeFormatter(ByteUnit.GIGA_BYTES, 1.5, resources).toString());
        assertEquals("2 GB", new ByteSizeFormatter(ByteUnit.GIGA_BYTES, 2.0, resources).toString());
        // Giga counts as 1L << 30 = 1073741824 bytes, so 2.0 GB is expected to be exactly
        // 2147483648.0 bytes, with zero tolerance.
        assertEquals(2.0 * (1L << 30), new ByteSizeFormatter(ByteUnit.GIGA_BYTES, 2.0, resources).getBytesInUnit(), 0.0);
    }

    @Test
    public void roundsWhenAsked() {
        // 2.6 MB would show its decimal without rounding; with rounding on, the test expects it to
        // go up to 3.
        ByteSizeFormatter formatter = new ByteSizeFormatter(ByteUnit.MEGA_BYTES, 2.6, resources);
        formatter.setRounding(true);
        assertEquals("3 MB", formatter.toString());
    }

    @Test
    public void smallSizesFallBackToMegaBytes() {
        ByteSizeFormatter positive = new ByteSizeFormatter(ByteUnit.KILO_BYTES, 300, resources);
        positive.enableZeroFallback();
        // 300 KB is less than a megabyte but not zero, and with zero fallback the expected text is
        // "1 MB", not "0 MB".
        assertEquals("1 MB", positive.toString());

        ByteSizeFormatter empty = new ByteSizeFormatter(ByteUnit.BYTES, 0, resources);
        empty.enableZeroFallback();
        assertEquals("0 MB", empty.toString());

        ByteSizeFormatter forced = new ByteSizeFormatter(ByteUnit.KILO_BYTES, 300, resources);
        // Unlike the zero fallback above, forcing megabytes on the same 300 KB is expected to show
        // "0 MB".
        forced.enableMegaBytes();
        assertEquals("0 MB", forced.toString());
    }
}
