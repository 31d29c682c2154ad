/*
 * Implements Navigator2 with empty bodies, so each of its three calls returns without doing
 * anything.
 */
package navigation2;

public final class NoOpNavigator implements Navigator2 {
    @Override
    public final void getIntent() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }
}
