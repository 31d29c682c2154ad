/*
 * Sync handler for the determineGED action. It asks the SupportedAccountsService whether the
 * device is a GED device and stores the answer in the session under is_Device_GED. Other actions
 * do nothing beyond the log line.
 */
package ged;

import bundle.EventContext;
import container.ServiceLocator;
import event.Event2;

import com.torsavio.android.handler.BaseSyncHandler;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;

public final class GedDetectionHandler extends BaseSyncHandler {
    @Override
    protected final void handleEventInternal(Event2 event, EventContext eventContext) {
        log.d("a", "GED detection handler");
        if ("sp/action/determineGED".equals(event.getAction())) {
            // The service is looked up by its class name, through the bundle context cast to
            // ServiceLocator.
            Object service = ((ServiceLocator) this.bundleContext).getService(SupportedAccountsService.class.getName());
            SupportedAccountsService supportedAccountsService = (SupportedAccountsService) service;
            boolean isGedDevice = supportedAccountsService.isGedDevice();
            getSession().putBoolean("is_Device_GED", isGedDevice);
        }
    }

    public GedDetectionHandler() {
        super(null);
    }
}
