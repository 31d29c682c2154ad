/*
 * Defines each query parameter key used in the urls. The static add helpers put a value into a
 * caller-supplied map under that key. Null values are skipped, and for string values empty ones
 * are skipped as well, so an unset option leaves no key in the map. Integer and Boolean values are
 * stored as text through String.valueOf. The map must be non-null and writable, and a put replaces
 * any earlier value for the same key.
 */
package com.minonia.salt.util;

import com.minonia.salt.LinkBuilder;

import java.util.Map;

/**
 * Query parameters of a link to the SAL-T backend.
 */
public enum QueryParameters {
  WIDTH("tw"),
  HEIGHT("th"),
  AUTO_ROTATION("autoRotation"),
  IGNORE_PIVOT("ignorePivot"),
  STRICT("s"),
  SUB_X_1("subx1"),
  SUB_X_2("subx2"),
  SUB_Y_1("suby1"),
  SUB_Y_2("suby2"),
  /**
   * LinkBuilder checks for this key before it adds the source's own access token.
   */
  ACCESS_TOKEN("NWB"),
  FEATURE_CODE("Feature-Code");

  /**
   * The key text exactly as it is written into the query string.
   */
  private String name;

  QueryParameters(final String name) {
    this.name = name;
  }

  public String getName() {
    return this.name;
  }


  public static void addAccessToken(final Map<String, String> parameters, final String value) {
    // only add accessToken if it's not empty
    if (!LinkBuilder.isStringEmpty(value)) {
      parameters.put(ACCESS_TOKEN.getName(), value);
    }
  }

  /**
   * Each of the four crop bounds is checked on its own, so a partial crop adds only the bounds
   * that are non-empty.
   */
  public static void addCroppedImage(final Map<String, String> parameters, final String subX1, final String subX2, final String subY1,
                               final String subY2) {
    if(!LinkBuilder.isStringEmpty(subX1)) {
        parameters.put(SUB_X_1.getName(), subX1);
    };
    if(!LinkBuilder.isStringEmpty(subX2)) {
        parameters.put(SUB_X_2.getName(), subX2);
    };
    if(!LinkBuilder.isStringEmpty(subY1)) {
        parameters.put(SUB_Y_1.getName(), subY1);
    };
    if(!LinkBuilder.isStringEmpty(subY2)) {
        parameters.put(SUB_Y_2.getName(), subY2);
    };
  }

  public static void addFeatureCode(final Map<String, String> parameters, final String value)  {
    if (!LinkBuilder.isStringEmpty(value)) {
      parameters.put(FEATURE_CODE.getName(), value);
    }
  }

  /**
   * Example: width 120 and height null give only "tw" = "120".
   */
  public static void addSize(final Map<String, String> parameters, final Integer width, final Integer height) {
    if (width != null) {
      parameters.put(WIDTH.getName(), String.valueOf(width));
    }
    if (height != null) {
      parameters.put(HEIGHT.getName(), String.valueOf(height));
    }
  }

  /**
   * Example: TRUE is stored as "true" and FALSE as "false"; the same holds for the other two
   * Boolean helpers.
   */
  public static void addAutoRotation(final Map<String, String> parameters, final Boolean autoRotation) {
    if (autoRotation != null)
      parameters.put(AUTO_ROTATION.getName(), String.valueOf(autoRotation));
  }

  public static void addIgnorePivot(final Map<String, String> parameters, final Boolean ignorePivot) {
    if (ignorePivot != null)
      parameters.put(IGNORE_PIVOT.getName(), String.valueOf(ignorePivot));
  }

  public static void addStrict(final Map<String, String> parameters, final Boolean strict) {
    if (strict != null)
      parameters.put(STRICT.getName(), String.valueOf(strict));
  }
}
