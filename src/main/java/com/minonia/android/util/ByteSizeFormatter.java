/*
 * Formats a size value with a unit abbreviation read from resources, producing text such as "2.5
 * MB". The constructor fixes the value and unit, and the enable, prefer and rounding methods only
 * set flags that toString reads on each call. toString may first replace a kilobyte or byte size
 * with a flat 0 or 1 megabyte. It then picks a number format from the rounding flag and the stored
 * unit.
 */
package com.minonia.android.util;

import android.content.res.Resources;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class ByteSizeFormatter
{

    // Private members:
    private final double       byteValue;
    private ByteUnit           unit;
    private boolean            preferMegaBytes;
    private boolean            forceMegaBytes;
    private boolean            useRounding;
    private boolean            zeroIfNonPositive;
    private Resources resources;

    // Constructors:
    public ByteSizeFormatter(final ByteUnit unitOfValue, final double byteValue, final Resources resources)
    {
        this.unit = unitOfValue;
        this.byteValue = byteValue;
        this.resources = resources;
    }

    /**
     * Show kB and B sizes in MB: 0 MB when the size is not positive, otherwise 1 MB.
     */
    public final void enableZeroFallback()
    {
        this.preferMegaBytes = true;
        this.zeroIfNonPositive = true;
    }

    /**
     * Show kB and B sizes as 0 MB.
     */
    public final void enableMegaBytes()
    {
        this.forceMegaBytes = true;
        this.preferMegaBytes = true;
    }

    // Public methods:
    @Override
    public final String toString()
    {
        String unit = this.unit.getAbbrv(resources);
        double byteValue = this.byteValue;
        NumberFormat numberFormatToUse = null;

        // The substitution applies only to kB and B units, and it yields a fixed 0 or 1 rather
        // than a converted size. With preferMegaBytesOnly, 500 kB prints "1 MB". With
        // enableZeroFallback, -3 kB prints "0 MB". With enableMegaBytes, any kB or B size prints
        // "0 MB". The test !(byteValue > 0) also sends NaN to zero.
        if (this.preferMegaBytes && (ByteUnit.KILO_BYTES == this.unit || ByteUnit.BYTES == this.unit))
        {
            if (this.forceMegaBytes || (this.zeroIfNonPositive && !(byteValue > 0)))
            {
                byteValue = 0;
            }
            else
            {
                byteValue = 1;
            }
            unit = ByteUnit.MEGA_BYTES.getAbbrv(resources);
        }

        // Rounding takes precedence over the unit-based formats. Math.round turns 2.6 into 3, and
        // the default DecimalFormat prints it without a fraction.
        if (this.useRounding)
        {
            numberFormatToUse = new DecimalFormat();
            byteValue = Math.round(byteValue);
        }
        else if (ByteUnit.KILO_BYTES == this.unit || ByteUnit.BYTES == this.unit)
        {
            numberFormatToUse = new DecimalFormat();
        }
        else
        {
            // Double.toString is split at the dot. When the fraction is exactly "0", as in 2.0,
            // the default format prints "2". Otherwise "#0.0" keeps one decimal, so 2.46 prints
            // "2.5".
            final String truncatedValue[] = String.valueOf(byteValue).split("\\.");
            if (1 < truncatedValue.length)
            {
                numberFormatToUse = "0".equals(truncatedValue[1]) ? new DecimalFormat() : new DecimalFormat("#0.0");
            }
            else
            {
                // Double.toString always contains a dot except for "NaN" and "Infinity", so only
                // those values reach this branch.
                numberFormatToUse = new DecimalFormat("#0.0");
            }
        }
        return numberFormatToUse.format(byteValue) + " " + unit;
    }

    public final double getBytesInUnit()
    {
        // Uses the value passed to the constructor, not the 0 or 1 that toString may display.
        return byteValue * this.unit.getConversionUnit();
    }

    public final ByteUnit getUnit()
    {
        return this.unit;
    }

    public final double getValue()
    {
        return this.byteValue;
    }

    /**
     * Show kB and B sizes as 1 MB.
     */
    public final void preferMegaBytesOnly()
    {
        this.preferMegaBytes = true;
    }

    /**
     * Whether the number is rounded to the nearest integer value.
     */
    public final boolean isRounding()
    {
        return this.useRounding;
    }

    /**
     * Round the number to the nearest integer value
     */
    public final void setRounding(final boolean isRounded)
    {
        this.useRounding = isRounded;
    }
}
