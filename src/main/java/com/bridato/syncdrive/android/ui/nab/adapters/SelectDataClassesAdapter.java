/*
 * Lists selectable data classes in a RecyclerView, optionally under a header row at adapter
 * position 0, and estimates the time and size of the selected ones. setDataClasses replaces the
 * array and tells the registered DataClassesSelectionListeners. showHeader, showCount and
 * showDetails change display flags and refresh the affected rows. The header shifts every item
 * down by one, so the two getDataClassPosition overloads convert between adapter positions and
 * array indexes in each direction. onBindViewHolder keeps a weak reference to the bound header, so
 * onDataClassSelectionChange can refresh the header's details before passing the change on to
 * listeners.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassHelper;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.melvilin.BackupPathHelper;
import com.minonia.pcloud.android.syncdrive.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import apiconfig.FeatureChecker;

import accessibility.AccessibilityAnnouncer;

import app.search.session.SearchSession;

import app.settings.DataClassSetting;

import javax.inject.Provider;

@AutoFactory(allowSubclasses = true)
public class SelectDataClassesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Screens that follow the list get two callbacks: onDataClassesDataChange after each
	 * setDataClasses, and onDataClassSelectionChange whenever the adapter's method of that name is
	 * called.
	 */
	public static interface DataClassesSelectionListener {
		
		void onDataClassesDataChange();		
		
		void onDataClassSelectionChange(DataClass dc);
	}
	
	public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    static final int MINUTES_IN_ONE_HOUR = 60;
    /**
     * For these types, getTotalEstimatedTime bases the estimate on item count; it estimates every
     * other type from maxSize.
     */
    private static final List<String> NON_MEDIA_DATACLASSES =
            Arrays.asList("contacts.sync", "messages.sync", "calllogs.sync");
    private final SearchSession reachability;
    private final Map<String, DataClassSetting> uiDataClassSettingLinks;
    private final DataConverter converter;
	private final AccessibilityAnnouncer accessibilityFeatureManager;
	private final Provider<FeatureChecker> featureManagerProvider;
	private BackupPathHelper backupPathHelper;
	private final DataClassHelper dataClassHelper;
	private AppLabelReplacer placeholderHelper;
    
    private DataClass[] dataClasses;
    private DataClassesInterfaces dataclassesInterfaces;
    private LayoutInflater inflater;
	private List<DataClassesSelectionListener> listeners;
	private boolean showDetails;
	boolean showCount;
	/**
	 * Weak, so the adapter does not keep a detached header holder alive. It is set on each header
	 * bind and cleared when the header is hidden.
	 */
	WeakReference<SelectDataHeaderViewHolder> selectDataHeaderViewHolderRef;
	boolean showHeader;

    public SelectDataClassesAdapter(@Provided final SearchSession reachability,
			@Provided final DataConverter converter,
			@Provided final Provider<FeatureChecker> featureManagerProvider,
			@Provided final Map<String, DataClassSetting> uiDataClassSettingLinks,
			@Provided final AccessibilityAnnouncer accessibilityFeatureManager,
			@Provided final BackupPathHelper backupPathHelper,
			@Provided final DataClassHelper dataClassHelper,
			@Provided final AppLabelReplacer placeholderHelper,
			final DataClassesInterfaces dataclassesInterfaces,
			final LayoutInflater inflater) {
        this.reachability = reachability;
        this.dataclassesInterfaces = dataclassesInterfaces;
        this.inflater = inflater;
        this.uiDataClassSettingLinks = uiDataClassSettingLinks;
        this.converter = converter;
        this.accessibilityFeatureManager = accessibilityFeatureManager;
        this.featureManagerProvider = featureManagerProvider;
        this.backupPathHelper = backupPathHelper;
        this.dataClassHelper = dataClassHelper;
        this.placeholderHelper = placeholderHelper;
        listeners = new ArrayList<>();
    }

    /**
     * Converts an adapter position to an array index. With the header shown, position 3 maps to
     * index 2; without the header the two are equal.
     */
    private int getDataClassPosition(int pos) {
    	return showHeader?pos-1:pos;
    }
    
    /**
     * Splits minutes into whole hours and the remaining minutes, then picks a string by which
     * parts are non-zero, using the short forms when small is true. For example, 135 gives 2 h 15
     * min, 120 gives the hour-only form for 2, and 45 or 0 gives the minute-only form.
     */
    public static CharSequence getTimeSequence(Resources resources, int totalEstimatedTime, boolean small) {
        int hour = totalEstimatedTime / MINUTES_IN_ONE_HOUR;
	    int min = totalEstimatedTime % MINUTES_IN_ONE_HOUR;
        String time = hour > 0
                ? (min > 0
                ? (small ? resources.getString(R.string.time_h_min_abreviate, hour, min)
                : resources.getString(R.string.time_h_min,
                resources.getQuantityString(R.plurals.time_h_min_h, hour, hour),
                resources.getQuantityString(R.plurals.time_h_min_h_min, min, min))
        )
                : (small ? resources.getString(R.string.time_h_abreviate, hour)
                : resources.getQuantityString(R.plurals.time_h, hour, hour)))
		        : (small ? resources.getString(R.string.time_min_abreviate, min)
		        : resources.getQuantityString(R.plurals.time_min, min, min));
	    return time;
    }

    /**
     * Returns null for a null array or an out-of-range index instead of throwing.
     */
    public DataClass getDataClass(int index) {
        return this.dataClasses != null && index >= 0 && index < dataClasses.length ? dataClasses[index] : null; 	
    }
    
	/**
	 * Returns the first class whose type equals the argument. It returns null when the array or
	 * the argument is null, or when nothing matches.
	 */
	public DataClass getDataClassByType(String dataClassType) {
		if (Objects.nonNull(dataClasses) && Objects.nonNull(dataClassType)) {
			for (DataClass dataClass : dataClasses) {
				if (dataClassType.equals(dataClass.type)) {
					return dataClass;
				}
			}
		}
		return null;
	}

    public int getDataClassCount() {
        return this.dataClasses == null ? 0 : this.dataClasses.length;
    }

    @Override
    public int getItemCount() {
        // The header row counts only when there is data. A null array gives 0 even with showHeader
        // set, and 4 classes with the header give 5.
        return dataClasses == null ? 0 : getDataClassCount() + (showHeader?1:0);
    }

    /**
     * Sums an estimate over the selected classes only, in the units getTimeSequence splits by 60,
     * using integer division throughout.
     */
    public int getTotalEstimatedTime() {
        DataClass dataClass;
	    int total = 0;
	    for (int idx = 0; idx < getDataClassCount(); idx ++) {
            dataClass = getDataClass(idx);
            if (dataClass.selected) {
                int time;
                if (NON_MEDIA_DATACLASSES.contains(dataClass.type)) {
                    // Without a positive count, the class's own time value is used unchanged.
                    if (dataClass.count <= 0) {
                        time = dataClass.time;
                    } else {
                        if (dataClass.type.equals("calllogs.sync")) {
                            time = dataClass.count / 500;
                        } else {
                            // The divisor is 200 when reachability accepts "WiFi" and 100
                            // otherwise, so 1000 contacts give 5 or 10.
                            time = dataClass.count / (reachability.accepts("WiFi") ? 200 : 100);
                        }
                        // Raises a result of 0 to 1 when the count is positive: 300 call logs give
                        // 300 / 500 = 0 and then 1.
                        time = 1 > time && dataClass.count > 0 ? 1 : time;
                    }
                } else {
                    // Divides maxSize by 40 when "WiFi" is accepted and by 16 otherwise. maxSize
                    // 100 gives 2 or 6, and maxSize 0 stays 0.
                    time = dataClass.maxSize / (reachability.accepts("WiFi") ? 40 : 16);
                    time = 1 > time && dataClass.maxSize > 0 ? 1 : time;
                }
                total += time;
            }
        }
	    return total;
    }

    /**
     * Sums maxSize over the selected classes, whatever their type.
     */
    public int getTotalMediaSizeSelected() {
        int total = 0;
        DataClass dataClass;
        for (int idx = 0; idx < getDataClassCount(); idx ++) {
            dataClass = getDataClass(idx);
            if (dataClass.selected) {
                total += dataClass.maxSize;
            }
        }
        return total;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    	if (isHeaderPosition(pos)) {
    		SelectDataHeaderViewHolder selectDataHeaderViewHolder = (SelectDataHeaderViewHolder)holder;
    		selectDataHeaderViewHolder.showDetails(showDetails);
    		// Kept so that onDataClassSelectionChange can update this header without a rebind.
    		selectDataHeaderViewHolderRef = new WeakReference<SelectDataHeaderViewHolder>(selectDataHeaderViewHolder);
    	} else {
	        // The position is shifted past the header before the lookup. The setting passed is the
	        // map entry for the class's type, or null when the map has none.
	        DataClass dataClass = getDataClass(getDataClassPosition(pos));
	        ((SelectDataViewHolder)holder).setDataClass(dataClass, showCount, showDetails, reachability.accepts("WiFi"),
					uiDataClassSettingLinks.get(dataClass.type));
    	}
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	switch (viewType) {
    		case TYPE_ITEM:
    	        // Item holders receive this adapter, the screen-reader state read at creation
    	        // time, and featureManagerProvider::get, so each holder resolves the
    	        // FeatureChecker itself.
    	        return new SelectDataViewHolder(inflater.
    	                inflate(R.layout.select_dataclass_item, parent, false), this, 
    	                dataclassesInterfaces,
						accessibilityFeatureManager.isScreenReaderEnabled(), converter,
						featureManagerProvider::get, backupPathHelper, dataClassHelper);
    		case TYPE_HEADER:
	    		return new SelectDataHeaderViewHolder(inflater.
	    				inflate(R.layout.select_dataclass_header, parent, false), dataclassesInterfaces,
	    				converter, placeholderHelper);
    		default:
    			break;
    	}
    	return null;
    }

	/**
	 * First refreshes the header's details, if a header is bound and not yet collected, and then
	 * gives the changed class to each non-null listener.
	 */
	public void onDataClassSelectionChange(DataClass dataClassItem) {
		if(selectDataHeaderViewHolderRef != null) {
			SelectDataHeaderViewHolder selectDataHeaderViewHolder = selectDataHeaderViewHolderRef.get(); 
			
			if(selectDataHeaderViewHolder != null) {
				selectDataHeaderViewHolder.updateDetailsInfo();
			}
		}
		
		for(DataClassesSelectionListener listener:listeners) {
			if(listener != null) {
				listener.onDataClassSelectionChange(dataClassItem);
			}
		}
	}
    
    public void register(DataClassesSelectionListener listener) {
    	// Ignores a listener already present by equals, so registering one twice still means a
    	// single call per event.
    	if(!listeners.contains(listener)) {
    		listeners.add(listener);
    	}
    }
    
    public void unregister(DataClassesSelectionListener listener) {
    	listeners.remove(listener);
    }
    
    @SuppressLint("NotifyDataSetChanged")
	public void setDataClasses(DataClass[] dataClasses, boolean animateChanges) {
    	this.dataClasses = dataClasses;
    	
		if(animateChanges) {
			// The animated path refreshes a range starting at position 1 instead of resetting
			// everything.
			notifyItemRangeChanged(1, dataClasses.length + 1);
		}
		else {
			notifyDataSetChanged();
		}
    	
    	// Listeners hear about the new data after the RecyclerView has been notified.
    	for(DataClassesSelectionListener listener:listeners) {
				if(listener != null) {
					listener.onDataClassesDataChange();
				}
		}
    }

	public void showCount(boolean showCount) {	
		// Does nothing and leaves the flag unchanged when the value is the same or there are no
		// data classes. Only item rows are refreshed, starting after the header when it is shown.
		if (this.showCount != showCount && dataClasses != null && dataClasses.length != 0) {
			this.showCount = showCount;
			notifyItemRangeChanged(showHeader ? 1 : 0, dataClasses.length);
		}
	}

	public void showDetails(boolean showDetails) {
		if (this.showDetails != showDetails && dataClasses != null && dataClasses.length != 0) {
			this.showDetails = showDetails;
			// The range starts at 0 and spans one extra row, so a shown header, which also
			// displays details, is refreshed along with the items.
			notifyItemRangeChanged(0, dataClasses.length + 1);
		}
		
	}

	public void showHeader(boolean showHeader) {
		// For an unchanged value nothing is sent, which keeps the insert and remove notifications
		// matched to the actual header state.
		if(this.showHeader == showHeader) {
			return;
		}
		
		this.showHeader = showHeader;
		
		if(this.showHeader) {
			// The item that was at position 0 is now at position 1, so it is refreshed as well.
			notifyItemInserted(0);
			notifyItemChanged(1);
		} else {
			notifyItemRemoved(0);
			if(selectDataHeaderViewHolderRef != null) {
				// Drops the header holder so that later selection changes stop updating a header
				// that has been removed.
				selectDataHeaderViewHolderRef.clear();
				selectDataHeaderViewHolderRef = null;
			}
			
		}
	}

	
	/**
	 * The reverse of the private overload: it adds one to the array index when the header is
	 * shown, and returns -1 for null input or when nothing matches.
	 */
	public int getDataClassPosition(String dataClassType) {
		if(dataClasses == null || dataClassType == null) {
			return -1;
		}
		
		for(int i=0;i<dataClasses.length;i++) {
			if(dataClassType.equals(dataClasses[i].type)) {
				return showHeader?i+1:i;
			}
		}
		
		return -1;
	}

	private boolean isHeaderPosition(int pos) {
		return showHeader && pos == 0;
	}

	public DataClass[] getDataClasses() {
		return dataClasses;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Only position 0 with the header shown is TYPE_HEADER; onCreateViewHolder chooses the
		// layout from these two values.
		return isHeaderPosition(position)?TYPE_HEADER:TYPE_ITEM;  
	}

	public boolean isDetailsDisplayed() {
		return showDetails;
	}
}
