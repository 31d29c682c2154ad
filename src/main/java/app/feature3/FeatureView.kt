/*
 * Declares a feature screen that also acts as a DvRequestConfig, exposing feature code, name and
 * labels, plus setters for titles, errors and messages, and progress, refresh and message actions.
 */
package app.feature3

import ixvavio.config.DvRequestConfig

interface FeatureView : DvRequestConfig {
    fun getFeatureCode(): String
    fun getFeatureName(): String
    fun getPrimaryLabel(): String
    fun setPrimaryLabel(label: String)
    fun getDescription(): String
    fun setTitle(title: String)
    fun setSubtitle(subtitle: String)
    fun setErrorMessage(message: String)
    fun hideProgress()
    fun refresh()
    fun showMessage(message: String)
}
