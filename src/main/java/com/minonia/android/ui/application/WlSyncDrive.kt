package com.minonia.android.ui.application

import com.bridato.syncdrive.android.ui.application.AbstractSyncDriveActivity

class WlSyncDrive : AbstractSyncDriveActivity() {

	override fun initDependencies() {
		AppBaseActivityComponentDaggerHelper()
                .apply {
                    init(this@WlSyncDrive)
                    // build() runs after init(this), so the delegate comes from a helper already
                    // bound to this activity.
                    activityDelegate = build()
                }
	}

    override fun fixPersistedState() {
        // The base classes fix the persisted state and run the migrations first.
        super.fixPersistedState()
        // Sets the free-cloud-service flag to true each time persisted state is fixed.
        preferenceStore.putBoolean("FREE_CLOUD_SERVICE_KEY", true)
    }
}
