package actions;

/**
 * Marks the factory of the action dialog presenters injected into the data view fragment, which
 * keeps it without calling it.
 */
public class ActionDialogPresenterFactory {
}
