package deeplinks;

/**
 * The deep linker the application module provides. Its callers only pass it on, so it declares no
 * members.
 */
public interface DeepLinker {
}
