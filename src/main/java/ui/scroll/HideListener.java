package ui.scroll;

/**
 * Told by the hide timer that the scrubber is to be hidden. The timer reaches the scroller
 * itself, so this type declares no members.
 */
public interface HideListener {
}
