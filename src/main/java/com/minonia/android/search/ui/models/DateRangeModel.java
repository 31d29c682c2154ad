package com.minonia.android.search.ui.models;

import java.util.Date;

import kotlin.Pair;

/**
 * A search model that can filter its results by a date range. A null range means no filter.
 */
public interface DateRangeModel {

    Pair<Date, Date> getDateRange();

    void setDateRange(Pair<Date, Date> dateRange);
}
