package ui.settings.noop;

/**
 * An action that the app runs at a few fixed points: before an app update takes over the screen,
 * and when the hibernation popup may be shown. Every point runs {@link #apply()}; a flavour that
 * has nothing to clean up fills the slot with {@link NoOpSettingsAction}.
 */
public interface FileCleanup {

    /**
     * Runs the action.
     */
    void apply();

    /**
     * Runs the action before an app update screen replaces the current one.
     */
    default void cleanUp() {
        apply();
    }

    /**
     * Runs the action once the hibernation popup has been allowed.
     */
    default void onHibernationPopupAllowed() {
        apply();
    }
}
