package app.backup3;

/**
 * Settings the app's common dialogs read when they are created.
 */
public interface DialogSettings {

    /**
     * {@return whether a touch outside a dialog must not cancel it}
     */
    boolean isCancelOnTouchOutsideDisabled();
}
