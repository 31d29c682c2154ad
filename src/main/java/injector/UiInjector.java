package injector;

/**
 * The application's UI injector: the object that injects the views, lists, dialogs and screens which
 * reach the application for their dependencies, and the application itself.
 */
public interface UiInjector<T> extends app.injector.UiInjector<T> {
}
