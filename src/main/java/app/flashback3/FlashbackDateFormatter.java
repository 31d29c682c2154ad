/*
 * Formats the stored flashback week as a "start - end" text. The start and end timestamps are read
 * from general preferences. Both are formatted with a pattern and locale taken from string
 * resources. For Japanese, each date is then wrapped in a day-abbreviation resource. Finally each
 * word is capitalized.
 */
package app.flashback3;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.minonia.pcloud.android.syncdrive.R;

import app.dialog3.StringResourceHelper;

import app.stories4.StoryDescriptionSource;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang.WordUtils;

public final class FlashbackDateFormatter {
    private final AppPreferences preferencesManager;
    private final Resources resources;
    private final StoryDescriptionSource localeHelper;

    public FlashbackDateFormatter(final AppPreferences preferencesManager,
                                  final Resources resources,
                                  final StoryDescriptionSource localeHelper) {
        this.preferencesManager = preferencesManager;
        this.resources = resources;
        this.localeHelper = localeHelper;
    }

    /**
     * The caller's Calendar is mutated and is left set to the end timestamp. hasFlashbacks selects
     * the homescreen pattern instead of the default one.
     */
    public final String formatFlashbackRange(final Calendar cal, final boolean hasFlashbacks) {
        // A missing key yields 0L, the epoch instant, so an unset week formats as the epoch date.
        final Long startWeekTimestamp = preferencesManager.getGeneralPreferences()
                                                          .getLong("flash_back_week_start_timestamp", 0L);
        final Long endWeekTimestamp = preferencesManager.getGeneralPreferences()
                                                        .getLong("flash_back_week_end_timestamp", 0L);
        final String defaultDateFormatPattern = resources.getString(R.string.date_format_flashback);
        final String dateFormatPattern = hasFlashbacks ? resources.getString(R.string.date_format_flashback_homescreen)
                                                       : defaultDateFormatPattern;

        // SimpleDateFormat formats in its own default time zone, so the time zone of cal does not
        // affect the output. The locale comes from the same current_locale resource that is tested
        // below.
        final DateFormat dateFormat = new SimpleDateFormat(dateFormatPattern,
                                                           new Locale(resources.getString(R.string.current_locale)));
        cal.setTimeInMillis(startWeekTimestamp);
        final String startDateString = dateFormat.format(cal.getTime());
        cal.setTimeInMillis(endWeekTimestamp);
        final String endDateString = dateFormat.format(cal.getTime());
        String startDateConverted = startDateString;
        String endDateConverted = endDateString;
        // Locale.JAPAN.getLanguage() is "ja", so this branch runs only when the current_locale
        // resource is exactly "ja".
        if (resources.getString(R.string.current_locale).equals(Locale.JAPAN.getLanguage())) {
            startDateConverted = StringResourceHelper.format(
                    resources,
                    R.string.mtrl_picker_text_input_day_abbr, android.support.v4.media.b_2.a(startDateString));
            endDateConverted = StringResourceHelper.format(
                    resources,
                    R.string.mtrl_picker_text_input_day_abbr, android.support.v4.media.b_2.a(endDateString));
        }
        // WordUtils.capitalize uppercases the first letter of each whitespace-separated word. For
        // example, "monday, 3 may - sunday, 9 may" becomes "Monday, 3 May - Sunday, 9 May".
        return WordUtils.capitalize(startDateConverted + " - " + endDateConverted);
    }
}
