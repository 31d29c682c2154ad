package com.minonia.android.features.search.model

/**
 * Thrown when there is no [DescriptionItem] with provided [checkSum]
 */
class DescriptionItemNotFoundException(checkSum: String) : Exception("checksum $checkSum not found")
