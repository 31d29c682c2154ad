/*
 * Keeps three Boolean LiveData states, each written only by its own setter; assigning value calls
 * LiveData.setValue, which must run on the main thread.
 */
package com.minonia.android.tagging.spm.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OptInViewModel : ViewModel() {
    /**
     * Each LiveData is created lazily on its first setter call and holds no value before that.
     */
    private val enrolledState by lazy { MutableLiveData<Boolean>() }
    private val eligibleState by lazy { MutableLiveData<Boolean>() }
    private val labelEnabledState by lazy { MutableLiveData<Boolean>() }

    fun setEligibleState(newState: Boolean) {
        eligibleState.value = newState
    }

    fun setEnrolledState(newState: Boolean) {
        enrolledState.value = newState
    }

    fun setLabelEnabledState(newState: Boolean) {
        labelEnabledState.value = newState
    }
}
