/*
 * Turns numeric gallery filter codes (1 photos, 2 videos, 3 saved stories, 4 documents, 5 music)
 * into list labels, search query strings, view type names and flags on a ListQueryDto, and
 * persists the selections in PreferenceStore. Selected filters are stored as a JSON object of code
 * to boolean under a key built from the view name. Loading falls back to reading an older single
 * int under the GALLERY key and rewriting it as that map. Date range handling is delegated to
 * DateRangeManager, and feature flags are read through the FeatureChecker provider on each check.
 */
package app.gallery.filter;

import android.app.Application;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.application.BaseApplication;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.filter.FilterDataModel;

import apiconfig.FeatureChecker;

import daterange.DateRangeManager;

import preferences.PreferenceStore;

import app.service2.StoriesFeatureFlag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared Filter helper.
 */

public final class FilterManager {

    private final Logger logger;
    /**
     * Kept as a provider and resolved on every flag check instead of once at construction.
     */
    private final javax.inject.Provider<FeatureChecker> settingsProvider;
    /**
     * Refreshed by resolveGalleryType when server highlights are enabled.
     */
    private final StoriesFeatureFlag sourcesHelper;
    private final Resources resources;
    protected final Application application;
    /**
     * Not final; resetHelper tolerates null here, but updateSourceFilter, formatDateRange and
     * getDateRange call it directly.
     */
    protected DateRangeManager dateRangeHelper;
    /**
     * Used by saveFilterOption; the load, restore and save-options methods use a PreferenceStore
     * passed as an argument instead.
     */
    public final PreferenceStore preferences;

    /**
     * Package-private; instances come from FilterManagerFactory.
     */
    FilterManager(Logger logger, javax.inject.Provider<FeatureChecker> settingsProvider, StoriesFeatureFlag sourcesHelper,
                  Resources resources, Application application, DateRangeManager dateRangeHelper,
                  PreferenceStore preferences) {
        super();
        this.logger = logger;
        this.settingsProvider = settingsProvider;
        this.sourcesHelper = sourcesHelper;
        this.resources = resources;
        this.application = application;
        this.dateRangeHelper = dateRangeHelper;
        this.preferences = preferences;
    }

    /**
     * Writes true at filterName when it equals selected, otherwise false at index;
     * restoreSelectedFilters always passes an index equal to filterName, so both cases land on the
     * same key.
     */
    private void putFilterState(final int selected, final SparseBooleanArray filterOption, final int index,
                                final int filterName) {
        if (filterName == selected) {
            filterOption.put(filterName, true);
        } else {
            filterOption.put(index, false);
        }
    }

    /**
     * Builds one FilterDataModel per code in input order, keeping the code and its localized
     * label; a code outside 1 to 5 still gets an entry, with an empty title.
     */
    public final List<FilterDataModel> createFilterItems(List<Integer> filterOptions) {
        final ArrayList<FilterDataModel> filterItems;
        String title;
        filterItems = new ArrayList<>();
        for (Integer option : filterOptions) {
            int filterOption = option;
            title = "";
            switch (filterOption) {
                case 1:
                    title = resources.getString(R.string.filter_photos);
                    break;
                case 2:
                    title = resources.getString(R.string.filter_videos);
                    break;
                case 3:
                    title = resources.getString(R.string.filter_saved_stories);
                    break;
                case 4:
                    title = resources.getString(R.string.filter_documents);
                    break;
                case 5:
                    title = resources.getString(R.string.filter_music);
                    break;
            }
            filterItems.add(new FilterDataModel(title, filterOption));
        }
        return filterItems;
    }

    public final void resetHelper() {
        // Skips the call when no DateRangeManager is held.
        if (dateRangeHelper != null) {
            dateRangeHelper.clearPresenter();
        }
    }

    public final void updateSourceFilter(final String selectedFilterKey) {
        // Resets the date range whenever the source filter changes: null goes to setDateRange
        // first and then to saveDateRange for the given key.
        dateRangeHelper.setDateRange(null);
        dateRangeHelper.saveDateRange(null, selectedFilterKey);
    }

    /**
     * Returns 4 for GALLERY_FAMILY_SHARE (compared case-insensitively) and 2 for any other value;
     * restoreSelectedFilters uses the result as the highest filter code to rebuild. It also
     * refreshes StoriesFeatureFlag when server highlights are enabled, though the result does not
     * depend on that; from must be non-null.
     */
    public final int resolveGalleryType(final String from) {
        if (settingsProvider.get().isServerHighlightsEnabled()) {
            sourcesHelper.refresh();
        }
        final int returnValue;
        returnValue = 2;
        if (from.equalsIgnoreCase("GALLERY_FAMILY_SHARE")) {
            return 4;
        }
        return returnValue;
    }

