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
        return isPagingActivityForeground();
    }

    /** The name ObtaZoActivity answers {@link #isActive()} under. */
    default boolean isPagingActivityForeground() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    /** A list load finished. */
    default void onLoadFinished() {
        onDataLoaded();
    }

    /** The names LorneTroActivity and PhotosAndVideosDeeplinkingActivity hear {@link #onLoadFinished()} under. */
    default void onDataLoaded() {
        onLoadComplete();
    }

    default void onLoadComplete() {
    }

    /** A picker's list is ready to pick from; AbstractPickerActivity's name. */
    default void onPickerReady() {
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
        return getQuery();
    }

    /** The names other hosts answer {@link #getQueryDto()} under. */
    default QueryDto getQuery() {
        return getCurrentQuery();
    }

    default QueryDto getCurrentQuery() {
        return null;
    }

    default String getQueryString() {
        return null;
    }

    /** The id of the folder the host's list shows, or null when it shows no folder (pickers). */
    default String getCurrentFolderId() {
        return null;
    }

    /** The title of the content the host shows; by default its activity's title. */
    default String getContentTitle() {
        return getDisplayName();
    }

    /** The names PrivateFolderActivity and PhotosAndVideosDeeplinkingActivity answer {@link #getContentTitle()} under. */
    default String getDisplayName() {
        return getTitleText();
    }

    default String getTitleText() {
        return getSubtitle();
    }

    /** The name ArtistViewPager and MusicViewPagerFragment answer {@link #getContentTitle()} under. */
    default String getSubtitle() {
        return getScreenTitle();
    }

    /** The name PlayNowActivity answers {@link #getContentTitle()} under. */
    default String getScreenTitle() {
        Activity activity = getActivity();
        CharSequence title = activity != null ? activity.getTitle() : null;
        return title != null ? title.toString() : null;
    }

    /**
     * The extras the host's screen was started with, or null. Activities and fragments take theirs
     * from their base classes, which is why this has no default here.
     */
    Bundle getExtras();

    default boolean isSelectionAllowed() {
        return isSelectionEnabled();
    }

    /** The names PrivateFolderActivity, PhotosAndVideosDeeplinkingActivity and AbstractPickerActivity answer {@link #isSelectionAllowed()} under. */
    default boolean isSelectionEnabled() {
        return canSelectItems();
    }

    default boolean canSelectItems() {
        return true;
    }

    default boolean isSearchable() {
        return false;
    }

    default void onSelectionChanged(boolean selecting) {
        onSelectionStateChanged(selecting);
    }

    /** The name PrivateFolderActivity hears {@link #onSelectionChanged(boolean)} under. */
    default void onSelectionStateChanged(boolean selecting) {
    }

    /** Selection mode of the host's list turned on or off; PhotosAndVideosDeeplinkingActivity's name. */
    default void setSelectionMode(boolean enabled) {
    }

    /** The host's list dropped its selection. */
    default void clearSelection() {
    }

    default void onVisibilityChanged(boolean visible) {
    }

    /** The host is asked to redraw; a host that redraws through its base class keeps this. */
    default void onRefresh(boolean refresh) {
        onRefreshRequested(refresh);
    }

    /** The name MusicViewPagerFragment hears {@link #onRefresh(boolean)} under. */
    default void onRefreshRequested(boolean delayed) {
        onRefreshRequested();
    }

    /** The name PrivateFolderActivity hears {@link #onRefresh(boolean)} under. */
    default void onRefreshRequested() {
    }

    /** A failed load is to be tried again; LorneTroActivity's name. */
    default void onRetry() {
        onRefreshRequested();
    }

    default void onUpdate() {
    }

    /** Whether the host is the play-now screen (PlayNowActivity). */
    default boolean isPlayNowScreen() {
        return false;
    }

    /** Whether the user may swipe between the host's pages (MusicViewPagerFragment). */
    default boolean canSwipe() {
        return true;
    }

    /** Back was pressed on the host's list; by default the host closes (MusicViewPagerFragment does the same). */
    default void onBackPressedAction() {
        finishActivity();
    }

    /** Whether the host's list refreshes by itself (ArtistViewPager). */
    default boolean isAutoRefreshEnabled() {
        return true;
    }

    /** The page of a paged host settled (ArtistViewPager). */
    default void onPageChangeFinished() {
    }

    /** Story hosts (GridActivity): whether the list shows a story, and the story header's events. */
    default boolean isStoryMode() {
        return false;
    }

    default void onStoryHeaderUpdated() {
    }

    default void onStoryHeaderVisibilityChanged(boolean show) {
    }

    default void onStoryRefreshStarted() {
    }

    default void onNoOpCallback() {
        onNoOp();
    }

    /** The name PrivateFolderActivity hears {@link #onNoOpCallback()} under. */
    default void onNoOp() {
    }

    /** An item is about to be opened from the host's list. */
    default void prepareToOpen() {
    }

    /** A page reached the host's list; itemRangeChanged is true when a redraw was posted. */
    default void onListUpdated(boolean itemRangeChanged) {
        onDataContentChanged2(itemRangeChanged);
    }

    /** The names ObtaZoActivity, ListFragment and AbstractPickerActivity hear {@link #onListUpdated(boolean)} under. */
    default void onDataContentChanged2(boolean itemRangeChanged) {
        onDataChanged();
    }

    default void onDataChanged() {
    }

    /** The host's list was emptied for a new load; ListFragment's name. */
    default void onDataReset() {
    }

    /** Whether the host's list is empty; ListFragment's name. */
    default void setEmptyState(boolean empty) {
    }

    /** A list load finished; the host stops its pull-to-refresh indicator, if it has one. */
    default void hideRefreshIndicator() {
        onDonRefreshComplete();
    }

    /** The names ObtaZoActivity and LorneTroActivity hear {@link #hideRefreshIndicator()} under. */
    default void onDonRefreshComplete() {
        onRefreshComplete(true);
    }

    default void onRefreshComplete(boolean successful) {
    }

    /** Shows or hides the host's progress indicator, if it has one. */
    default void showProgress(boolean show) {
        onLoadingChanged(show);
    }

    /** The name ArtistViewPager and PlayNowActivity hear {@link #showProgress(boolean)} under. */
    default void onLoadingChanged(boolean loading) {
    }

    default void hideProgress() {
        showProgress(false);
    }

    /** Closes the host's activity. */
    default void closeActivity() {
        closeScreen();
    }

    /** The name ArtistViewPager and PlayNowActivity close under. */
    default void closeScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    default void finishActivity() {
        onFinishRequested();
    }

    /** The names PrivateFolderActivity and ObtaZoActivity hear {@link #finishActivity()} under. */
    default void onFinishRequested() {
        onFinishActivity();
    }

    default void onFinishActivity() {
        closeActivity();
    }
}
