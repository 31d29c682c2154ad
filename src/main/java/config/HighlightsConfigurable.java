package config;

import app.highlightconfig.HighlightConfigurable;

/**
 * Settings of the highlights (stories) generation: maximum age, the two threshold values, the
 * date formats with their separator, the current locale and the device id.
 */
public interface HighlightsConfigurable extends HighlightConfigurable {
    long getMaxAgeMillis();

    int getFirstValue();

    int getSecondValue();

    String getDateFormatMonthDay();

    String getDateFormatMonthDayYear();

    String getCurrentLocale();

    String getDeviceId();

    String getDateSeparator();
}
