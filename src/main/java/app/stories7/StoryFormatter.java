/*
 * Turns story data into display forms: a localized text for a date range, and StoryDetails or
 * StoryDescriptionItem2 objects built from story and media descriptions. Date patterns are read
 * from string resources once in the constructor, fixed to the default locale at that time, and
 * reused by formatRange. The remaining methods only copy fields across.
 */
package app.stories7;

import android.content.res.Resources;

import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.pcloud.android.syncdrive.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mt.StoryDetails;

import org.apache.commons.lang.WordUtils;

import story.description.MediaDescriptionBase;
import story.description.StoryDescription;
import story.description.StoryDescriptionItem2;

public final class StoryFormatter {
    final SimpleDateFormat monthFormat;
    final SimpleDateFormat monthDayFormat;
    final SimpleDateFormat monthDayYearFormat;
    final SimpleDateFormat dayFormat;
    final SimpleDateFormat yearFormat;
    final android.content.res.Resources resources;

    /**
     * Month and year use the fixed patterns MMMM and yyyy; the other three patterns come from
     * string resources, so their order and punctuation follow the resource set in use.
     */
    public StoryFormatter(android.content.res.Resources param1) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM", Locale.getDefault());
        monthFormat = format;
        this.resources = param1;
        format = new SimpleDateFormat(
            param1.getString(R.string.stories_sharalike_date_format_month_day),
            Locale.getDefault()
        );
        this.monthDayFormat = format;
        format = new SimpleDateFormat(
            param1.getString(R.string.stories_sharalike_date_format_month_day_year),
            Locale.getDefault()
        );
        this.monthDayYearFormat = format;
        format = new SimpleDateFormat(
            param1.getString(R.string.stories_sharalike_date_format_day),
            Locale.getDefault()
        );
        this.dayFormat = format;
        format = new SimpleDateFormat("yyyy", Locale.getDefault());
        this.yearFormat = format;
    }

    /**
     * Breaks both instants into year, month and day in the default time zone and picks a layout by
     * what they share; start is not checked to come before end.
     */
    public final String formatRange(long startTime, long endTime) {
        final StringBuilder builder = new StringBuilder();

        final Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);
        final int sy = startCal.get(Calendar.YEAR);
        final int sm = startCal.get(Calendar.MONTH);
        final int sd = startCal.get(Calendar.DAY_OF_MONTH);

        final Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endTime);
        final int ey = endCal.get(Calendar.YEAR);
        final int em = endCal.get(Calendar.MONTH);
        final int ed = endCal.get(Calendar.DAY_OF_MONTH);

        if (sy == ey) {
            if (sm == em) {
                if (sd == ed) {
                    builder.append(monthDayFormat.format(startCal.getTime()));
                } else {
                    final String monthStr = monthFormat.format(startCal.getTime());
                    final String dayStr = dayFormat.format(startCal.getTime());
                    final String endDayStr = dayFormat.format(endCal.getTime());

                    // Layout hinges on the locale resource string being exactly en: English gives
                    // month, space, start day, hyphen, end day, while other locales give start
                    // day, spaced hyphen, end day, space, month.
                    boolean english = resources.getString(R.string.stories_sharalike_current_locale).equals("en");

                    if (english) {
                        builder.append(monthStr);
                        builder.append(" ");
                        builder.append(dayStr);
                        builder.append("-");
                        builder.append(endDayStr);
                    } else {
                        builder.append(dayStr);
                        builder.append(" - ");
                        builder.append(endDayStr + " ");
                        builder.append(monthStr);
                    }
                }
            } else {
                // Different months in one year: two month-day texts joined by a spaced hyphen,
                // with the year added once afterwards.
                builder.append(monthDayFormat.format(startCal.getTime()));
                builder.append(" - ");
                builder.append(monthDayFormat.format(endCal.getTime()));
            }

            // Every same-year case ends with the start's four-digit year placed through the
            // separator resource, which is used as a String.format pattern with one argument.
            final String yearStr = yearFormat.format(startCal.getTime());
            builder.append(String.format(
                resources.getString(R.string.stories_sharalike_date_format_separator), yearStr));
        } else {
            // Across years each end gets its full month-day-year text and no separate year suffix.
            builder.append(monthDayYearFormat.format(startCal.getTime()));
            builder.append(" - ");
            builder.append(monthDayYearFormat.format(endCal.getTime()));
        }

        // WordUtils.capitalize uppercases the first letter of each whitespace-separated word, so
        // lowercase month names from the formats come out capitalized.
        return WordUtils.capitalize(builder.toString());
    }

    /**
     * Collects each description's media id in list order; a null list throws NullPointerException.
     */
    public final List<String> extractNames(final List<? extends MediaDescriptionBase> list) {
        final ArrayList<String> resultList = new ArrayList<String>();

        for (MediaDescriptionBase desc : list) {
            final String mediaId = desc.getMediaId();

            resultList.add(mediaId);
        }

        return resultList;
    }

    /**
     * Copies story fields into StoryDetails as text: the id becomes the title, the title the
     * summary, and start and end millis the label and subtitle. The media ids become tags and
     * their number the count, and reset() is called only after all setters.
     */
    public final StoryDetails buildStory(final StoryDescription desc, final List<? extends MediaDescriptionBase> list) {
        final StoryDetails details = new StoryDetails();
        final long id = desc.getId();

        details.setTitle(String.valueOf(id));
        details.setSummary(desc.getTitle());

        final long startDate = desc.getStartDate();
        details.setLabel(String.valueOf(startDate));

        final long endDate = desc.getEndDate();
        details.setSubtitle(String.valueOf(endDate));

        final List<String> names = extractNames(list);
        details.setTags(names);

        final int count = names.size();
        details.setCount(count);

        details.reset();

        return details;
    }

    public final StoryDescriptionItem2 buildItem(final MediaStoryItem source) {
        final StoryDescriptionItem2 item = new StoryDescriptionItem2();

        item.setMediaId(source.getKey());

        // A null date throws NullPointerException here; otherwise the creation date is its epoch
        // milliseconds.
        Date date = source.getDate();
        final long utc = date.getTime();
        item.setCreationDate(utc);

        return item;
    }

}
