/*
 * Contract for building the gallery fragment for given parameters, or a default one.
 */
package app.gallery4

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment

interface FragmentFactory {

    fun createFragment(fragmentParam: FragmentParams): AbstractDataFragment<*>

    fun createDefaultFragment(): AbstractDataFragment<*>
}
