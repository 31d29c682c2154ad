package scroll;

/**
 * A screen whose recycler view a scrubber or a sticky header follows. The helpers reach the
 * screen's list through the fragment itself, so this type declares no members.
 */
public interface ScrollHost {
}
