package noop;

/**
 * The result callback the application module provides where a caller needs one but ignores the
 * result. Its callers only pass it on, so it declares no members.
 */
public final class NoOpResultCallback {
}
