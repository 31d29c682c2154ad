package listing;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;

/**
 * Receives the pages a paging mechanism loads for a list: the adapters that show them, the
 * carousel, and the tasks that walk a whole collection page by page.
 *
 * @param <T> the kind of item in the pages
 */
public interface DataSetListener<T extends AbstractDescriptionItem> {

    /**
     * A page arrived. isEqualContent is true when it holds what the listener already has, so no
     * redraw is needed for it.
     */
    void onDataSetChanged(DescriptionContainer<T> container, boolean isEqualContent);

    /** No page could be loaded; exception is null when the cause is unknown (offline, cancelled). */
    void onError(Exception exception);

    /** The name the response runnable reports a missing page under. */
    default void onDataSetNotProvided(Exception exception) {
        onError(exception);
    }

    /** The name the dynamic-list mechanism reports a failed load under. */
    default void onLoadError(Exception exception) {
        onError(exception);
    }

    /**
     * The listener's pages were dropped (the names the add-collection tasks use); a listener that
     * only collects pages keeps what it has.
     */
    default void dataSetCleared() {
        onDataSetCleared();
    }

    default void onDataSetCleared() {
    }

    /** The repository paths of the item at index, for paging from a detail screen; null if none. */
    String[] getRepoPaths(int index);

    /**
     * Redraws the listener's views on the UI thread. Listeners that only collect pages (tasks,
     * loaders) have no views, so for them there is nothing to redraw.
     */
    default void notifyDataSetChangedOnUi() {
        onRefresh();
    }

    /** The name StoryAdapter redraws under. */
    default void onRefresh() {
    }
}
