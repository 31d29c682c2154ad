/*
 * Dagger-style factory that keeps one Provider for each DownloadToastHandler constructor parameter
 * and builds a handler from them on demand. The constructor only stores the sixteen handles, so
 * creating the factory resolves no dependency; every lookup happens inside get().
 */
package app.dialog3;

import android.content.Context;
import android.os.Looper;

import app.bundle.DescriptionBundleBuilder;
import app.dialog2.LargeFileWarningIntentFactory;
import app.download3.CancelAllTask;
import app.download3.DownloadQueue;
import app.notification.NotificationFacade;
import app.providers3.ItemFactory;
import app.query2.FileController;
import app.query2.PlaylistQuery;
import app.toast.ToastHelper;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast the result to
 * DownloadToastHandler.
 */
public final class DownloadToastHandlerFactory implements Factory {

	private final Provider<ToastHelper> toaster;

	private final Provider<DownloadDescriptionItemHolder> transportClient;

	/**
	 * Kept as a handle rather than a resolved value, because the handler turns it into a method
	 * reference for its superclass.
	 */
	private final Provider<DescriptionBundleBuilder> syncTaskHelper;

	private final Provider<ItemFactory> requestFactory;

	private final Provider<PlaylistQuery> downloadQueue;

	private final Provider<FileController> restoreQueue;

	private final Provider<NotificationFacade> dialogs;

	private final Provider<DownloadQueue> dialogController;

	private final Provider<Logger> utilities;

	/**
	 * Treated like syncTaskHelper: it is handed over unresolved, so each lookup is left to the
	 * handler's superclass.
	 */
	private final Provider<CancelAllTask> notificationController;

	private final Provider<LargeFileWarningIntentFactory> intentFactory;

	/**
	 * Supplies the appContext that the handler uses to start the large-file warning activity.
	 */
	private final Provider<Context> context;

	private final Provider<SncConfigManager> preferences;

	private final Provider<ThreadUtils> threadUtils;

	/**
	 * Resolved once per get() and given to the handler's superclass together with threadUtils.
	 */
	private final Provider<Looper> looper;

	/**
	 * Resolved once per handler; it fills the label in the text of the batch-started toast.
	 */
	private final Provider<AppLabelReplacer> stringResolver;

	/**
	 * The parameters follow DownloadToastHandler's order, with each value wrapped in a Provider.
	 * None is dereferenced here, so a failing provider only fails when get() runs.
	 */
	public DownloadToastHandlerFactory(Provider<ToastHelper> toaster,
			Provider<DownloadDescriptionItemHolder> transportClient,
			Provider<DescriptionBundleBuilder> syncTaskHelper, Provider<ItemFactory> requestFactory,
			Provider<PlaylistQuery> downloadQueue, Provider<FileController> restoreQueue,
			Provider<NotificationFacade> dialogs, Provider<DownloadQueue> dialogController, Provider<Logger> utilities,
			Provider<CancelAllTask> notificationController, Provider<LargeFileWarningIntentFactory> intentFactory,
			Provider<Context> context, Provider<SncConfigManager> preferences, Provider<ThreadUtils> threadUtils,
			Provider<Looper> looper, Provider<AppLabelReplacer> stringResolver) {
		this.toaster = toaster;
		this.transportClient = transportClient;
		this.syncTaskHelper = syncTaskHelper;
		this.requestFactory = requestFactory;
		this.downloadQueue = downloadQueue;
		this.restoreQueue = restoreQueue;
		this.dialogs = dialogs;
		this.dialogController = dialogController;
		this.utilities = utilities;
		this.notificationController = notificationController;
		this.intentFactory = intentFactory;
		this.context = context;
		this.preferences = preferences;
		this.threadUtils = threadUtils;
		this.looper = looper;
		this.stringResolver = stringResolver;
	}

	@Override
	public final Object get() {
		// Every call builds a new DownloadToastHandler. Most handles are resolved with get() here.
		// syncTaskHelper and notificationController are passed as handles, because
		// DownloadToastHandler's constructor takes Provider for those two. The arguments are
		// positional, so their order must follow that constructor exactly.
		return new DownloadToastHandler(toaster.get(), transportClient.get(), syncTaskHelper, requestFactory.get(),
				downloadQueue.get(), restoreQueue.get(), dialogs.get(), dialogController.get(), utilities.get(),
				notificationController, intentFactory.get(), context.get(), preferences.get(), threadUtils.get(), looper.get(), stringResolver.get());
	}
}
