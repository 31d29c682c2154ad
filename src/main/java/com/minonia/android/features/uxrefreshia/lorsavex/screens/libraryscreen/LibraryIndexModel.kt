/*
 * Holds a description resource id and a navigation-controller flag.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

data class LibraryIndexModel(
    val displayDescription: Int,
    val useNavController: Boolean)
