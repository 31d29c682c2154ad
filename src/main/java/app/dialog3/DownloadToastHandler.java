/*
 * Extends the batch download controller so that each batch event it overrides becomes a message
 * for the user: a blocked download opens a warning screen, and the other events show toasts. The
 * event hooks do not show a toast directly. They wrap it in a TextToastTask or ToastTask and hand
 * it to the inherited postToHandler. That task later calls back into the static show methods,
 * which read this instance's private toaster.
 */
package app.dialog3;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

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
import com.minonia.pcloud.android.syncdrive.R;
import javax.inject.Provider;
import sync.download.batch.DownloadController;

/**
 * Download controller that reports its progress and problems to the user through toasts.
 */
public final class DownloadToastHandler extends DownloadController {

	private final LargeFileWarningIntentFactory intentFactory;

	private final ToastHelper toaster;

	private final AppLabelReplacer stringResolver;

	public DownloadToastHandler(ToastHelper toaster, DownloadDescriptionItemHolder transportClient,
	                            Provider<DescriptionBundleBuilder> syncTaskHelper, ItemFactory requestFactory,
			PlaylistQuery downloadQueue, FileController restoreQueue, NotificationFacade dialogs,
			DownloadQueue dialogController, Logger utilities, Provider<CancelAllTask> notificationController,
			LargeFileWarningIntentFactory intentFactory, Context appContext, SncConfigManager preferences,
			ThreadUtils threadUtils, Looper looper, AppLabelReplacer stringResolver) {

		// The method references defer Provider.get() until the superclass invokes them, so each
		// invocation resolves the provider again instead of fixing one instance at construction.
		super(transportClient, syncTaskHelper::get, requestFactory, downloadQueue, restoreQueue, dialogs, dialogController,
				utilities, notificationController::get, appContext, preferences, threadUtils, looper);
		this.toaster = toaster;
		this.intentFactory = intentFactory;
		this.stringResolver = stringResolver;
	}

	@Override
	protected void onDownloadBlocked(String warning) {
		Intent intent = intentFactory.getWarningIntent(appContext, warning);
		// NEW_TASK is required when starting an activity from a non-Activity context. NO_HISTORY
		// keeps the warning out of the back stack once the user leaves it. CLEAR_TOP closes any
		// activities above an existing instance of the warning.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		appContext.startActivity(intent);
	}

	@Override
	protected void onBatchStarted() {
		String text = stringResolver.getStringWithLabel(R.string.preparing_search_download_toast);
		// Text toasts go through TextToastTask, which always shows them long.
		postToHandler(new TextToastTask(this, text));
	}

	public static void showTextToast(final DownloadToastHandler controller, final String text, final boolean showLong) {
		controller.toaster.makeToastFromText(text, showLong ? Toast.LENGTH_LONG
				: Toast.LENGTH_SHORT).show();
	}

	public static void showResourceToast(final DownloadToastHandler controller, final int resId, final boolean showLong) {
		controller.toaster.makeToastFromResource(resId, showLong ? Toast.LENGTH_LONG
				: Toast.LENGTH_SHORT).show();
	}

	/**
	 * Mode 0 makes ToastTask treat viewId as the string resource and false as showLong, so these
	 * toasts are always short.
	 */
	final void showResourceToastOnUi(final int resId) {
		postToHandler(new ToastTask(this, resId, false, 0));
	}

	@Override
	protected void onNoItems() {
		showResourceToastOnUi(R.string.item_not_added_to_download_toast);
	}

	@Override
	protected void onBatchReady(boolean isRestore, boolean isPartiallyQueued) {
		int resourceId;
		// For example, a download batch (isRestore false) that was only partly queued picks
		// item_not_added_to_download_toast, the same text that onNoItems shows.
		if (isRestore) {
			resourceId = isPartiallyQueued ? R.string.item_not_added_to_restore_toast
					: R.string.no_items_added_to_restore_toast;
		} else {
			resourceId = isPartiallyQueued ? R.string.item_not_added_to_download_toast
					: R.string.no_items_added_to_download_toast;
		}
		showResourceToastOnUi(resourceId);
	}

	@Override
	protected void onEmptyBatch(boolean isRestore) {
		int resourceId = isRestore ? R.string.no_items_to_restore_toast : R.string.no_items_to_download_toast;
		showResourceToastOnUi(resourceId);
	}

	@Override
	protected void onBatchError() {
		showResourceToastOnUi(R.string.preparing_search_download_error_toast);
	}

}
