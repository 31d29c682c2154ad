/*
 * Mutable recurrence description held in integer fields plus an optional end date. Its equals and
 * hashCode both cover all eight fields, so rules with the same settings compare equal. toString
 * gives a semicolon-separated key=value form.
 */
package com.torsavio.calnezo.sdk.database;

import com.torsavio.calnezo.sdk.utils.VersitDate;

public final class RecurrenceRule {

  private int type;
  /**
   * Starts at 1 rather than 0, so a new rule repeats every single period unless setInterval
   * changes it.
   */
  private int interval = 1;
  private int dayOfWeek;
  private int dayOfMonth;
  private int instance;
  private VersitDate endDate;
  private int occurrences;
  private int endType = 0;

  @Override
  public final boolean equals(Object o) {
    // instanceof is false for null, so equals(null) returns false. Because the class is final, no
    // subclass can break symmetry.
    if (o instanceof RecurrenceRule) {
      return equals((RecurrenceRule) o);
    } else {
      return false;
    }
  }


  /**
   * Private overload chosen by the cast above. It compares the seven integers directly and the end
   * dates null-safely, so two null end dates count as equal.
   */
  private boolean equals(RecurrenceRule rule2) {
    return ((type == rule2.type) && (interval == rule2.interval)
        && (dayOfWeek == rule2.dayOfWeek) && (dayOfMonth == rule2.dayOfMonth)
        && (instance == rule2.instance) && (occurrences == rule2.occurrences)
        && (endType == rule2.endType) && (endDate != null ? endDate.equals(rule2.endDate)
            : rule2.endDate == null));
  }


  @Override
  public final int hashCode() {
    // With defaults, 17 becomes 37 * 17 + 0 = 629 after type, then 629 * 37 + 1 = 23274 after
    // interval. Later steps may overflow and wrap, which is harmless for a hash.
    int hash = 17;
    hash = 37 * hash + type;
    hash = 37 * hash + interval;
    hash = 37 * hash + dayOfWeek;
    hash = 37 * hash + dayOfMonth;
    hash = 37 * hash + instance;
    hash = 37 * hash + occurrences;
    hash = 37 * hash + endType;
    // A null end date leaves the hash unchanged rather than mixing in a constant. This agrees with
    // equals treating two null dates as equal.
    hash = (endDate != null ? 37 * hash + endDate.hashCode() : hash);
    return hash;
  }

  @Override
  public final String toString() {
    // The end date is written as the text null when absent, so the output never throws for a
    // missing date.
    return "type=" + type + ";interval=" + interval + ";day_of_month=" + dayOfMonth
        + ";day_of_week=" + dayOfWeek + ";end_type=" + endType + ";instance=" + instance
        + ";occurrences=" + occurrences + ";end_date="
        + ((endDate != null) ? endDate.toString() : "null");
  }


  public final int getDayOfMonth() {
    return dayOfMonth;
  }


  public final int getDayOfWeek() {
    return dayOfWeek;
  }


  public final VersitDate getEndDate() {
    return endDate;
  }


  public final int getEndType() {
    return endType;
  }


  public final int getInstance() {
    return instance;
  }


  public final int getInterval() {
    return interval;
  }


  public final int getOccurrences() {
    return occurrences;
  }


  public final int getType() {
    return type;
  }


  public final void setDayOfMonth(int dayOfMonth) {
    this.dayOfMonth = dayOfMonth;
  }


  public final void setDayOfWeek(int dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
  }


  public final void setEndDate(VersitDate endDate) {
    this.endDate = endDate;
  }

  public final void setEndType(int endType) {
    this.endType = endType;
  }

  public final void setInstance(int instance) {
    this.instance = instance;
  }


  public final void setInterval(int interval) {
    this.interval = interval;
  }


  public final void setOccurrences(int occurrences) {
    this.occurrences = occurrences;
  }


  public final void setType(int type) {
    this.type = type;
  }
}
