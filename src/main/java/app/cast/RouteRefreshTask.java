/*
 * Posted to the main-looper handler by CastController.disconnect(), it switches the media router
 * back to its default route.
 */
package app.cast;

final class RouteRefreshTask implements Runnable {
    final CastController owner;

    @Override
    public void run() {

        // The router is created only after startDiscovery() posts its setup, so it may still be
        // null here.
        if (owner.router != null) {
            owner.router.selectRoute(owner.router.getDefaultRoute());
        }
    }

    RouteRefreshTask(CastController instance) {
        owner = instance;
    }
}
