package com.minonia.android.ui.application

import com.minonia.android.util.Converter
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.privatefolder.storage.model.StorageUsageModelImpl
import dagger.android.AndroidInjector
import app.concurrency.DispatcherProvider
import storageapi.StorageUsageApi
import storagemodule.StorageUsageModule
import storagepresenter.StorageUsagePresenter
import storageusage.StorageUsageView
import vault.StorageUsageRepository

internal class StorageUsageInjector(private val mComponent: ApplicationComponent,
						   private val mStorageUsageComponent: StorageUsageModule,
						   private val mStorageUsageView: StorageUsageView): AndroidInjector<Any> {

	override fun inject(`object`: Any) {
		// Any other type throws ClassCastException before any field is set.
		val instance = `object` as StorageUsageView

		val mv = mStorageUsageView

		val module3 = mComponent.storageUsageApiProvider.get() as StorageUsageApi
		val storageRepository = mComponent.storageUsageRepositoryProvider.get() as StorageUsageRepository
		val taskExecutor = mComponent.dispatcherProviderProvider.get() as DispatcherProvider
		// A new model is built on every inject call from the storage API, repository and
		// dispatcher, instead of being taken from the component.
		val storageUsageModel = StorageUsageModelImpl(module3,  storageRepository, taskExecutor)
		val utils = mComponent.converterProvider.get() as Converter
		// The presenter's view is the constructor's view, while the presenter is assigned to the
		// injected object.
		val useCase = StorageUsagePresenter(mv, storageUsageModel, utils)
		instance.presenter = useCase
		instance.dialogFactory = mComponent.dialogFactoryProvider.get() as DialogFactory

	}
}
