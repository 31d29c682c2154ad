/*
 * b logs through log.d and returns a new empty Bundle; a combines a long hash as
 * (Long.hashCode(val) + prime) * result.
 */
package androidx.compose.foundation;

import android.os.Bundle;

import com.minonia.android.util.Logger;

public final class t_2 {
    public static Bundle b(Logger log, String tag, String msg, Object[] args) {
        log.d(tag, msg, args);
        return new Bundle();
    }

    public static int a(long val, int prime, int result) {
        return (Long.hashCode(val) + prime) * result;
    }
}
