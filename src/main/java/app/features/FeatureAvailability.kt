/*
 * Contract for reporting whether a feature is available, and its code.
 */
package app.features

interface FeatureAvailability {
    fun isAvailable(): Boolean

    fun getFeatureCode(): String
}
