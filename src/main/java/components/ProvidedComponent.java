package components;

/**
 * The component the application module provides under this type. Its callers only pass it on,
 * so it declares no members.
 */
public interface ProvidedComponent {
}
