/*
 * Builds the storage usage presentable for a StorageUsageFragment. A StorageUsageModelImpl over
 * the private folder database, the usage source and the dispatcher is wrapped in a
 * PrivateFolderQuotaImpl, together with the view and a clock utility.
 */
package com.minonia.android.ui.application

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.privatefolder.storage.model.StorageUsageModelImpl
import dagger.android.AndroidInjector
import app.concurrency.DispatcherProvider
import app.layout.CompatUtils
import app.storage.quota.PrivateFolderQuotaImpl
import storageusage.StorageUsageFragment
import storageusage.StorageUsageView

internal class StorageUsageInjector(private val mComponent: ApplicationComponentImpl,
						   private val mStorageUsageComponent: CompatUtils,
						   private val mStorageUsageView: StorageUsageView): AndroidInjector<Any> {

	override fun inject(`object`: Any) {
		// Any object other than a StorageUsageFragment makes this cast throw ClassCastException.
		val instance = `object` as StorageUsageFragment

		val mv = mStorageUsageView

		val storageSource = mComponent.privateFolderUsageSourceBinding.get()
		val database = mComponent.elvoTixDatabaseBinding.get()
		val taskExecutor = mComponent.dispatcherProviderBinding.get() as DispatcherProvider
		// A new model is built on every inject call from the database, the usage source and
		// dispatcher, instead of being taken from the component.
		val storageUsageModel = StorageUsageModelImpl(database, storageSource, taskExecutor)
		val utils = mComponent.clockProviderBinding.get()
		// The view passed here is the StorageUsageView from the constructor, not the fragment
		// being injected.
		val useCase = PrivateFolderQuotaImpl(mv, storageUsageModel, utils)
		instance.storageUsagePresentable = useCase
		instance.dialogFactory = mComponent.dialogFactoryProvider.get() as DialogFactory

	}
}
