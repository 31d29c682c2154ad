/*
 * Holds an optional path Provider, which is null by default.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import javax.inject.Provider

internal class ThumbnailHolder(val pathProvider: Provider<String>? = null)
