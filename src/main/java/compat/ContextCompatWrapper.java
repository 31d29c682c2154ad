package compat;

/**
 * Injected into screens that need context compatibility helpers; they only hold on to it.
 */
public final class ContextCompatWrapper {
    public ContextCompatWrapper() {
    }
}
