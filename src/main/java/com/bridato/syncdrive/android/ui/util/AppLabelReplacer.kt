package com.bridato.syncdrive.android.ui.util

import android.content.res.Resources
import android.widget.TextView
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import template.PlaceholderTemplate

/**
 * Utility class for replacing the application label, customer label and download URL placeholders
 * in strings with the actual values from resources.
 */
class AppLabelReplacer(private val  resources: Resources, private val log: Logger) : StringProvider {
    
    /**
     * These are placeholder names inside the template text, not resource ids.
     */
    companion object {
        private const val APPLICATION_LABEL = "application_label"
        private const val CUSTOMER_LABEL = "customer_label"
        private const val APPLICATION_DOWNLOAD_URL = "application_download_url"
    }
    
    /**
     * Replaces the application label placeholder in the given string with the actual application label.
     * 
     * @param label the string containing placeholders to be replaced
     * @return the string with the application label inserted, or the original string if it has no valid placeholders
     */
    fun replaceApplicationLabel(label: String): String {
        // The label is read from resources on every call rather than cached.
        val applicationLabel = resources.getString(R.string.application_label)
        
        return try {
            val template = PlaceholderTemplate.of(label)
            template.put(APPLICATION_LABEL, applicationLabel)
            template.format().toString()
        } catch (e: IllegalArgumentException) {
            log.w("z", "No valid placeholders found in $label", e)
            label
        }
    }
    
    /**
     * Replaces the application label, customer label and application download URL placeholders.
     *
     * @param label the string containing placeholders to be replaced
     * @return the string with all supported placeholders replaced, or the original string if it has no valid placeholders
     */
    fun replaceAllLabels(label: String): String {
        // All three values are read even when the string uses none of them.
        val applicationLabel = resources.getString(R.string.application_label)
        val customerLabel = resources.getString(R.string.customer_label)
        val downloadUrl = resources.getString(R.string.application_download_url)
        
        // Any IllegalArgumentException from the template returns the original label unchanged.
        return try {
            PlaceholderTemplate.of(label)
                .with(APPLICATION_LABEL, applicationLabel)
                .with(CUSTOMER_LABEL, customerLabel)
                .with(APPLICATION_DOWNLOAD_URL, downloadUrl)
                .format().toString()
        } catch (e: IllegalArgumentException) {
            log.w("z", "No valid placeholders found in $label", e)
            label
        }
    }
    
    /**
     * Applies label replacement to a TextView's text.
     * This is a convenience method that handles null-safety and text retrieval.
     * 
     * @param textView the TextView whose text should be updated
     */
    fun applyLabelReplacement(textView: TextView?) {
        // Only the application label is replaced here; customer label and download URL
        // placeholders are left as they are.
        textView?.let {
            val currentText = it.text.toString()
            val updatedText = replaceApplicationLabel(currentText)
            it.text = updatedText
        }
    }
    
    /**
     * Gets a string from resources and replaces placeholders with the application label.
     * 
     * @param stringResId the resource ID of the string to process
     * @return the processed string
     */
    override fun getStringWithLabel(stringResId: Int): String {
        // Same result as replaceApplicationLabel on the raw resource string.
        val rawString = resources.getString(stringResId)
        return replaceApplicationLabel(rawString)
    }
    
    /**
     * Gets a string from resources and replaces all supported placeholders.
     * 
     * @param stringResId the resource ID of the string to process
     * @return the processed string
     */
    override fun getStringWithAllLabels(stringResId: Int): String {
        val rawString = resources.getString(stringResId)
        return replaceAllLabels(rawString)
    }
}
