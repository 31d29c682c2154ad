package com.bridato.syncdrive.android.model.datalayer.conn.dto

import java.io.Serializable

/**
 * Holds a start and an end date.
 */
data class DateRange(
    val startDate: Long,
    val endDate: Long
) : Serializable
