package app.activity.callbacks;

/**
 * Details of an activity attach handed to {@link ActivityCallback}; no callback reads any yet.
 */
public final class ActivityAttachInfo {
}
