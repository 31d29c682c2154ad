/*
 * Inflates the restore scanner layout and lets callers set the details text of six data classes
 * (photos, videos, music, documents, messages and calls), with one setter per text.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minonia.pcloud.android.syncdrive.R;

public class RestoreScannerView extends FrameLayout {

    private TextView photoDetails;

    private TextView videoDetails;

    private TextView musicDetails;

    private TextView documentsDetails;

    private TextView messagesDetails;

    private TextView callsDetails;

    @SuppressLint("InflateParams")
    public RestoreScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added as the only child; the six detail views are looked
        // up once here and reused by the setters.
        View view = inflater.inflate(R.layout.restore_scanner, null);
        TextView fileDetails = view.findViewById(R.id.scanner_file_details);
        photoDetails = view.findViewById(R.id.photo_details);
        videoDetails = view.findViewById(R.id.video_details);
        musicDetails = view.findViewById(R.id.music_details);
        documentsDetails = view.findViewById(R.id.documents_details);
        messagesDetails = view.findViewById(R.id.messages_details);
        callsDetails = view.findViewById(R.id.calls_details);
        addView(view);
    }

    /**
     * Each setter replaces the whole text of its view and does nothing else; unlike the restore
     * action setters, none of them writes a content description.
     */
    public final void setCallsDetails(CharSequence callDetails) {
        callsDetails.setText(callDetails);
    }

    public final void setDocumentsDetails(CharSequence docDetails) {
        documentsDetails.setText(docDetails);
    }

    public final void setMessagesDetails(CharSequence messageDetails) {
        messagesDetails.setText(messageDetails);
    }

    public final void setMusicDetails(CharSequence musicDetail) {
        musicDetails.setText(musicDetail);
    }

    public final void setPhotoDetails(CharSequence photoDetail) {
        photoDetails.setText(photoDetail);
    }

    public final void setVideoDetails(CharSequence videoDetail) {
        videoDetails.setText(videoDetail);
    }
}
