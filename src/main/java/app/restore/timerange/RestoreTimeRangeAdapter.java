/*
 * Feeds a spinner with restore time windows. The closed spinner and its dropdown rows go through
 * one binding routine that differs only in the layout used, and each row shows the window's range
 * label, optionally followed by its total size.
 */
package app.restore.timerange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.minonia.pcloud.android.syncdrive.R;

import minevan.restore.RestoreTimeWindow;

import java.util.List;

/**
 * An adapter used to render {@link RestoreTimeWindow} values.
 */
public final class RestoreTimeRangeAdapter extends ArrayAdapter<RestoreTimeWindow> {
    /**
     * Fixed at construction; when true, a label "Last week" with total size 12 reads "Last week
     * (12)", otherwise just "Last week".
     */
    private final boolean showCount;

    public RestoreTimeRangeAdapter(Context context,
                                   List<RestoreTimeWindow> list,
                                   boolean showCount) {
        // Resource 0 works here because both view methods are overridden and inflate their own
        // layouts through bindView.
        super(context, 0, list);

        this.showCount = showCount;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, R.layout.restore_time_range_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, R.layout.restore_time_range_spinner_item);
    }

    /**
     * Reuses convertView when one is given and otherwise inflates layoutId without attaching it to
     * parent. Both layouts must contain a CheckedTextView with id time_range_text, and getItem
     * must return a window for position, or the calls below throw.
     */
    final View bindView(final int position, final View convertView, final ViewGroup parent, final int layoutId) {
        final View finalView;

        if (convertView == null) {
            finalView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        } else {
            finalView = convertView;
        }

        final CheckedTextView item = finalView.findViewById(R.id.time_range_text);
        RestoreTimeWindow timeRange = getItem(position);
        String labelText = getContext().getString(timeRange.getRangeType().getLabelResourceId());
        // Optionally appends the total size in parentheses after the label.
        item.setText(showCount ? new StringBuilder(labelText)
                               .append(" (")
                               .append(timeRange.getTotalSize())
                               .append(")")
                               .toString() : labelText);

        return finalView;
    }
}
