/*
 * Contract for a screen that exposes its data fragment, can replace its profile list or add to it,
 * and can be asked to refresh.
 */
package com.minonia.android.features.obtazo.ui

import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import app.profile.model.UserProfileData

interface ObtaZoView {
    val dataViewFragment: DataViewFragment
    fun setProfiles(profiles: List<UserProfileData>)
    fun addProfiles(profiles: List<UserProfileData>)
    fun refresh()
}
