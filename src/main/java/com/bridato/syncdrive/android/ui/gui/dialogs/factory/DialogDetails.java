/*
 * Holds the settings for one dialog: the activity, a message type, a title, a message, positive
 * and negative button texts with their click listeners, and an optional checkbox label with its
 * listener. The constructors fill every field at once, and the two shorter ones pass null for what
 * they leave out. Getters then hand the values to whatever builds the dialog, and only the two
 * click listeners can be replaced later. getTitle falls back to a title chosen by message type
 * when no explicit title was given.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import com.minonia.pcloud.android.syncdrive.R;

public class DialogDetails {

    private Activity activity;
    private MessageType type;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private String checkBoxText;
    private CompoundButton.OnCheckedChangeListener checkBoxListener;
    
    /**
     * Full constructor. The messageId argument is stored as the message text as given. The neutral
     * text and neutral listener are accepted but not stored, so both neutral getters return null.
     */
    public DialogDetails(Activity activity,
            MessageType type, String title, String messageId,
            String positiveBtnText,DialogInterface.OnClickListener positiveListener, 
            String negativeBtnText, DialogInterface.OnClickListener negativeListener, 
            String neutralBtnText, DialogInterface.OnClickListener neutralListener,
            String checkBoxText, CompoundButton.OnCheckedChangeListener checkBoxListener) {
        super();
        this.activity = activity;
        this.type = type;
        this.title = title;
        this.message = messageId;
        this.positiveText = positiveBtnText;
        this.negativeText = negativeBtnText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.checkBoxText = checkBoxText;
        this.checkBoxListener = checkBoxListener;
        
    }
    
    /**
     * Single-button form. The text becomes the positive button, and every other optional field,
     * including the negative button and the checkbox, is null.
     */
    public DialogDetails(Activity activity,
            MessageType type, String title, String messageId,
            String btnText,DialogInterface.OnClickListener positiveListener) {
        this(activity, type, title, messageId, btnText, positiveListener, null, null, null, null, null, null);
    }
    
    /**
     * Two-button form with no checkbox, so checkBoxText and checkBoxListener stay null.
     */
    public DialogDetails(Activity activity,
            MessageType type, String title, String messageId,
            String positiveBtnText,DialogInterface.OnClickListener positiveListener,
            String negativeBtnText, DialogInterface.OnClickListener negativeListener) {
        this(activity, type, title, messageId, positiveBtnText, positiveListener, negativeBtnText,
                negativeListener, null, null, null, null);
    }
    
    /**
     * @return the checkBoxText
     */
    public String getCheckBoxText() {
        return checkBoxText;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return the negativeListener
     */
    public DialogInterface.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    /**
     * @return the negativeText
     */
    public String getNegativeText() {
        return negativeText;
    }

    /**
     * @return always null, the neutral listener is not kept
     */
    public DialogInterface.OnClickListener getNeutralListener() {
        return null;
    }

    /**
     * @return always null, the neutral text is not kept
     */
    public String getNeutralText() {
        return null;
    }

    /**
     * @return the checkBoxListener
     */
    public CompoundButton.OnCheckedChangeListener getCheckBoxListener() {
        return checkBoxListener;
    }

    /**
     * @return the activity
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * @return the positiveListener
     */
    public DialogInterface.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    /**
     * @return the positiveText
     */
    public String getPositiveText() {
        return positiveText;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        // An explicit title always wins, so the type and the activity are consulted only when the
        // title is null.
        if(title != null) {
            return title;
        }
        int titleId;
        // Maps ERROR, WARNING and INFORMATION to string resources. SUCCESS falls to the default
        // branch and throws UnsupportedOperationException, and a null type throws
        // NullPointerException when the switch runs.
        switch (type) {
            case ERROR:
                titleId = R.string.error_dialog_title;
                break;
            case WARNING:
                titleId = R.string.warning;
                break;
            case INFORMATION:
                titleId = R.string.information_dialog_title;
                break;
            default:
                throw new UnsupportedOperationException("review DialogType");
        }
        // The resource is resolved through the activity, so the activity must be non-null whenever
        // no title was passed.
        return activity.getString(titleId);
    }

    /**
     * @param positiveListener the positiveListener to set
     */
    public void setPositiveListener(final DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * @param negativeListener the negativeListener to set
     */
    public void setNegativeListener(final DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    /**
     * getTitle has no default title for SUCCESS, so details of that type need an explicit title.
     */
    public enum MessageType {ERROR, WARNING, INFORMATION, SUCCESS}
}
