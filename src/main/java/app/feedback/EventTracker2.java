/*
 * Keeps weighted scores for named events in the counters held by FeedbackParamsHelper. track looks
 * up the event's weight in the rating config map and wraps the name, current time and weight in an
 * AppEvent. Unless the config disables incrementing, it adds the weight to sum[name], 1 to
 * count[name] and the weight to total[ALL]. reset zeroes sum and count for the given names but
 * never touches total[ALL], so the total can stay above the sum of the per-event sums.
 */
package app.feedback;

import android.text.TextUtils;

import app.feedback3.FeedbackParamsHelper;

import com.minonia.android.features.appfeedback.appevent.AppEvent;
import com.minonia.android.features.appfeedback.config.RatingConfigManager;

import java.util.AbstractMap;

public final class EventTracker2 {
    private final RatingConfigManager configManager;
    private final FeedbackParamsHelper paramsHelper;

    public EventTracker2(final RatingConfigManager configManager, final FeedbackParamsHelper paramsHelper) {
        this.configManager = configManager;
        this.paramsHelper = paramsHelper;

         /* Only reset counters if this is the first time tracker has ever been initialized
          */
        if (!paramsHelper.getParams().containsKey("total[ALL]")) {
            // The presence of total[ALL] marks a store that is already in use, because every
            // counted track call writes that key.
            paramsHelper.resetCounters();
        }
    }

    private String countKey(final String name) {
        return "count[" + name + "]";
    }

    private String sumKey(final String name) {
        return "sum[" + name + "]";
    }

    public final void track(final String name) {
        final long runtime = System.currentTimeMillis();
        int weight = 0;
        final AbstractMap map = configManager.getConfig();

        if (map.containsKey(name)) {
            final String weightStr = (String)map.get(name);
            // A name missing from the map and an empty value both give weight 0, and "3" gives 3.
            // A value that is not a number makes parseInt throw NumberFormatException.
            weight = Integer.parseInt(TextUtils.isEmpty(weightStr) ? "0" : weightStr);
        }

        final AppEvent event = new AppEvent(name, runtime, weight);

        // The config is read again here. When the flag is set, the event is still built, but no
        // counter changes.
        if (!configManager.getConfig().getDontIncrementEventScores()) {
            paramsHelper.incrementParam(sumKey(event.getName()), event.getWeight());
            paramsHelper.incrementParam(countKey(event.getName()), 1);
            paramsHelper.incrementParam("total[ALL]", event.getWeight());
        }
    }

    public final void reset(final String... eventNames) {
        for (final String eventName : eventNames) {
            paramsHelper.setParam(sumKey(eventName), "0");
            paramsHelper.setParam(countKey(eventName), "0");
        }
    }
}
