/*
 * Exception type carrying only a message string for collection manager failures.
 */
package com.minonia.mobilecomponents.android.collectionmanager.error

public class CollectionManagerException(message: String) : Exception(message)
