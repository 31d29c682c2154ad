/*
 * Wraps a feature identifier string in a value-equality data class.
 */
package app.feature.id

data class FeatureIdentifier(val identifier: String)
