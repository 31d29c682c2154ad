package com.minonia.android.analytics.api.abtesting

/**
 * What an A/B test varies on a screen. [attribute] is the key of the variant's value in the campaign's
 * attributes, and the key under which analytics report the variant shown.
 */
enum class AbAttribute(val attribute: String) {
    BUTTON_TEXT("button_text"),
    TEXT_COLOR("text_color"),
    TEXT_STYLE("text_style")
}
