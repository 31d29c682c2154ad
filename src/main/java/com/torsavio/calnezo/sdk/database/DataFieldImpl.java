/*
 * Plain holder behind DataField. Each constructor first chains to the id-only constructor and then
 * fills exactly one value slot, so every getter except getId and the one for that slot returns
 * null. Nested fields are made by passing a list of other DataField objects as subfields.
 */
package com.torsavio.calnezo.sdk.database;

import app.vcard.ValueList;
import com.torsavio.calnezo.sdk.utils.VersitDate;

import java.util.List;

public final class DataFieldImpl implements DataField {
  private int id;
  private String stringValue;
  private byte[] binaryValue;
  private VersitDate date;
  private RecurrenceRule recurrenceRule;
  private List<DataField> subFields;
  private ValueList parameter;

  public DataFieldImpl(int id) {
    this.id = id;
  }

  /**
   * Constructor for temporal fields
   */
  public DataFieldImpl(int id, VersitDate date) {
    // Only the date slot is set here, so every other value getter of this instance returns null.
    this(id);
    this.date = date;
  }

  public DataFieldImpl(int id, byte[] bytes) {
    this(id);
    binaryValue = bytes;
  }

  public DataFieldImpl(int id, RecurrenceRule recurrenceRule) {
    this(id);
    this.recurrenceRule = recurrenceRule;
  }

  public DataFieldImpl(int id, String string) {
    this(id);
    stringValue = string;
  }

  public DataFieldImpl(int id, List<DataField> subFields) {
    this(id);
    // The list reference is kept as given, so later changes made through the caller's list show up
    // in getSubFields.
    this.subFields = subFields;
  }

  /**
   * Chains to the id constructor like the others; the parameter is named i but is still the field
   * id.
   */
  public DataFieldImpl(int i, ValueList parameter) {
    this(i);
    this.parameter = parameter;
  }

  @Override
  public final ValueList getParameter() {
    return parameter;
  }

  @Override
  public final List<DataField> getSubFields() {
    return subFields;
  }

  @Override
  public final RecurrenceRule getRecurrenceRule() {
    return recurrenceRule;
  }

  @Override
  public final VersitDate getDateValue() {
    return date;
  }

  @Override
  public final byte[] getBinaryValue() {
    // Returns the held array itself, so a caller that writes into it changes this field's value.
    return binaryValue;
  }

  @Override
  public final String getStringValue() {
    return stringValue;
  }

  @Override
  public final int getId() {
    return id;
  }
}
