/*
 * Static helpers: one concatenates four strings in a StringBuilder presized to size, the other
 * passes its arguments to logger.d and returns a new empty ArrayList.
 */
package com.google.android.gms.cast;

import com.minonia.android.util.Logger;

import java.util.ArrayList;

public final class a_2 {

  public static String a(int size, String s, String s2, String s3, String s4) {
    return new StringBuilder(size).append(s).append(s2).append(s3).append(s4).toString();
  }

  public static ArrayList b(Logger logger, String tag, String message, Object[] args) {
    logger.d(tag, message, args);
    return new ArrayList<>();
  }
}
