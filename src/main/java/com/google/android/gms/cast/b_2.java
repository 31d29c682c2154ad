/*
 * Static helpers: one checks the factory is non-null, then returns a new empty Bundle without
 * using it; the other appends an int to a string in a presized StringBuilder.
 */
package com.google.android.gms.cast;

import app.feature.BundleFactory;

import android.os.Bundle;

import java.util.Objects;

public final class b_2 {

  public static Bundle a(BundleFactory bundleFactory) {
    Objects.requireNonNull(bundleFactory);
    return new Bundle();
  }

  public static String b(int size, String string, int integer) {
    return new StringBuilder(size).append(string).append(integer).toString();
  }
}
