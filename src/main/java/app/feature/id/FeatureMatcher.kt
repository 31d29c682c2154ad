/*
 * Declares a predicate that tests a FeatureIdentifier for a match.
 */
package app.feature.id

interface FeatureMatcher {
    fun matches(identifier: FeatureIdentifier): Boolean
}
