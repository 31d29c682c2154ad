/*
 * Completion callback for the album download that PrintServiceUtil.startPrintShop starts. It
 * receives the downloaded items as a List and dismisses the progress dialog shown during the
 * download. It then continues the flow through routeSelectedItems, using the fields of the
 * original request.
 */
package app.di.factory2;

import android.app.Dialog;

import androidx.compose.animation.core.e_2;

import com.bridato.syncdrive.android.ui.printshop.PrintShopParams;

import java.util.List;

final class CartCountCallback extends e_2 {
    final app.di.factory2.PrintServiceUtil printService;
    final Dialog dialog;
    final PrintShopParams request;

    @Override
	public final void onSuccess(Object result) {
		List items = (List) result;
		Dialog dialog2 = dialog;
		// Dismissal is posted to the activity's UI thread. It is skipped when the dialog is
		// absent, already hidden, or the request has no activity, but routing still runs in each
		// of these cases.
		if (dialog2 != null && dialog2.isShowing() && request.getActivity() != null) {
			request.getActivity().runOnUiThread(new app.di.factory2.DismissDialogRunnable(this));
		}
		PrintServiceUtil printService = this.printService;
		printService.routeSelectedItems(request.getActivity(), request.getFragment(), items, request.getSubtitle(), request.isFlag(), request.getHeader(), request.getTag(), request.getMaxCount(), request);
	}

    CartCountCallback(app.di.factory2.PrintServiceUtil printService, Dialog dialog,
            PrintShopParams request) {
        super();
        this.printService = printService;
        this.dialog = dialog;
        this.request = request;
    }
}
