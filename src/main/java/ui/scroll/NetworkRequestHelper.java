package ui.scroll;

/**
 * The fragment whose list a FastScroller drives. FastScroller reaches the fragment's members
 * through AllSectionFragment, so this type declares none.
 */
public interface NetworkRequestHelper {
}
