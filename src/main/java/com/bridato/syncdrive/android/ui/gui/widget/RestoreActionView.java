/*
 * Shows six restore data classes (photos, videos, music, documents, messages and calls), each with
 * a details text, an estimate text and a checkbox, plus a total size, a remaining-space estimate,
 * an info line and a time-range spinner. Callers push text through the setters and read the user's
 * choices back through the is...Checked and count methods. Every checkbox and estimate setter also
 * writes a content description built from a shared format string and the class label, so
 * accessibility text follows the shown state. The spinner is configured once through
 * setupTimeRangeSpinner.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.restore.timerange.RestoreTimeRangeAdapter;
import com.bridato.syncdrive.android.ui.gui.fragments.RestoreFragment;
import com.minonia.pcloud.android.syncdrive.R;
import minevan.restore.RestoreTimeWindow;

import java.util.List;

public class RestoreActionView extends FrameLayout {

    private TextView photoDetails;

    private TextView photoEstimates;

    private CheckBox photoCheckBox;

    private TextView videoDetails;

    private TextView videoEstimates;

    private CheckBox videoCheckBox;

    private TextView musicDetails;

    private TextView musicEstimates;

    private CheckBox musicCheckBox;

    private TextView documentsDetails;

    private TextView documentsEstimates;

    private CheckBox documentsCheckBox;

    /**
     * Messages, calls, the summary texts and the spinner are protected so subclasses can reach
     * them; the views of the other four classes are private.
     */
    protected TextView messagesDetails;

    protected TextView messagesEstimates;

    protected CheckBox messagesCheckBox;

    protected TextView callsDetails;

    protected TextView callsEstimates;

    protected CheckBox callsCheckBox;

    protected TextView totalSizeDetails;

    protected TextView estimateSpaceRemainingDetails;

    protected TextView restoreActionInfo;

    protected Spinner timeRangeSpinner;

    /**
     * Null until setupTimeRangeSpinner runs; once set, it marks the spinner as already configured.
     */
    @Nullable
    private RestoreTimeRangeAdapter timeRangeAdapter;

    @SuppressLint("InflateParams")
    public RestoreActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added as the only child; every field is looked up once in
        // this layout and reused by the setters.
        View view = inflater.inflate(R.layout.restore_action, null);
        photoDetails = view.findViewById(R.id.photo_details);
        photoEstimates = view.findViewById(R.id.photo_estimates_info);
        photoCheckBox = view.findViewById(R.id.photo_checkbox);
        videoDetails = view.findViewById(R.id.video_details);
        videoEstimates = view.findViewById(R.id.video_estimates_info);
        videoCheckBox = view.findViewById(R.id.video_checkbox);
        musicDetails = view.findViewById(R.id.music_details);
        musicEstimates = view.findViewById(R.id.music_estimates_info);
        musicCheckBox = view.findViewById(R.id.music_checkbox);
        documentsDetails = view.findViewById(R.id.documents_details);
        documentsEstimates = view.findViewById(R.id.documents_estimates_info);
        documentsCheckBox = view.findViewById(R.id.documents_checkbox);
        messagesDetails = view.findViewById(R.id.messages_details);
        messagesEstimates = view.findViewById(R.id.messages_estimates_info);
        messagesCheckBox = view.findViewById(R.id.messages_checkbox);
        callsDetails = view.findViewById(R.id.calls_details);
        callsEstimates = view.findViewById(R.id.calls_estimates_info);
        callsCheckBox = view.findViewById(R.id.calls_checkbox);
        totalSizeDetails = view.findViewById(R.id.total_size_details);
        estimateSpaceRemainingDetails = view.findViewById(R.id.estimate_space_remaining_details);
        restoreActionInfo = view.findViewById(R.id.restore_action_info);
        timeRangeSpinner = view.findViewById(R.id.messages_restore_time_range_spinner);
        addView(view);
    }

    /**
     * Formats R.string.estimated with the class label and the estimate text so the estimate is
     * announced with what it refers to; the other estimate setters follow the same pattern with
     * their own label.
     */
    public final void setMusicEstimate(final CharSequence musicEstimate) {
        musicEstimates.setText(musicEstimate);
        musicEstimates.setContentDescription(getResources().getString(
                R.string.estimated, getResources().getString(R.string.dataclass_musics), musicEstimate));
    }

    /**
     * Sets the state and a matching selected or unselected description; each other set...Checked
     * method does the same for its class.
     */
    public final void setPhotoChecked(final boolean checked) {
        photoCheckBox.setChecked(checked);
        photoCheckBox.setContentDescription(checked ?
                getResources().getString(R.string.selected, getResources().getString(R.string.dataclass_photos)) :
                getResources().getString(R.string.unselected, getResources().getString(R.string.dataclass_photos)));
    }

    public final void setPhotoEstimate(final CharSequence photoEstimate) {
        photoEstimates.setText(photoEstimate);
        photoEstimates.setContentDescription(getResources().getString(
                R.string.estimated, getResources().getString(R.string.dataclass_photos), photoEstimate));
    }

    /**
     * True shows the normal info text in the default font colour; false shows the warning text and
     * colours both it and the remaining-space line with the restore estimates colour. Colours are
     * resolved against the activity's theme, so activity must not be null.
     */
    public final void setRestoreWarning(boolean displayInfo, Activity activity) {
        if (displayInfo) {
            restoreActionInfo.setText(R.string.restore_action_info);
            restoreActionInfo.setTextColor(getResources().getColor(R.color.commonux_default_font, activity.getTheme()));
            estimateSpaceRemainingDetails
                    .setTextColor(getResources().getColor(R.color.commonux_default_font, activity.getTheme()));
        } else {
            restoreActionInfo.setText(R.string.restore_warning_info);
            restoreActionInfo
                    .setTextColor(getResources().getColor(R.color.restore_estimates_space, activity.getTheme()));
            estimateSpaceRemainingDetails
                    .setTextColor(getResources().getColor(R.color.restore_estimates_space, activity.getTheme()));
        }
    }

    // This method is to instantiate and set the needed values to the Time range
    // spinner
    public final void setupTimeRangeSpinner(@NonNull Activity activity, @NonNull List<RestoreTimeWindow> timeWindowList,
            boolean isOnline, int selectedItem, RestoreFragment restoreFragment) {

        // Later calls return here, so a new window list, online flag or selection passed
        // afterwards is ignored, and a spinner hidden with hideTimeRangeSpinner is not shown
        // again.
        if (timeRangeAdapter != null) {
            return;
        }
        timeRangeAdapter = new RestoreTimeRangeAdapter(activity, timeWindowList, isOnline);
        timeRangeAdapter.setDropDownViewResource(R.layout.restore_time_range_spinner_dropdown_item);
        // The dropdown views are themed with the activity's theme.
        Resources.Theme theme = activity.getTheme();
        timeRangeAdapter.setDropDownViewTheme(theme);
        // The same fragment handles both item selections and touches on the spinner.
        timeRangeSpinner.setOnItemSelectedListener(restoreFragment);
        timeRangeSpinner.setAdapter(timeRangeAdapter);
        // selectedItem is a position in timeWindowList as wrapped by the adapter.
        timeRangeSpinner.setSelection(selectedItem);
        timeRangeSpinner.setOnTouchListener(restoreFragment);
        timeRangeSpinner.setVisibility(VISIBLE);
    }

    public final void setVideoChecked(final boolean checked) {
        videoCheckBox.setChecked(checked);
        videoCheckBox.setContentDescription(checked ?
                getResources().getString(R.string.selected, getResources().getString(R.string.dataclass_videos)) :
                getResources().getString(R.string.unselected, getResources().getString(R.string.dataclass_videos)));
    }

    public final void setVideoEstimate(final CharSequence videoEstimate) {
        videoEstimates.setText(videoEstimate);
        videoEstimates.setContentDescription(getResources().getString(
                R.string.estimated, getResources().getString(R.string.dataclass_videos), videoEstimate));
    }

    /**
     * Counts checked boxes across all six classes, giving 0 to 6; a disabled box still counts if
     * it is checked.
     */
    public final int getCheckedCount() {
        int count = 0;
        if (photoCheckBox.isChecked()) {
            count++;
        }
        if (videoCheckBox.isChecked()) {
            count++;
        }
        if (musicCheckBox.isChecked()) {
            count++;
        }
        if (documentsCheckBox.isChecked()) {
            count++;
        }
        if (messagesCheckBox.isChecked()) {
            count++;
        }
        if (callsCheckBox.isChecked()) {
            count++;
        }
        return count;
    }

    /**
     * Counts boxes still enabled, 0 to 6; each disable...CheckBox call lowers it by one the first
     * time, and nothing in this class enables a box again.
     */
    public final int getEnabledCount() {
        int count = 0;
        if (photoCheckBox.isEnabled()) {
            count++;
        }
        if (videoCheckBox.isEnabled()) {
            count++;
        }
        if (musicCheckBox.isEnabled()) {
            count++;
        }
        if (documentsCheckBox.isEnabled()) {
            count++;
        }
        if (messagesCheckBox.isEnabled()) {
            count++;
        }
        if (callsCheckBox.isEnabled()) {
            count++;
        }
        return count;
    }

    public final void setCallsChecked(final boolean checked) {
        callsCheckBox.setChecked(checked);
        callsCheckBox.setContentDescription(checked ?
                getResources().getString(R.string.selected, getResources().getString(R.string.dataclass_connections_calls)) :
                getResources().getString(R.string.unselected,
                        getResources().getString(R.string.dataclass_connections_calls)));

    }

    public final void setCallsEstimate(final CharSequence callsEstimate) {
        callsEstimates.setText(callsEstimate);
        callsEstimates.setContentDescription(getResources().getString(
                R.string.estimated, getResources().getString(R.string.dataclass_calls), callsEstimate));
    }

    /**
     * One listener receives clicks from all six checkboxes and can tell them apart by the clicked
     * view. A click toggles the box but leaves its old content description, which
     * refreshCheckStates brings up to date.
     */
    public final void setOnCheckedListeners(final View.OnClickListener listener) {
        photoCheckBox.setOnClickListener(listener);
        videoCheckBox.setOnClickListener(listener);
        musicCheckBox.setOnClickListener(listener);
        documentsCheckBox.setOnClickListener(listener);
        messagesCheckBox.setOnClickListener(listener);
        callsCheckBox.setOnClickListener(listener);

    }

    /**
     * Re-applies each box's current checked state through its setter, so only the content
     * descriptions change; call it after the user toggles a box.
     */
    public final void refreshCheckStates() {
        setPhotoChecked(photoCheckBox.isChecked());
        setVideoChecked(videoCheckBox.isChecked());
        setMusicChecked(musicCheckBox.isChecked());
        setDocsChecked(documentsCheckBox.isChecked());
        setMessagesChecked(messagesCheckBox.isChecked());
        setCallsChecked(callsCheckBox.isChecked());
    }

    public final void setDocsChecked(final boolean checked) {
        documentsCheckBox.setChecked(checked);

        documentsCheckBox.setContentDescription(checked ?
                getResources().getString(R.string.selected, getResources().getString(R.string.dataclass_docs)) :
                getResources().getString(R.string.unselected, getResources().getString(R.string.dataclass_docs)));
    }

    public final void setDocsEstimate(final CharSequence docsEstimate) {
        documentsEstimates.setText(docsEstimate);
        documentsEstimates.setContentDescription(getResources().getString(
                R.string.estimated, getResources().getString(R.string.dataclass_docs), docsEstimate));
    }

    public final void setMessagesChecked(final boolean checked) {
        messagesCheckBox.setChecked(checked);
        messagesCheckBox.setContentDescription(checked ?
                getResources().getString(R.string.selected, getResources().getString(R.string.dataclass_messages)) :
                getResources()
                        .getString(R.string.unselected, getResources().getString(R.string.dataclass_messages)));
    }

    /**
     * Also makes the estimate visible again, undoing hideMessagesEstimate; no other estimate
     * setter changes visibility.
     */
    public final void setMessagesEstimate(final CharSequence messagesEstimate) {
        messagesEstimates.setText(messagesEstimate);
        messagesEstimates.setContentDescription(getResources().getString(
                R.string.estimated, getResources().getString(R.string.dataclass_messages), messagesEstimate));
        messagesEstimates.setVisibility(View.VISIBLE);
    }

    public final void setMusicChecked(final boolean checked) {
        musicCheckBox.setChecked(checked);
        musicCheckBox.setContentDescription(checked ?
                getResources().getString(R.string.selected, getResources().getString(R.string.Content_label_checkbox_songs)) :
                getResources().getString(
                        R.string.unselected, getResources().getString(R.string.Content_label_checkbox_songs)));
    }

    /**
     * The disable methods only clear the enabled flag; the checked state is untouched, so the
     * matching is...Checked getter can still return true.
     */
    public final void disableMusicCheckBox() {
        musicCheckBox.setEnabled(false);
    }

    public final void setMusicDetails(final CharSequence musicDetail) {
        musicDetails.setText(musicDetail);
    }

    public final void disablePhotoCheckBox() {
        photoCheckBox.setEnabled(false);
    }

    public final void setPhotoDetails(final CharSequence photoDetail) {
        photoDetails.setText(photoDetail);
    }

    public final void setTotalSizeDetails(final CharSequence totalSize) {
        totalSizeDetails.setText(totalSize);
    }

    public final void disableVideoCheckBox() {
        videoCheckBox.setEnabled(false);
    }

    public final void setVideoDetails(final CharSequence videoDetail) {
        videoDetails.setText(videoDetail);
    }

    /**
     * Hides only the messages estimate; setMessagesEstimate shows it again.
     */
    public final void hideMessagesEstimate() {
        messagesEstimates.setVisibility(View.GONE);
    }

    public final void hideTimeRangeSpinner() {
        timeRangeSpinner.setVisibility(View.GONE);
    }

    /**
     * The is...Checked getters read the live checkbox state, including the user's own toggles.
     */
    public final boolean isCallsChecked() {
        return callsCheckBox.isChecked();

    }

    public final boolean isDocsChecked() {
        return documentsCheckBox.isChecked();

    }

    public final boolean isMessagesChecked() {
        return messagesCheckBox.isChecked();
    }

    public final boolean isMusicChecked() {
        return musicCheckBox.isChecked();
    }

    public final boolean isPhotosChecked() {
        return photoCheckBox.isChecked();
    }

    public final boolean isVideosChecked() {
        return videoCheckBox.isChecked();
    }

    public final void disableCallsCheckBox() {
        callsCheckBox.setEnabled(false);
    }

    public final void setCallsDetails(final CharSequence callsDetail) {
        callsDetails.setText(callsDetail);
    }

    public final void disableDocsCheckBox() {
        documentsCheckBox.setEnabled(false);
    }

    public final void setDocsDetails(final CharSequence docsDetail) {
        documentsDetails.setText(docsDetail);
    }

    /**
     * Only the text changes here; its colour is set by setRestoreWarning.
     */
    public final void setEstimateSpaceRemaining(CharSequence estimateSpaceRemaining) {
        estimateSpaceRemainingDetails.setText(estimateSpaceRemaining);

    }

    public final void disableMessagesCheckBox() {
        messagesCheckBox.setEnabled(false);
    }

    public final void setMessagesDetails(final CharSequence messagesDetail) {
        messagesDetails.setText(messagesDetail);
    }

}
