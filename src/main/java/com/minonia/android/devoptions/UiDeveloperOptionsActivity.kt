/*
 * An activity that runs Dagger's AndroidInjection on itself before the inherited FinishActivity
 * onCreate.
 */
package com.minonia.android.devoptions

import android.os.Bundle
import launch.FinishActivity
import com.minonia.android.util.Logger
import dagger.android.AndroidInjection

class UiDeveloperOptionsActivity : FinishActivity() {
    lateinit var devOptions : Logger
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so base-class setup already sees injected fields.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
