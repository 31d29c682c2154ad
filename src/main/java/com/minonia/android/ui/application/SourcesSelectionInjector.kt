/*
 * Builds a SourcesSelectionPresenter for a SourcesSelectionActivity and stores it on the injected
 * activity, together with analytics, dialog, toast and label helpers. The presenter's backup path
 * store comes from a static method on the component. Its view is the activity given to the
 * constructor. Its other inputs are fetched from providers and cast to their declared types.
 */
package com.minonia.android.ui.application

import app.analytics5.AnalyticsService
import app.analytics5.AnalyticsSessionManager
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.features.melvilin.presenter.SourcesSelectionPresenter
import com.minonia.android.features.melvilin.view.SourcesSelectionActivity
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import dagger.android.AndroidInjector
import app.concurrency.DispatcherProvider
import app.toast.ToastHelper

internal class SourcesSelectionInjector(private val mComponent: ApplicationComponentImpl,
                               private val mSourcesSelectionActivity: SourcesSelectionActivity): AndroidInjector<Any> {

	override fun inject(`object`: Any) {
		// Any other object makes this cast throw ClassCastException, and then no field is set.
		val instance = `object` as SourcesSelectionActivity

		// Comes from a static component method that takes this component, not from a provider get.
		val backupPathStore = ApplicationComponentImpl.createSourcesSelection(mComponent)

		val mv = mSourcesSelectionActivity

		// Each cast here throws if a provider returns a different type, which stops injection
		// before the presenter is built.
		val taskExecutorBackup = mComponent.dispatcherProviderProvider.get() as DispatcherProvider
		val excludePathsHelper = mComponent.excludePathsHelperProvider.get() as ExcludePathsHelper
		val localMediaManager = (mComponent.localMediaManagerProvider()).get() as LocalMediaManager
		val log = mComponent.logProvider.get() as Logger
		val analyticsService = mComponent.analyticsServiceProvider.get() as AnalyticsService
		// A new presenter is built on each inject call, so two activities never share one
		// presenter object.
		val presenter = SourcesSelectionPresenter(
				backupPathStore,
				mv,
				taskExecutorBackup,
				excludePathsHelper,
				localMediaManager,
				log,
				analyticsService)
		instance.sourcesSelectionPresentable = presenter
		// A second get on the analytics provider. It is the presenter's instance only if that
		// provider is scoped.
		instance.analyticsService = mComponent.analyticsServiceProvider.get() as AnalyticsService
		instance.analyticsSessionManager = mComponent.analyticsSessionManagerProvider.get() as AnalyticsSessionManager
		instance.dialogFactory = mComponent.dialogFactoryProvider.get() as DialogFactory
		instance.toastFactory = mComponent.toastHelperProvider.get() as ToastHelper
		instance.placeholderHelper = mComponent.appLabelReplacerProvider.get() as AppLabelReplacer

	}
}
