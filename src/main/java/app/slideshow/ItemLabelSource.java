/*
 * Supplies three label strings: primary, secondary and tertiary.
 */
package app.slideshow;

public interface ItemLabelSource {
  String getPrimary();

  String getSecondary();

  String getTertiary();
}
