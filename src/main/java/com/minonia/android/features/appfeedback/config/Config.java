/*
 * Sorted string map holding the app feedback and rating settings, with typed setters and getters
 * over fixed keys. Boolean flags are written as "1" or "0" and read back as true only when the key
 * holds exactly "1". Setters return this, so calls can be chained before the map is handed on to
 * be saved. The rating screen state is stored as an enum name, and the Gson helpers give the map
 * type used to read such a map from JSON.
 */
package com.minonia.android.features.appfeedback.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minonia.android.util.Logger;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * String key/value settings used by app feedback and rating.
 * Flags are stored as "1" or "0".
 */
public class Config extends TreeMap<String, String> {

    private static final long serialVersionUID = -6805434257483543300L;

    public static final String CONFIG_KEY_HAS_RATED = "hasRated";
    public static final String CONFIG_KEY_RATING_LOGIC = "ratingLogic";
    public static final String CONFIG_KEY_IS_REAUTH_NEEDED = "reAuthRequired";
    public static final String CONFIG_KEY_IS_QUEUE_FILE_CORRUPT = "taskQueueFileDeleted";
    public static final String CONFIG_KEY_DONT_INC_EVENT_SCORES = "dontIncrementEventScores";
    public static final String CONFIG_KEY_APP_VERSION_WHEN_LAST_RATED = "appVersionWhenLastRated";

    private static final String CONFIG_KEY_FEEDBACK_MESSAGE_TO_RESEND = "feedbackMessage";
    private static final String CONFIG_KEY_RATING_SCREEN_STATE = "ratingScreenState";
    private static final String CONFIG_KEY_LAST_UPDATE_TIME = "lastUpdateTime";

    /**
     * A fresh Config already holds hasRated = "0", so it is never empty.
     */
    public Config(Logger logger) {
        // start as not rated
        setHasRated(false);
    }

    /**
     * Provide access to json map type.
     *
     * @return the type of the Config map
     */
    Type createMapTypeObject() {
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type, which a
        // plain class literal would lose, so Gson can deserialize into string maps.
        return new TypeToken<Map<String, String>>() {
        }.getType();
    }

    /**
     * Provide access to Gson object.
     *
     * @return the Gson object used for Config
     */
    Gson createGsonObject() {
        return new Gson();
    }

    /**
     * Provide access to LinkedHashMap object.
     *
     * @return the Map object used for Config
     */
    LinkedHashMap createLinkedHashMapObject() {
        return new LinkedHashMap<String, String>();
    }

    public enum RatingScreenState {
        NONE,
        NOW_OR_LATER,
        CANCEL,
        RATED
    }

    public Config setLastUpdateTime(long timeInMillis) {
        // Stored as a decimal string; for example 1000 becomes "1000".
        put(Config.CONFIG_KEY_LAST_UPDATE_TIME, String.valueOf(timeInMillis));
        return this;
    }

    public Config setTaskQueueFileDeleted(boolean val) {
        put(Config.CONFIG_KEY_IS_QUEUE_FILE_CORRUPT, val ? "1" : "0");
        return this;
    }

    public Config setReAuthRequired(boolean val) {
        put(Config.CONFIG_KEY_IS_REAUTH_NEEDED, val ? "1" : "0");
        return this;
    }

    public Config setAppVersionWhenLastRated(String appVersion) {
        put(Config.CONFIG_KEY_APP_VERSION_WHEN_LAST_RATED, appVersion);
        return this;
    }

    public Config setHasRated(boolean val) {
        put(Config.CONFIG_KEY_HAS_RATED, val ? "1" : "0");
        return this;
    }

    public Config setRatingLogic(String logicType) {
        put(CONFIG_KEY_RATING_LOGIC, logicType);
        return this;
    }

    public Config setDontIncrementEventScores(boolean dontIncrementEventScores) {
        put(CONFIG_KEY_DONT_INC_EVENT_SCORES, dontIncrementEventScores ? "1" : "0");
        return this;
    }

    public Config removeFeedbackMessageToResend() {
        // Writes an empty string rather than removing the key, so getFeedbackMessageToResend
        // returns "" afterwards, not null.
        put(CONFIG_KEY_FEEDBACK_MESSAGE_TO_RESEND, "");
        return this;
    }

    public String getFeedbackMessageToResend() {
        return get(CONFIG_KEY_FEEDBACK_MESSAGE_TO_RESEND);
    }

    public Config setFeedbackMessageToResend(String feedbackMessage) {
        put(CONFIG_KEY_FEEDBACK_MESSAGE_TO_RESEND, feedbackMessage);
        return this;
    }

    public RatingScreenState getRatingScreenState() {
        // A missing key reads as NONE.
        if (containsKey(CONFIG_KEY_RATING_SCREEN_STATE)) {
            // valueOf throws IllegalArgumentException when the stored text is not exactly one of
            // the enum names, such as "rated" in lower case.
            return RatingScreenState.valueOf(get(CONFIG_KEY_RATING_SCREEN_STATE));
        }
        return RatingScreenState.NONE;
    }

    public Config setRatingScreenState(RatingScreenState state) {
        // Stores name(), so the value round-trips through getRatingScreenState.
        put(CONFIG_KEY_RATING_SCREEN_STATE, state.name());
        return this;
    }

    public boolean isReAuthRequired() {
        // A missing key and "0" both read as false, and so does any other text such as "true";
        // only "1" reads as true.
        return containsKey(CONFIG_KEY_IS_REAUTH_NEEDED) && "1".equals(get(CONFIG_KEY_IS_REAUTH_NEEDED));
    }

    public boolean isTaskQueueFileDeleted() {
        return containsKey(CONFIG_KEY_IS_QUEUE_FILE_CORRUPT)
                && "1".equals(get(CONFIG_KEY_IS_QUEUE_FILE_CORRUPT));
    }

    public boolean hasRated() {
        return containsKey(CONFIG_KEY_HAS_RATED) && "1".equals(get(CONFIG_KEY_HAS_RATED));
    }

    public String getRatingLogic() {
        // Returns null until setRatingLogic has stored a value.
        return get(CONFIG_KEY_RATING_LOGIC);
    }

    public boolean getDontIncrementEventScores() {
        return containsKey(CONFIG_KEY_DONT_INC_EVENT_SCORES)
                && "1".equals(get(CONFIG_KEY_DONT_INC_EVENT_SCORES));
    }
}
