/*
 * Hosts the trash can screen as a full activity. After the base setup it shows the trash can
 * fragment container layout, and only then sets up the action bar.
 */
package com.minonia.android.trash.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.minonia.pcloud.android.syncdrive.R

class TrashCanActivity: BaseActivity() {
    @SuppressLint("InflateParams", "WrongConstant", "MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trash_can_fragment_container)
        setupActionBar()
    }
}
