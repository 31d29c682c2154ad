package ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.nabsyncvox.ui.adapters.views.PieChartView;
import com.minonia.pcloud.android.syncdrive.R;

import app.prisadex.ContactBackupFragment.ContactItem;

import java.util.List;

/**
 * 
 * A {@link RecyclerView.ViewHolder} for presenting a pie chart of data to show how much each category is as a percentage
 * of the total.
 * @see PieChartView
 * 
 */
public final class PieChartViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Pie chart showing proportions to make data set comparison easier
	 */
	private final PieChartView chart;

	public PieChartViewHolder (final View itemView) {
		super(itemView);
		// The layout must hold R.id.piechart as a PieChartView, or this assignment throws
		// ClassCastException.
		this.chart = itemView.findViewById(R.id.piechart);
	}

	/**
	 * Assigns data to this view
	 * @param data a data set to present
	 * @param animDuration the length of animation to draw shapes
	 */
	public final void bindChart (List<ContactItem> data, int animDuration) {
		// The list goes to the chart as given, drawn over animDuration each time the holder is
		// bound.
		chart.setData(data, animDuration);
	}
}
