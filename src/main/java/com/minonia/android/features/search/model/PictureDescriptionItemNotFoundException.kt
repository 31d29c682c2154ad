package com.minonia.android.features.search.model

/**
 * Thrown when there is no [PictureDescriptionItem] with provided [checkSum]
 */
class PictureDescriptionItemNotFoundException(checkSum: String) : Exception("checksum $checkSum not found")