    public final String buildFilterQuery(List<Integer> filterOptions) {
        final StringBuilder queryStringBuilder;
        Iterator<Integer> iterator;
        int filterOption;
        queryStringBuilder = new StringBuilder();
        iterator = filterOptions.iterator();
        do {
            if (!iterator.hasNext()) {
                return queryStringBuilder.toString();
            }
            filterOption = (int) iterator.next();
            // A separator goes in only once some text has already been written.
            if (queryStringBuilder.length() != 0) {
                queryStringBuilder.append(" OR ");
            }
            switch (filterOption) {
                case 1:
                    queryStringBuilder.append("contentType:image/*");
                    break;
                case 2:
                    queryStringBuilder.append("contentType:video/*");
                    break;
                case 3:
                    queryStringBuilder.append("(contentType:video/* AND said:notnull)");
                    break;
                case 4:
                    queryStringBuilder.append("file:true");
                    break;
                case 5:
                    queryStringBuilder.append("contentType:audio/*");
                    break;
            }
        } while (true);
    }

    /**
     * Applies the selected filters to the query and returns the view type that matches them.
     */
    public final String applyFilters(String from, List<Integer> filterOptions, ListQueryDto listQueryDto) {
        // A null list returns from unchanged and leaves the DTO alone.
        if (filterOptions != null) {
            final int size;
            size = filterOptions.size();
            if (size > 0) {
                // from must be non-null here, since a switch on a String dereferences it.
                switch (from) {
                    // Family share and map views keep their view type and only receive the OR
                    // query from buildFilterQuery; a null DTO just skips the query.
                    case "GALLERY_FAMILY_SHARE":
                        if (listQueryDto != null) {
                            listQueryDto.setFilterQuery(buildFilterQuery(filterOptions));
                        }
                        from = "GALLERY_FAMILY_SHARE";
                        break;
                    case "GALLERY_MAP":
                        if (listQueryDto != null) {
                            listQueryDto.setFilterQuery(buildFilterQuery(filterOptions));
                        }
                        from = "GALLERY_MAP";
                        break;
                    // The plain gallery maps the selection to a view type: [1] gives PICTURE, [2]
                    // or [3] gives MOVIE, [1, 2] and [1, 3] stay GALLERY, [2, 3] gives MOVIE, and
                    // three codes give GALLERY. Matching depends on list order, so [3, 2] stays
                    // GALLERY, as do single codes 4 and 5.
                    case "GALLERY":
                        if (1 == size) {
                            int filterOption = filterOptions.get(0);
                            if (1 == filterOption) {
                                from = "PICTURE";
                            } else if (2 == filterOption || 3 == filterOption) {
                                from = "MOVIE";
                            }
                        } else if (2 == size) {
                            int firstOption = filterOptions.get(0);
                            int secondOption = filterOptions.get(1);
                            if (1 == firstOption && 2 == secondOption || 1 == firstOption && 3 == secondOption) {
                                from = "GALLERY";
                            } else if (2 == firstOption && 3 == secondOption) {
                                from = "MOVIE";
                            }
                        } else if (3 == size) {
                            from = "GALLERY";
                        }
                        break;
                    default:
                        // Any other view type is returned as passed.
                        return from;
                }
            } else {
                final boolean equals;
                // An empty selection clears the filter query, but only for family share and map
                // views.
                equals = "GALLERY_FAMILY_SHARE".equals(from) || "GALLERY_MAP".equals(from);
                if (equals && listQueryDto != null) {
                    listQueryDto.setFilterQuery("");
                }
            }
        }
        return from;
    }

    public final String lookupString(final String from) {
        // Requires application to be a BaseApplication; otherwise the cast throws
        // ClassCastException.
        return ((BaseApplication) application).getRepositoryLabel(from);
    }

