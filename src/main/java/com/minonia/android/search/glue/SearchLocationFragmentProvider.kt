/*
 * Asks the location view to create itself but never supplies a fragment: getFragment always
 * returns null.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.Fragment
import app.slideshow.fragment.FragmentProvider

class SearchLocationFragmentProvider(private val searchLocationViewProvider: SearchLocationView) :
        FragmentProvider {

    override fun getFragment(): Fragment? {
        searchLocationViewProvider.createView()
        return null
    }
}
