package textutil;

import javax.inject.Inject;

/**
 * Injectable stand-in for the static text utilities; its users call no members on it.
 */
public final class TextUtilsWrapper {

    @Inject
    public TextUtilsWrapper() {
    }
}