    public final SparseBooleanArray loadSavedFilterOptions(String from, PreferenceStore preferences) {
        final String key;
        // Same key format that saveFilterOptions writes and restoreSelectedFilters reads for
        // GALLERY.
        key = String.format("dvffb_%s_1", from);
        SparseBooleanArray savedFilterOptions;
        savedFilterOptions = new SparseBooleanArray();
        try {
            // Reads the JSON map written by saveFilterOptions, e.g. {"1":false,"2":true}, into a
            // SparseBooleanArray keyed by code; empty stored text gives an empty result.
            String string2 = preferences.getString(key);
            if (!string2.isEmpty()) {
                final JSONObject jsonFilterOptions;
                jsonFilterOptions = new JSONObject(string2);
                for (Iterator<String> iterator = jsonFilterOptions.keys(); iterator.hasNext(); ) {
                    String next = iterator.next();
                    // The boolean cast throws ClassCastException when a stored value is not a
                    // Boolean.
                    savedFilterOptions.put(Integer.parseInt(next), (boolean) jsonFilterOptions.get(next));
                }
                logger.d("a", "getSavedFilterOptionsFromPrefs %s ", savedFilterOptions);
            }
        } catch (ClassCastException exception) {
            // A ClassCastException, from reading the key or from casting a value, is treated as
            // the older int format and passed to restoreSelectedFilters, which always reads the
            // GALLERY key whatever from is.
            logger.e("a", " getSavedFilterOptionsFromPrefs ClassCastException ", exception, new Object[0]);
            savedFilterOptions = restoreSelectedFilters(preferences);
        } catch (JSONException exception) {
            // On malformed JSON the method logs and returns what was read before the failure,
            // which is nothing if parsing itself failed.
            logger.e("a", " getSavedFilterOptionsFromPrefs JSONException ", exception, new Object[0]);
        }
        return savedFilterOptions;
    }

    public final List<String> loadSavedSourcesOptions(String from, PreferenceStore preferences) {
        final String key;
        key = String.format("dvfvsb_%s_1", from);
        String string1;
        // Reads a JSON array of source names stored for from; empty text gives an empty list, and
        // malformed JSON gives the entries read before the error.
        string1 = preferences.getString(key);
        final ArrayList<String> sourcesOptions;
        sourcesOptions = new ArrayList<>();
        if (!string1.isEmpty()) {
            try {
                final JSONArray savedSourcesOptions;
                savedSourcesOptions = new JSONArray(string1);
                for (int i = 0; i < savedSourcesOptions.length(); i++) {
                    sourcesOptions.add(savedSourcesOptions.getString(i));
                }
                logger.d("a", "getSavedSourcesOptionsFromPrefs %s ", sourcesOptions);
            } catch (JSONException exception) {
                logger.e("a", " getSavedSourcesOptionsFromPrefs JSONException ");
            }
        }
        return sourcesOptions;
    }

    public final String formatDateRange(final String viewType) {
        final DateRange dateRange;
        final String returnValue;
        returnValue = null;
        // Returns null when no range is saved for viewType; otherwise it formats the start and end
        // dates through DateRangeManager.
        if ((dateRange = getDateRange(viewType)) != null) {
            return dateRangeHelper.formatDateRange2(application, dateRange.getStartDate(), dateRange.getEndDate());
        }
        return returnValue;
    }

    /**
     * Converts the single selected filter stored as an int into the boolean map format.
     */
    public final SparseBooleanArray restoreSelectedFilters(PreferenceStore preferences) {
        final String key;
        // This is the same dvffb key that newer code fills with a JSON string, but here it is read
        // as an int.
        key = String.format("dvffb_%s_1", "GALLERY");
        int selected;
        try {
            selected = preferences.getInt(key, 0);
        } catch (ClassCastException exception) {
            logger.e("a", " restorePreviouslySelectedFilterOption ClassCastException ", exception, new Object[0]);
            // A stored value that is not an int counts as no selection.
            selected = 0;
        }
        // Removed before any rewrite, so a zero or unreadable value leaves the key empty
        // afterwards.
        preferences.remove(key);
        SparseBooleanArray selectedFilters;
        selectedFilters = new SparseBooleanArray();
        if (selected != 0) {
            selectedFilters = new SparseBooleanArray();
            final int galleryType;
            // For GALLERY this is 2, so the loop writes codes 1 and 2: a stored 2 gives {1: false,
            // 2: true}, and a stored 3 gives {1: false, 2: false}.
            galleryType = resolveGalleryType("GALLERY");
            for (int i = 1; i <= galleryType; i++) {
                switch (i) {
                    case 1:
                        putFilterState(selected, selectedFilters, i, 1);
                        break;
                    case 2:
                        putFilterState(selected, selectedFilters, i, 2);
                        break;
                    case 3:
                        putFilterState(selected, selectedFilters, i, 3);
                        break;
                    default:
                        selectedFilters.put(i, false);
                        break;
                }
            }
            if (selectedFilters.size() > 0) {
                // Writes the map back as JSON under the same key, so the next load reads the newer
                // format.
                saveFilterOptions("GALLERY", selectedFilters, preferences);
            }
        }
        return selectedFilters;
    }

