package androidx.compose.animation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shared helpers: linear interpolation and an activity intent carrying extras.
 */
public final class a_2 {

    private a_2() {
    }

    /** {@code (to - from) * fraction + offset}: the point at the fraction of the range from {@code from} to {@code to}, shifted by the offset. */
    public static float a(float to, float from, float fraction, float offset) {
        return (to - from) * fraction + offset;
    }

    /** An intent that starts the given activity with the given extras. */
    public static Intent b(Context context, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(extras);
        return intent;
    }
}
