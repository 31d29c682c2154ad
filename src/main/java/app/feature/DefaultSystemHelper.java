package app.feature;

/**
 * The system helper the configuration manager is built with. SystemHelper declares no operations, so
 * this is its whole implementation.
 */
public final class DefaultSystemHelper implements SystemHelper {
}