    public final void saveFilterOption(int selectedFilterOption, String galleryType) {
        final String key;
        // -1 means no selection and leaves the stored value untouched; other values go to a dvfsb
        // key, separate from the dvffb map key.
        if (-1 != selectedFilterOption) {
            key = String.format("dvfsb_%s_1", galleryType);
            preferences.putInt(key, selectedFilterOption);
        }
    }

    public final void saveFilterOptions(String key, SparseBooleanArray sparseBooleanArray, PreferenceStore preferences) {
        int i;
        int keyAt;
        boolean valueAt;
        final HashMap<Integer, Boolean> map;
        // key is the view name, not the full preference key. Entries are copied into a HashMap so
        // that Gson writes a JSON object with the integer keys as strings, the form
        // loadSavedFilterOptions parses back.
        map = new HashMap<>();
        final Gson gson;
        gson = new Gson();
        i = 0;
        while (i < sparseBooleanArray.size()) {
            keyAt = sparseBooleanArray.keyAt(i);
            valueAt = sparseBooleanArray.valueAt(i);
            map.put(keyAt, valueAt);
            i++;
        }
        preferences.applyString(String.format("dvffb_%s_1", key), gson.toJson(map));
    }

    public final void fitListViewToContent(ListView listView) {
        final Adapter adapter;
        final int count;
        int measuredHeight;
        ViewGroup.LayoutParams layoutParams;
        // Sets the list height to fit every row; for example, three 48px rows with a 2px divider
        // give 3*48 + 2*3 = 150px. Does nothing when there is no adapter.
        if ((adapter = listView.getAdapter()) != null) {
            count = adapter.getCount();
            View view;
            measuredHeight = 0;
            for (int i = 0; i < count; i++) {
                // Each row view is built fresh, with no recycled view passed in.
                view = adapter.getView(i, null, listView);
                // A measure spec of 0 is UNSPECIFIED with size 0, so each row reports its natural
                // height.
                view.measure(0, 0);
                measuredHeight += view.getMeasuredHeight();
            }
            layoutParams = listView.getLayoutParams();
            // Adds one divider per row, which is one more than the gaps between rows.
            layoutParams.height = measuredHeight + listView.getDividerHeight() * count;
            listView.setLayoutParams(layoutParams);
        }
    }

    public final void applyFilterOptionsToDto(List<Integer> filterOptions, ListQueryDto listQueryDto) {
        // Sets the videos and saved-stories flags on a non-null DTO: no selection turns both on,
        // [1] turns both off, [2] or [1, 2] turns on only videos, [3] or [1, 3] turns on only
        // saved stories, and [2, 3] or any three codes turn both on. Other combinations, including
        // reversed pairs, leave the flags as they were.
        if (filterOptions == null || filterOptions.isEmpty()) {
            listQueryDto.setVideosFilter(true);
            listQueryDto.setSavedStoriesFilter(true);
            return;
        }
        final int size;
        size = filterOptions.size();
        if (1 == size) {
            int filterOption = filterOptions.get(0);
            if (1 == filterOption) {
                listQueryDto.setVideosFilter(false);
                listQueryDto.setSavedStoriesFilter(false);
            }
            if (2 == filterOption) {
                listQueryDto.setVideosFilter(true);
                listQueryDto.setSavedStoriesFilter(false);
            }
            if (3 == filterOption) {
                listQueryDto.setSavedStoriesFilter(true);
                listQueryDto.setVideosFilter(false);
            }
        } else if (2 == size) {
            int firstOption = filterOptions.get(0);
            int secondOption = filterOptions.get(1);
            if (1 == firstOption && 2 == secondOption) {
                listQueryDto.setVideosFilter(true);
                listQueryDto.setSavedStoriesFilter(false);
            } else if (1 == firstOption && 3 == secondOption) {
                listQueryDto.setSavedStoriesFilter(true);
                listQueryDto.setVideosFilter(false);
            } else if (2 == firstOption && 3 == secondOption) {
                listQueryDto.setVideosFilter(true);
                listQueryDto.setSavedStoriesFilter(true);
            }
        } else if (3 == size) {
            listQueryDto.setVideosFilter(true);
            listQueryDto.setSavedStoriesFilter(true);
        }
    }

    public final boolean isFeatureEnabled() {
        // Read through the FeatureChecker provider on each call.
        return settingsProvider.get().isSortAndFilterByDateRangeEnabled();
    }

    public final boolean isAllTabViewBySourcesEnabled() {
        return settingsProvider.get().isFeatureEnabled("allTabViewBySourcesEnabled");
    }

    public final DateRange getDateRange(final String viewType) {
        // Delegates to DateRangeManager; a null result means no saved range, which formatDateRange
        // checks for.
        return dateRangeHelper.loadDateRange(viewType);
    }
}
