package app.backup3;

/**
 * Settings the app's common dialogs read when they are created. ActivityHelper provides them.
 */
public interface DialogSettings {

    /**
     * {@return whether the app runs on a tablet}
     */
    boolean isTablet();

    /**
     * {@return whether a touch outside a dialog must not cancel it}: the same setting seen from
     * the dialog, on for tablets.
     */
    default boolean isCancelOnTouchOutsideDisabled() {
        return isTablet();
    }
}
