package com.minonia.android.util;

import android.content.res.Resources;
import android.icu.text.MeasureFormat;
import android.icu.util.MeasureUnit;
import android.os.Build;

import java.util.Locale;

/**
 * The units of a byte size, each with how many bytes it holds (binary multiples) and its short name.
 */
public enum ByteUnit
{
    BYTES(1L, MeasureUnit.BYTE, "B"),
    KILO_BYTES(1L << 10, MeasureUnit.KILOBYTE, "KB"),
    MEGA_BYTES(1L << 20, MeasureUnit.MEGABYTE, "MB"),
    GIGA_BYTES(1L << 30, MeasureUnit.GIGABYTE, "GB"),
    TERA_BYTES(1L << 40, MeasureUnit.TERABYTE, "TB");

    private final long bytes;
    private final MeasureUnit measureUnit;
    private final String defaultAbbreviation;

    ByteUnit(final long bytes, final MeasureUnit measureUnit, final String defaultAbbreviation)
    {
        this.bytes = bytes;
        this.measureUnit = measureUnit;
        this.defaultAbbreviation = defaultAbbreviation;
    }

    /**
     * How many bytes one of this unit holds, e.g. 1048576 for MEGA_BYTES.
     */
    public final double getConversionUnit()
    {
        return bytes;
    }

    /**
     * The short name of the unit ("MB") in the language of the given resources; the English abbreviation on
     * platforms without unit names, or without resources.
     */
    public final String getAbbrv(final Resources resources)
    {
        if (resources == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
        {
            return defaultAbbreviation;
        }
        final Locale locale = resources.getConfiguration().getLocales().isEmpty()
                ? Locale.getDefault()
                : resources.getConfiguration().getLocales().get(0);
        final String name = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
                .getUnitDisplayName(measureUnit);
        return name == null || name.isEmpty() ? defaultAbbreviation : name;
    }
}
