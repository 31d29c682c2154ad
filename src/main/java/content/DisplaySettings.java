package content;

/**
 * Type of StoriesGridFragment's displaySettings field. The fragment passes the injected
 * DescriptionIntents to its item store instead, so no member of this type is used.
 */
public final class DisplaySettings {
}
