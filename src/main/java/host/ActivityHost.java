package host;

import android.app.Activity;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;

/**
 * A screen that lists content: the activity, or the fragment or helper inside one, that list
 * adapters and loaders report to. Hosts answer the questions a list asks about the screen it is
 * shown on; a host that has nothing to say about one keeps the default answer.
 */
public interface ActivityHost {

    /** The activity the content is shown in, or null when the host is no longer attached. */
    Activity getActivity();

    /** Whether the host's activity is still there to show results. */
    default boolean isActive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    /** A list load finished. */
    default void onLoadFinished() {
    }

    default boolean isActivityReady() {
        return isActive();
    }

    /** The kind of content the host lists, or null for mixed content. */
    default String getContentType() {
        return null;
    }

    default String getItemType() {
        return getContentType();
    }

    /** The query the host's list shows, or null. */
    default QueryDto getQueryDto() {
        return null;
    }

    default QueryDto getQuery() {
        return getQueryDto();
    }

    default String getQueryString() {
        return null;
    }

    default String getTitle() {
        return null;
    }

    default Bundle getExtras() {
        return null;
    }

    default boolean isSelectionAllowed() {
        return true;
    }

    default boolean isSearchable() {
        return false;
    }

    default void onSelectionChanged(boolean selecting) {
    }

    default void onVisibilityChanged(boolean visible) {
    }

    default void refreshViews(boolean showProgress) {
    }

    default void onRefresh(boolean refresh) {
        refreshViews(refresh);
    }

    default void onUpdate() {
    }

    default boolean shouldDismissProgressDialog() {
        return false;
    }

    default void onNoOpCallback() {
    }

    /** Closes the host's activity. */
    default void closeActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    default void finishActivity() {
        closeActivity();
    }
}
