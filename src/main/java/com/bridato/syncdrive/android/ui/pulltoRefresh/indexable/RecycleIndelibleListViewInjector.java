/*
 * Static setters that place a GestureFactory and a Logger into the matching fields of a
 * RecycleIndelibleListView; injectAdapter is the one that fills gestureFactory.
 */
package com.bridato.syncdrive.android.ui.pulltoRefresh.indexable;

import gesture.GestureFactory;

import com.minonia.android.util.Logger;

public final class RecycleIndelibleListViewInjector {
	public static final void injectAdapter(RecycleIndelibleListView recycleindeliblelistview, GestureFactory gesturefactory)
	{
		recycleindeliblelistview.gestureFactory = gesturefactory;
	}

	public static final void injectLogger(RecycleIndelibleListView recycleindelible, Logger logger)
	{
		recycleindelible.logger = logger;
	}
}
