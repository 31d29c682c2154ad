/*
 * Background task that, for a print deep link opened by a logged-in non-DV user, chooses between a
 * direct print-shop launch and the login deep-link route. onPreExecute shows a progress dialog and
 * keeps it in progressDialog. doInBackground authenticates the session and asks for a short-lived
 * token. onPostExecute dismisses that dialog and then routes on the token. Every route goes back
 * into the PrintServiceUtil the task was built with, and the task reads that object's
 * collaborators directly.
 */
package app.di.factory2;

import android.app.Activity;
import android.app.Dialog;

import app.feature.Placeholder;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.AsyncTask;

import java.io.IOException;

final class AuthTokenTask extends AsyncTask {
    Dialog progressDialog;
    final app.di.factory2.PrintServiceUtil printService;
    final Activity activity;
    final String purchaseId;
    final String subType;
    final String sourceTag;
    final String deepLinkUrl;

    @Override
    protected final Object doInBackground(Object[] params) {
        String token = null;
        try {
            printService.userSession.authenticate(true, true);
            token = printService.tokenProvider.getShortLivedToken();
        } catch (ModelException | IOException e) {
            printService.logger.d("PrintServiceUtil", "authentication catch, no token so we will do auth");
        }
        return token;
    }

    @Override
	protected final void onPostExecute(Object result) {
		String token = (String) result;
		printService.dialogFactory.dismissOnUiThread(activity, progressDialog);
		// An empty token counts as missing. A missing token reopens the original URL through
		// openPrintsAndGiftsDeepLink. A present token launches the print shop with the purchase id
		// and sub type parsed from that URL.
		if (token == null || token.isEmpty()) {
			printService.logger.d("PrintServiceUtil", "token is null, so we will do auth");
			printService.openPrintsAndGiftsDeepLink(activity, deepLinkUrl, sourceTag);
		} else {
			printService.buildRequestAndLaunch(activity, purchaseId, subType, sourceTag);
		}
	}

    @Override
	protected final void onPreExecute() {
		Dialog dialog = printService.dialogFactory.createProgressDialog(activity, false, null, null);
		progressDialog = dialog;
		printService.dialogFactory.showOnUiThread(activity, dialog);
	}

    AuthTokenTask(app.di.factory2.PrintServiceUtil printService, com.minonia.android.util.Logger logger, Placeholder taskScheduler, Activity activity, String purchaseId, String subType, String source, String deepLinkUrl) {
        super(logger, taskScheduler);
        this.printService = printService;
        this.activity = activity;
        this.purchaseId = purchaseId;
        this.subType = subType;
        this.sourceTag = source;
        this.deepLinkUrl = deepLinkUrl;
    }
}
