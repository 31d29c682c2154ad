/*
 * Read-only view of one typed field: an integer id plus a value held as text, bytes, a date, a
 * recurrence rule, subfields or parameters.
 */
package com.torsavio.calnezo.sdk.database;

import app.vcard.ValueList;
import com.torsavio.calnezo.sdk.utils.VersitDate;

import java.util.List;

public interface DataField {
	public int getId();

	public String getStringValue();

	public byte[] getBinaryValue();

	public VersitDate getDateValue();

	public RecurrenceRule getRecurrenceRule();

	public List<DataField> getSubFields();

	public ValueList getParameter();
}
