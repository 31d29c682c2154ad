package app.component;

/**
 * Minimal base for component container implementations.
 * Subclasses provide service resolution and factory lookup.
 */
abstract class BaseComponentContainer implements ComponentContainer {
}
