/*
 * Attaches the inherited presenter, after super.onCreate, to the screen supplied by the hosting
 * activity, which must implement TaggingSettingViewProvider, and to an activity-scoped
 * OptInViewModel shared with that activity's other fragments.
 */
package com.minonia.android.tagging.spm.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.minonia.android.tagging.spm.model.OptInViewModel
import com.minonia.android.tagging.spm.views.TaggingSettingViewProvider

class TaggingEmbeddedSettingFragment : TaggingSettingsFragment() {

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(
            (activity as TaggingSettingViewProvider).getScreen(),
            ViewModelProvider(requireActivity()).get(OptInViewModel::class.java)
        )
    }
}
