package app.prisadex;

/**
 * Carries the dialog that asked for the contact sources to the sync message handler, which shows
 * them on it. (Its merged compiler-lambda branch, which forwarded javac symbols, is cut.)
 */
public final class ForwardingSymbolHandler
{
    public final Object target;

    public ForwardingSymbolHandler(Object target) {
        this.target = target;
    }
}
