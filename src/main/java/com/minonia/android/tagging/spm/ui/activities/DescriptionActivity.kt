package com.minonia.android.tagging.spm.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.minonia.android.tagging.spm.ui.fragments.TaggingDescriptionFragment
import com.minonia.pcloud.android.syncdrive.R

/**
 * Shows the tagging description on its own screen, with the same fragment that
 * SettingTaggingActivity.openDescription shows in place.
 */
class DescriptionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tagging_spm_enable_tagging_activity)
        // After recreation the fragment manager restores the description fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, TaggingDescriptionFragment(), "main.fragment")
                .commit()
        }
    }
}
