/*
 * Immutable-looking description of a field: a type, an array of codes and a minimum and maximum
 * value. It is passed in lists to ContentCodec.convert.
 */
package com.torsavio.calnezo.sdk.database;

public final class FieldMapping {

  private final int type;
  private final int[] codes;
  private final int minValue;
  private final int maxValue;
  /**
   * Set to true by the only constructor, so isValid always returns true.
   */
  private final boolean valid;

  public FieldMapping(int type, int[] codes, int minValue, int maxValue) {
    this.type = type;
    // The array is stored by reference and getCodes returns that same array, so changes made
    // through either reference are shared.
    this.codes = codes;
    this.minValue = minValue;
    this.maxValue = maxValue;
    valid = true;
  }


  public final int getType() {
    return type;
  }


  public final int getMaxValue() {
    return maxValue;
  }


  public final int getMinValue() {
    return minValue;
  }


  public final int[] getCodes() {
    return codes;
  }


  public final boolean isValid() {
    return valid;
  }

}
