package app.di;

/**
 * Injected into the account and main-menu screens; it holds no state and defines no methods of
 * its own, so only its type carries meaning (the screens check that injection set it).
 */
public final class HuxManager {
    public HuxManager() {
    }
}
