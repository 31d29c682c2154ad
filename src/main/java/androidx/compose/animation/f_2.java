package androidx.compose.animation;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class f_2 {
    /**
     * The box measure policy is remembered before the replaceable group of key starts. Keep this
     * order when editing.
     */
    public static MeasurePolicy a(Alignment.Companion alignment, boolean flag, Composer composer, int key) {
        MeasurePolicy policy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), flag, composer, 0);
        composer.startReplaceableGroup(key);
        return policy;
    }
}
