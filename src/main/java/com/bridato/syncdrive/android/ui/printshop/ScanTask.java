/*
 * Runs CloudPrintScanner.processUris off the main thread and hands the ScanResult to the print
 * shop activity. The first parameter must be the URI list, and any exception there is wrapped as a
 * failed result instead of escaping the background step. In onPostExecute, anything thrown while
 * reading the result or delivering it shows the scanning error dialog.
 */
package com.bridato.syncdrive.android.ui.printshop;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import app.feature.Placeholder;
import app.di.factory2.Result2;

import java.util.List;

public final class ScanTask extends AsyncTask {
    private final CloudPrintScanner scanner;

    /**
     * Must be a PrintShopCloudActivity, since onPostExecute casts it.
     */
    private final PrintShopCallback view;

    public ScanTask(Logger log,
                    Placeholder errorDisplayer,
                    CloudPrintScanner scanner,
                    PrintShopCallback view) {
        super(log, errorDisplayer);
        this.scanner = scanner;
        this.view = view;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Result2 res;
        try {
            res = Result2.success(scanner.processUris((List) params[0]));
        } catch (Exception e) {
            res = Result2.failure(e);
        }
        return res;
    }

    @Override
    protected final void onPostExecute(Object o) {
        Result2 result = (Result2) o;
        // The base class sees the result before it is delivered to the activity.
        super.onPostExecute(result);
        try {
            CloudPrintScanner.ScanResult scanResult = (CloudPrintScanner.ScanResult) result.getValue();
            ((PrintShopCloudActivity)view).onSelectionLoaded(scanResult);

        } catch (Throwable e) {
            ((PrintShopCloudActivity)view).showErrorDialog(R.string.error_while_scanning);

        }
    }
}
