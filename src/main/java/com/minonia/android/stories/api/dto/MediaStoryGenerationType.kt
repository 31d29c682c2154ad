package com.minonia.android.stories.api.dto

/**
 * How a story was made: STANDARD stories are built on the device from the user's media, ENHANCED ones are
 * generated with tags. [type] names the kind where it is stored or compared as text (alarm scheduling).
 * Screens pass it on in intents by its ordinal.
 */
enum class MediaStoryGenerationType(val type: String) {
    STANDARD("standard"),
    ENHANCED("enhanced")
}
