package ui.scroll;

/**
 * Receives the row offsets that ClientSyncService measures for the scrubber's list. The task
 * reaches the scroller itself (as the hide timer does), so this type declares no members.
 */
public interface PhoneStorageHandler {
}
