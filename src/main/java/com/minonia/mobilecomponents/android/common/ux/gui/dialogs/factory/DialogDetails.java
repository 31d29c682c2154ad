/*
 * Holds the texts, listeners, owning activity and message type that DialogFactory reads to build a
 * dialog. The shorter constructors delegate to the full one, filling the missing negative button
 * and checkbox entries with null, and no value is checked. Only the positive and negative
 * listeners can be replaced after construction.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CompoundButton;

public final class DialogDetails {
    private Activity activity;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private String checkBoxText;
    private MessageType messageType;
    private String message;
    private DialogInterface.OnClickListener negativeListener;
    private String negativeText;
    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private String title;

    /**
     * DialogFactory.createTypedDialog maps ERROR, WARNING and INFORMATION to its default titles
     * when no title is given; SUCCESS without a title makes it throw
     * UnsupportedOperationException.
     */
    public enum MessageType {
        ERROR,
        WARNING,
        INFORMATION,
        SUCCESS
    }

    /**
     * Single-button form: negative text and listener and checkbox text and listener are all null,
     * so factory methods reading them get null and leave those parts out.
     */
    public DialogDetails(Activity activity, MessageType messageType, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener) {
        this(activity, messageType, title, message, positiveText, positiveListener, null, null, null, null);
    }

    /**
     * Two-button form: only the checkbox text and listener stay null.
     */
    public DialogDetails(Activity activity, MessageType messageType, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        this(activity, messageType, title, message, positiveText, positiveListener, negativeText, negativeListener, null, null);
    }

    public DialogDetails(Activity activity, MessageType messageType, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, String checkBoxText, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.activity = activity;
        this.messageType = messageType;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.checkBoxText = checkBoxText;
        this.checkedChangeListener = checkedChangeListener;
    }

    public final String getCheckBoxText() {
        return this.checkBoxText;
    }

    public final String getMessage() {
        return this.message;
    }

    public final DialogInterface.OnClickListener getNegativeListener() {
        return this.negativeListener;
    }

    public final String getNegativeText() {
        return this.negativeText;
    }

    public final CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return this.checkedChangeListener;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final DialogInterface.OnClickListener getPositiveListener() {
        return this.positiveListener;
    }

    public final String getPositiveText() {
        return this.positiveText;
    }

    public final String getTitle() {
        return this.title;
    }

    public final MessageType getMessageType() {
        return this.messageType;
    }

    /**
     * Factory methods read the listeners only while building a dialog, so replacing one afterwards
     * does not reach a dialog already built.
     */
    public final void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public final void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }
}
