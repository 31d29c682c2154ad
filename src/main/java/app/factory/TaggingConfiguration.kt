/*
 * Extends the tagging HTTP configuration with opt-in popup settings, an A/B flag, a check interval
 * in seconds and a user id.
 */
package app.factory

import tagging3.TaggingHttpConfig

interface TaggingConfiguration : TaggingHttpConfig {
    fun isABTestingEnabled(): Boolean

    fun getOptInText(): String

    fun isOptInPopupEnabled(): Boolean

    fun getCheckIntervalSeconds(): Long

    fun getUserUid(): String
}
