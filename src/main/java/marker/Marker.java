package marker;

/**
 * Marker interface: it declares no members and only tags the classes that implement it
 * (FoundationUtils).
 */
public interface Marker {
}
