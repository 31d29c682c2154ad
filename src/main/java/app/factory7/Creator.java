package app.factory7;

/**
 * Hands out the {@link Factory} to use for {@code R}.
 */
public interface Creator<R> {
    Factory<R> instance();
}
