package support;

/**
 * Type of StoriesGridFragment's supportComponent field; no member of it is used.
 */
public final class SupportComponent {
}
