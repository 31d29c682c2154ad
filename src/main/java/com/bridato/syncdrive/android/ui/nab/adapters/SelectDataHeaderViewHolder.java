/*
 * Drives the header row above the data-class list, which switches between a single tappable
 * details link and an expanded block showing the cloud quota, the selected content size and the
 * estimated transfer time. Tapping the link only asks the shared view controller to show details;
 * the expanded block becomes visible when showDetails(true) is called. That call makes the block
 * visible and fills it, and later updateDetailsInfo calls refresh the numbers while it stays open.
 * The details link's own visibility is the only open/closed state, so updateDetailsInfo reads it
 * to decide whether to do any work.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.ByteSizeFormatter;
import com.minonia.pcloud.android.syncdrive.R;

public class SelectDataHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Collapsed-state link; its visibility doubles as the header's open/closed flag, read by
     * updateDetailsInfo.
     */
    private TextView detailsText;

    private TextView totalContentSizeView;
    private TextView totalEstimatedTimeView;
    private TextView totalCloudSizeView;

    private View totalContentSizeTitleView;
    private View totalEstimatedTimeTitleView;
    /**
     * Kept as a TextView rather than a plain View because its text is set once in the constructor
     * through the label replacer.
     */
    private TextView totalCloudSizeTitleView;

    private View separator1View;
    private View separator2View;

    private DataConverter converter;

    private DataClassesInterfaces dataclassesInterfaces;


    public SelectDataHeaderViewHolder(View itemView,
            DataClassesInterfaces dataclassesInterfaces,
            DataConverter converter,
            AppLabelReplacer appLabelReplacer) {
        super(itemView);
        this.dataclassesInterfaces = dataclassesInterfaces;
        this.detailsText = (TextView) itemView.findViewById(R.id.dataClass_details_text);
        this.totalContentSizeView = (TextView) itemView.findViewById(R.id.dataClass_details_content_size);
        this.totalEstimatedTimeView =
                (TextView) itemView.findViewById(R.id.dataClass_details_estimated_time);
        this.totalCloudSizeView =
                (TextView) itemView.findViewById(R.id.dataClass_details_totalCloudSize);
        this.totalContentSizeTitleView =
                itemView.findViewById(R.id.dataClass_details_content_size_title);
        this.totalEstimatedTimeTitleView =
                itemView.findViewById(R.id.dataClass_details_estimated_time_title);
        this.totalCloudSizeTitleView =
                (TextView) itemView.findViewById(R.id.dataClass_details_totalCloud_title);
        // The quota title is filled here, once per holder, instead of being refreshed on each
        // details update.
        this.totalCloudSizeTitleView.setText(appLabelReplacer.getStringWithLabel(R.string.total_cloud_size));
        this.separator1View = itemView.findViewById(R.id.dataClass_details_divider1);
        this.separator2View = itemView.findViewById(R.id.dataClass_details_divider2);
        this.converter = converter;

        // The header does not expand itself on tap; it hands the request to the view controller,
        // which is expected to call back into showDetails.
        detailsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDataHeaderViewHolder.this.dataclassesInterfaces.getDataClassesViewController()
                                             .showDetails();
            }
        });

        // Tapping the estimated time value, not its title, opens the controller's explanation
        // dialog.
        totalEstimatedTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDataHeaderViewHolder.this.dataclassesInterfaces.
                                                getDataClassesViewController().
                                                showEstimatedCalculatedTimeDialog();
            }
        });
    }

    /**
     * Applies one visibility to every value, title and divider of the expanded block so they
     * always appear or vanish together.
     */
    private void setDetailsVisibility(int visibility) {
        totalContentSizeView.setVisibility(visibility);
        totalEstimatedTimeView.setVisibility(visibility);
        totalCloudSizeView.setVisibility(visibility);

        totalContentSizeTitleView.setVisibility(visibility);
        totalEstimatedTimeTitleView.setVisibility(visibility);
        totalCloudSizeTitleView.setVisibility(visibility);

        separator1View.setVisibility(visibility);
        separator2View.setVisibility(visibility);
    }

    public void showDetails(boolean show) {
            if(show) {
                setDetailsVisibility(View.VISIBLE);
                detailsText.setVisibility(View.GONE);
                // Must run after the link is set to GONE, because updateDetailsInfo returns
                // without doing anything while the link is still visible.
                updateDetailsInfo();
            } else {
                setDetailsVisibility(View.GONE);
                detailsText.setVisibility(View.VISIBLE);
            }
    }

    public void updateDetailsInfo(){
        // While collapsed, the totals are not computed; they are filled the next time
        // showDetails(true) runs.
        if ( detailsText.getVisibility() == View.VISIBLE ) {
            // Details are closed -> no need to update...
            return;
        }

        // The quota is rounded to a whole long before formatting, shown in megabytes with rounding
        // enabled, and reused below for the over-quota comparison.
        ByteSizeFormatter byteSizeFormatter = converter.formatByteSize(
                Math.round((double) dataclassesInterfaces.getDataClassesData().getStorageQuota()));
        byteSizeFormatter.enableMegaBytes();
        byteSizeFormatter.setRounding(true);
        totalCloudSizeView.setText(byteSizeFormatter.toString());
        // The selected media total is scaled by 1024 * 1024 before formatting, so a total of 2.5
        // becomes 2621440 bytes; no rounding option is set on this formatter, unlike the quota.
        ByteSizeFormatter contentSizeFormatter = converter.formatByteSize(
                Math.round(dataclassesInterfaces.getDataClassesData()
                                   .getTotalMediaSizeSelected() * 1024.0 * 1024.0));
        contentSizeFormatter.enableMegaBytes();
        totalContentSizeView.setText(contentSizeFormatter.toString());
        // When the quota formatter's getBytesInUnit value is below the content formatter's, the
        // content size turns red; otherwise the dark text color is set explicitly, so an earlier
        // red state does not stay after the selection shrinks.
        if (byteSizeFormatter.getBytesInUnit() < contentSizeFormatter.getBytesInUnit()) {
            totalContentSizeView.setTextColor(totalContentSizeView.getResources().getColor(R.color.over_quota_red_label));
        } else {
            totalContentSizeView.setTextColor(totalContentSizeView.getResources().getColor(R.color.commonux_text_dark));
        }

        // Uses the same adapter helper as the list rows, so header and row times are worded alike.
        CharSequence calculatedTimeInfo = SelectDataClassesAdapter.getTimeSequence(totalEstimatedTimeView.getResources(),
                dataclassesInterfaces.getDataClassesData().getTotalEstimatedTime(), true);
        totalEstimatedTimeView.setText (calculatedTimeInfo);
    }
}
