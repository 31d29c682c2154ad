package stickyheader;

/**
 * A screen that shows a sticky header above its list. The sticky header listener updates the
 * header through the fragment itself, so this type declares no members.
 */
public interface StickyHeaderHost {
}
