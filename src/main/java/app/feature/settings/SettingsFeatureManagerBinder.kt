/*
 * Implements SettingsFeatureBinder, holding a Provider of FeatureChecker and declaring no body.
 */
package app.feature.settings

import javax.inject.Provider

import apiconfig.FeatureChecker

class SettingsFeatureManagerBinder(private val featureManagerProvider: Provider<FeatureChecker>) : SettingsFeatureBinder
