package androidx.compose.animation;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.layout.z_2;

public final class f_2 {
    /**
     * BoxKt.d runs before composer.x(key) is called. Keep this order when editing.
     */
    public static z_2 a(androidx.compose.ui.a_2.a_3 alignment, boolean flag, androidx.compose.runtime.d_2 composer, int key) {
        z_2 policy = BoxKt.d(alignment.l(), flag, composer);
        composer.x(key);
        return policy;
    }
}
