/*
 * Factory for DateStringParser, reached through one shared factory instance that the holder class
 * creates on the first getInstance() call. Each get() still returns a new parser.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

public final class DateStringParserProvider implements dagger.internal.Factory
{
    private static final class InstanceHolder
    {
        /**
         * The JVM initializes this holder, and so the shared instance, only when getInstance first
         * reads it.
         */
        private static final DateStringParserProvider INSTANCE = new DateStringParserProvider();
    }

    public static DateStringParserProvider getInstance()
    {
        return DateStringParserProvider.InstanceHolder.INSTANCE;
    }

    /**
     * Instantiates an object.<br/>
     *
     * @return The object<br/>
     */
    @Override
    public Object get()
    {
        return new DateStringParser();
    }
}
