package com.minonia.android.util;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * The units of a byte size, each with how many bytes it holds (binary multiples) and its short name.
 */
public enum ByteUnit
{
    BYTES(1L, R.string.byte_unit_bytes, "B"),
    KILO_BYTES(1L << 10, R.string.byte_unit_kilo_bytes, "KB"),
    MEGA_BYTES(1L << 20, R.string.byte_unit_mega_bytes, "MB"),
    GIGA_BYTES(1L << 30, R.string.byte_unit_giga_bytes, "GB"),
    TERA_BYTES(1L << 40, R.string.byte_unit_tera_bytes, "TB");

    private final long bytes;
    private final int abbreviationRes;
    private final String defaultAbbreviation;

    ByteUnit(final long bytes, final int abbreviationRes, final String defaultAbbreviation)
    {
        this.bytes = bytes;
        this.abbreviationRes = abbreviationRes;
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
     * The short name of the unit ("MB") from the given resources, in their language; the English abbreviation
     * without resources.
     */
    public final String getAbbrv(final Resources resources)
    {
        return resources == null ? defaultAbbreviation : resources.getString(abbreviationRes);
    }
}
