package androidx.appcompat.widget;

import android.os.Bundle;

/**
 * Small shared helpers: a dialog-extras bundle of two string resource ids, and appending three parts to a builder.
 */
public final class f0_2 {

    private f0_2() {
    }

    public static Bundle a(String firstKey, int firstResId, String secondKey, int secondResId) {
        Bundle bundle = new Bundle();
        bundle.putInt(firstKey, firstResId);
        bundle.putInt(secondKey, secondResId);
        return bundle;
    }

    public static StringBuilder e(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}
