/*
 * Callback receiving a notification id with two long values, current and total progress.
 */
package app.notification;

public interface ProgressListener {

	void onProgress(int notificationId, long currentProgress, long totalInfoText);
}
