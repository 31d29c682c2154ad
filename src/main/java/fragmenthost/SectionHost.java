package fragmenthost;

/**
 * A screen that shows a sectioned list. The section adapter reaches the screen through the
 * fragment itself, so this type declares no members.
 */
public interface SectionHost {
}
