package app.rcs.state;

import app.cylavik.MineVanService;

/**
 * Thin view over MineVanService. Each call asks the service again, so nothing is cached
 * here.
 */
public final class AuthenticationStorage implements RcsFeatureFlags {
    private final MineVanService system;

    public AuthenticationStorage(MineVanService system) {
        this.system = system;
    }

    @Override
    public final boolean isAvailable() {
        return this.system.isEnabled();
    }

    @Override
    public final boolean isRcsMessagesEnabled() {
        return this.system.isAllowed("rcsMessages");
    }
}
