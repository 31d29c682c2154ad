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
import n50.d_2;
import q50.a_2;

public final class DownloadToastHandlerFactory implements d_2 {

	private final a_2<ToastHelper> toaster;

	private final a_2<DownloadDescriptionItemHolder> transportClient;

	private final a_2<DescriptionBundleBuilder> syncTaskHelper;

	private final a_2<ItemFactory> requestFactory;

	private final a_2<PlaylistQuery> downloadQueue;

	private final a_2<FileController> restoreQueue;

	private final a_2<NotificationFacade> dialogs;

	private final a_2<DownloadQueue> dialogController;

	private final a_2<Logger> utilities;

	private final a_2<CancelAllTask> notificationController;

	private final a_2<LargeFileWarningIntentFactory> intentFactory;

	private final a_2<Context> context;

	private final a_2<SncConfigManager> preferences;

	private final a_2<ThreadUtils> threadUtils;

	private final a_2<Looper> looper;

	private final a_2<AppLabelReplacer> stringResolver;

	/**
	 * Handles are only stored, and get() is not called on them, so nothing is resolved until this
	 * factory's get() runs. There are no null checks.
	 */
	public DownloadToastHandlerFactory(a_2<ToastHelper> toaster,
			a_2<DownloadDescriptionItemHolder> transportClient,
			a_2<DescriptionBundleBuilder> syncTaskHelper, a_2<ItemFactory> requestFactory,
			a_2<PlaylistQuery> downloadQueue, a_2<FileController> restoreQueue,
			a_2<NotificationFacade> dialogs, a_2<DownloadQueue> dialogController, a_2<Logger> utilities,
			a_2<CancelAllTask> notificationController, a_2<LargeFileWarningIntentFactory> intentFactory,
			a_2<Context> context, a_2<SncConfigManager> preferences, a_2<ThreadUtils> threadUtils,
			a_2<Looper> looper, a_2<AppLabelReplacer> stringResolver) {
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
		// DownloadToastHandler's constructor takes a_2 for those two. The arguments are
		// positional, so their order must follow that constructor exactly.
		return new DownloadToastHandler(toaster.get(), transportClient.get(), syncTaskHelper, requestFactory.get(),
				downloadQueue.get(), restoreQueue.get(), dialogs.get(), dialogController.get(), utilities.get(),
				notificationController, intentFactory.get(), context.get(), preferences.get(), threadUtils.get(), looper.get(), stringResolver.get());
	}
}
