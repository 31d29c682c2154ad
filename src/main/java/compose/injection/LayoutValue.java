package compose.injection;

/**
 * Value handed out by the layout factories of this package; callers only pass it on.
 */
public final class LayoutValue {
}
