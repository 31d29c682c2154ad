/*
 * Looks up the stored customer ID: call queries the identifiers table for the "customer_id" key
 * and returns the value column of the first row, or null if no row matches.
 */
package com.localytics.androidx;

import android.database.Cursor;

import java.util.concurrent.Callable;

final class IdentifierLookupCallable implements Callable<String>
{
  final AnalyticsHandler database;
  final String customerKey;

  IdentifierLookupCallable(final AnalyticsHandler database)
  {
    this.customerKey = "customer_id";
    this.database = database;
  }

  @Override
  public final String call()
  {
    Cursor cursor = null;
    try
    {
      cursor = database.provider.query("identifiers", AnalyticsHandler.IDENTIFIER_PROJECTION, AnalyticsHandler.IDENTIFIER_SELECTION, new String[] { this.customerKey }, null);
      // The finally block closes the cursor even when getColumnIndexOrThrow throws because the
      // value column is missing.
      return (cursor.moveToFirst()) ? cursor.getString(cursor.getColumnIndexOrThrow("value")) : null;
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
      }
    }
  }
}
