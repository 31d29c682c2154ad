/*
 * Shows the support screen as a single-fragment activity, placing a fragment from the injected
 * provider into fragment_container of the all-files layout under a support action-bar title.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bridato.syncdrive.android.model.Constants.AuthResponseStage
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

class SupportActivity : AbstractLauncherActivity() {

    @Inject
    @SuppressLint("FieldSiteTargetOnQualifierAnnotation")
    lateinit var fragmentScreenProvider: javax.inject.Provider<Fragment>

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.all_files_activity)
        setActionBarTitle(R.string.home_btn_support)
        setupActionBar()

        // The fragment is only added when the container is empty, so after recreation the fragment
        // restored by the FragmentManager is kept instead of a second one being added.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val fragment = fragmentScreenProvider.get()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, null)
                    .commit()
        }

    }

    /**
     * Both auth-stage view hooks are left empty here.
     */
    override fun setUpViews(stage: AuthResponseStage, isSwitch: Boolean) {
    }

    override fun refreshViews(toRefresh: Boolean) {
    }

}
