package com.minonia.mobilecomponents.android.highlights

/**
 * Kind of a highlight. Highlights and smart albums are labelled with their date range,
 * flashbacks with how many years ago they were taken.
 */
enum class HighlightType {
  HIGHLIGHT,
  SMART_ALBUM,
  FLASHBACK
}
