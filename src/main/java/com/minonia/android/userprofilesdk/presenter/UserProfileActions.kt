/*
 * Declares the presenter side of a create/edit profile screen: starting create or edit requests
 * and building their request model, validating input, reporting errors, finishing or cancelling
 * the screen, setting up views and text watching, and exposing the mode and validity flags.
 * UserProfilePresenter implements it.
 */
package com.minonia.android.userprofilesdk.presenter

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.profile.callback.UserProfileModel

interface UserProfileActions {
    fun requestCreateProfile(firstName: String, lastName: String)

    fun validateInput(): Boolean

    fun buildRequest(firstName: String, lastName: String): UserProfileModel

    fun requestEditProfile(firstName: String, lastName: String, profileCode: String)

    fun showError(subc: Long?)

    fun finishWithResult()

    fun setup(savedInstanceState: Bundle?, view: View)

    fun createTextWatcher(): TextWatcher

    fun cancel()

    fun getUserProfileViewAction(): String

    fun getEditProfile(): Boolean

    fun getCreateProfile(): Boolean

    fun getCreateProfileValid(): Boolean

    fun getEditProfileValid(): Boolean

    fun setErrorTextView(errorTv: TextView)
}
