package result;

/**
 * What ActivityLauncher2 hands to an IntentHandler along with the story it plays: it carries the
 * caller's listener to the player. The player only passes it on and logs it, so this type declares
 * no members.
 */
public interface ResultCallback {
}
