package app.factory7;

/**
 * A factory of {@code R}; {@link NullFactory} is the one that produces nothing.
 */
public interface Factory<R> {
}
