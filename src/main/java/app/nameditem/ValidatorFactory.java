package app.nameditem;

/**
 * Injected into the album name handler; carries no state of its own.
 */
public final class ValidatorFactory {

    public ValidatorFactory() {
    }
}
