/*
 * Button handler for the alert dialogs built by PrintServiceUtil.showConfirmDialog. It carries the
 * arguments needed to continue the print flow once the user presses the button. Its fields map
 * onto launchPrintShopWithItems: sourceLabel is the header, productLabel is the tag and eventId is
 * the analytics event id, while the empty message is always passed as null.
 */
package app.di.factory2;

import android.app.Activity;
import android.content.DialogInterface;

import com.bridato.syncdrive.android.ui.gui.activities.PhotoPrintShopActivity;
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams;

import java.util.List;
import java.util.Objects;

public final class PrintDialogClickListener implements DialogInterface.OnClickListener {
    public final app.di.factory2.PrintServiceUtil printService;
    public final List items;
    public final Activity activity;
    public final String source;
    public final boolean isShare;
    public final String sourceLabel;
    public final String productLabel;
    public final int eventId;
    public final PrintShopParams request;

    @Override
	public final void onClick(DialogInterface dialog, int which) {
		PrintServiceUtil printService = this.printService;
		Objects.requireNonNull(printService);
		// The max-pictures dialog passes null items, and the unsupported-items dialog passes an
		// empty list when nothing was printable. In both cases the click ends the flow without
		// launching: a PhotoPrintShopActivity is finished and finishPrintShopActivity does the
		// remaining cleanup.
		if (items == null || items.isEmpty()) {
			if (activity instanceof PhotoPrintShopActivity) {
				activity.finish();
			}
			printService.finishPrintShopActivity(activity);
		} else {
			printService.launchPrintShopWithItems(activity, items, source, isShare, sourceLabel, null, productLabel, eventId, request);
		}
	}

    public PrintDialogClickListener(app.di.factory2.PrintServiceUtil printService, List items, Activity activity,
            String source, boolean isShare, String sourceLabel, String productLabel, int eventId,
            PrintShopParams request) {
        this.printService = printService;
        this.items = items;
        this.activity = activity;
        this.source = source;
        this.isShare = isShare;
        this.sourceLabel = sourceLabel;
        this.productLabel = productLabel;
        this.eventId = eventId;
        this.request = request;
    }
}
