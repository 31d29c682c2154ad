package com.elsadex.libs.spa;

import java.util.ArrayList;

/**
 * R8 outline of {@code new ArrayList()}: listener, observer and item lists start empty and
 * mutable through it.
 */
public final class a_2 {
    private a_2() {
    }

    /** Returns a new, empty, mutable list. */
    public static <T> ArrayList<T> a() {
        return new ArrayList<>();
    }
}
