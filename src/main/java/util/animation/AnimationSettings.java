package util.animation;

import android.content.ContentResolver;
import android.provider.Settings;

public final class AnimationSettings {

    /**
     * Reads the global animator duration scale that the system applies to animations.
     */
    public final float getAnimatorDurationScale(ContentResolver resolver) {
        // defaults to 1.0 when the setting is not present
        return Settings.Global.getFloat(resolver, "animator_duration_scale", 1.0F);
    }
}
