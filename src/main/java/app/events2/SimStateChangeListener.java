/*
 * Reacts to SIM state broadcasts by starting the NAB utility's MDN change check once per SIM load.
 */
package app.events2;

import android.content.Intent;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;

public final class SimStateChangeListener implements SimStateReceiver.SimStateListener {
    private final Logger logger;
    private final NabUtil nabUtil;
    private final SimStateReceiver receiver;
    private boolean listening = false;
    protected boolean simLoaded;

    public SimStateChangeListener(Logger logger, NabUtil nabUtil, SimStateReceiver receiver) {
        this.logger = logger;
        this.nabUtil = nabUtil;
        this.receiver = receiver;
    }

    @Override
    public final void onSimStateChanged(Intent intent) {
        // The state comes from the "ss" extra. A missing extra gives null, which matches neither
        // branch.
        String simState = intent.getStringExtra("ss");
        logger.e("SimStateChangeReceiver", "SimStateChangeListener onSimStateChanged() SimState: %s", simState);
        if ("LOADED".equals(simState)) {
            // simLoaded filters out repeated LOADED events. For example, LOADED, LOADED, ABSENT,
            // LOADED starts the check thread twice, once for each load that follows an absence.
            if (!simLoaded) {
                simLoaded = true;
                nabUtil.startCheckMDNChangeThread();
            }
        } else if ("ABSENT".equals(simState)) {
            simLoaded = false;
        }
    }

    public final void startListening() {
        receiver.addListener(this);
        // The add is posted, and the posted task reads isListening only when it runs.
        // notifyListeners checks it again on every delivery.
        listening = true;
    }

    @Override
    public final boolean isListening() {
        return listening;
    }
}
