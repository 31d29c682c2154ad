/*
 * Small static helpers for building Intents, joining a name with a time unit, and seeding a
 * StringBuilder.
 */
package clientsync;

import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import app.producers.IntentFactory;

public final class CommonUtils {

    public static Intent newIntent(IntentFactory intentFactory, Context ctx, Class<?> cls) {
        Objects.requireNonNull(intentFactory);
        android.content.Intent i = new Intent(ctx, cls);
        return i;
    }

    /**
     * Appends the unit's toString, e.g. "every" with ChronoUnit.DAYS gives "everyDays".
     */
    public static String concat(String name, org.threeten.bp.temporal.TemporalUnit temporalUnit) {
        return name + temporalUnit;
    }

    public static StringBuilder newStringBuilder(char value) {
        StringBuilder builder = new StringBuilder();
        builder.append(value);
        return builder;
    }

}
