/*
 * Supplies a fragment on request, which may be null.
 */
package app.slideshow.fragment

import androidx.fragment.app.Fragment

interface FragmentProvider {

    /**
     * @return the fragment.
     */
    fun getFragment(): Fragment?
}
