package extras;

/**
 * Type of StoriesGridFragment's extrasComponent field; no member of it is used.
 */
public final class ExtrasComponent {
}
