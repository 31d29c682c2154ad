// Stand-in (stubs/) for the store's plan and purchase flow, a billing service: it sells nothing, every route is logged.
package compose.injection;

import com.minonia.android.util.Logger;

/**
 * Stand-in for the store's plan and purchase flow (the cloud-for-life offer, plan purchase, storage upgrade), a
 * billing service that cannot be had here. It sells nothing and opens no purchase screen: every route is logged and
 * ends there, so the account stays on its unpaid plan and the screens that hold the router run on.
 */
public final class PlanOfferRouterStandIn implements CloudForLifeRouter {

    private static final String TAG = "PlanOfferRouterStandIn";

    private final Logger log;

    public PlanOfferRouterStandIn(final Logger log) {
        this.log = log;
    }

    private void unavailable(final String route) {
        log.d(TAG, "%s: no plan store here, the account stays unpaid", route);
    }

    @Override public void initialize() { unavailable("initialize"); }
    @Override public void route() { unavailable("route"); }
    @Override public void launchCloudForLife() { unavailable("launchCloudForLife"); }
    @Override public void onRegistrationRequested() { unavailable("onRegistrationRequested"); }
    @Override public void openPlanScreen() { unavailable("openPlanScreen"); }
    @Override public void openPlanActivity() { unavailable("openPlanActivity"); }
    @Override public void launchStorageUpgrade() { unavailable("launchStorageUpgrade"); }
    @Override public void onWhatsNewClosed() { unavailable("onWhatsNewClosed"); }
}
