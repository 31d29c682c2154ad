/*
 * Shows a themed alert dialog from a custom layout with a title, a message, an optional checkbox
 * and up to three buttons. Callers, including DialogFactory in this package, store texts and
 * listeners in its fields or through setTitle, setMessage and setButton; nothing reaches the views
 * until onCreate reads those fields and fills the layout. Clicks on the layout buttons come back
 * to onClick, which runs the matching listener and then always dismisses the dialog. Fonts,
 * settings and the logger are injected through the application during construction.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;
import com.minonia.pcloud.android.syncdrive.R;

import app.ux.injection.CommonUxComponentsInjector;
import app.backup3.DialogSettings;
import app.fonts.FontUtil;

public final class CommonAlertDialog extends AlertDialog implements View.OnClickListener {
    protected static final String TAG = CommonAlertDialog.class.getSimpleName();
    protected CharSequence checkBoxText;
    protected CompoundButton.OnCheckedChangeListener checkedChangeListener;
    protected DialogButtons buttons;
    protected Context context;
    FontUtil fontProvider;
    Logger logger;
    /**
     * -1 means no message resource, and titleResId uses the same marker; onCreate applies either
     * resource only when it differs from -1.
     */
    protected int messageResId = -1;
    protected CharSequence negativeText;
    protected DialogInterface.OnClickListener negativeListener;
    protected boolean negativeDismisses;
    protected CharSequence message;
    protected int titleResId = -1;
    protected CharSequence neutralText;
    protected boolean neutralDismisses;
    protected CharSequence positiveText;
    protected CharSequence title;
    DialogSettings settings;
    protected DialogInterface.OnClickListener positiveListener;
    protected DialogInterface.OnClickListener neutralListener;
    protected boolean positiveDismisses;

    /**
     * The application context must implement CommonUxComponentsInjector or the cast throws
     * ClassCastException; the injection must fill fontProvider and settings, which onCreate
     * dereferences.
     */
    public CommonAlertDialog(Context context) {
        super(context, R.style.commonux_theme_auth_dialog);
        this.context = context;
        ((CommonUxComponentsInjector) context.getApplicationContext()).injectDialogFactory(this);
    }

    @Override
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        if (whichButton == -3) {
            this.neutralText = text;
            this.neutralListener = listener;
            this.neutralDismisses = false;
            return;
        }
        if (whichButton != -2) {
            if (whichButton == -1) {
                this.positiveText = text;
                this.positiveListener = listener;
                this.positiveDismisses = false;
            }
        } else {
            this.negativeText = text;
            this.negativeListener = listener;
            this.negativeDismisses = false;
        }
    }

    @Override
    public final void onClick(View view) {
        // These are the layout's button view ids, not the framework ids; a neutral click runs its
        // listener only when neutral text was set.
        if (view.getId() == R.id.dialog_button_positive) {
            DialogInterface.OnClickListener listener = this.positiveListener;
            if (listener != null) {
                listener.onClick(this, view.getId());
            }
        } else if (view.getId() == R.id.dialog_button_negative) {
            DialogInterface.OnClickListener listener = this.negativeListener;
            if (listener != null) {
                listener.onClick(this, view.getId());
            }
        } else if (view.getId() == R.id.dialog_button_neutral && this.neutralText != null) {
            DialogInterface.OnClickListener listener = this.neutralListener;
            if (listener != null) {
                listener.onClick(this, view.getId());
            }
        }
        // Runs after every click, whether or not a listener matched or was present, so listeners
        // need not dismiss the dialog themselves.
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        getWindow().addFlags(256);
        super.onCreate(bundle);
        setContentView(R.layout.commonux_custom_alert_dialog);
        DialogTitle dialogTitle = (DialogTitle) findViewById(R.id.commonux_dialog_title);
        // When both a title resource and title text are set, the text wins because it is applied
        // second; with neither, the title view is hidden. The message follows the same order
        // below.
        int titleResId = this.titleResId;
        if (-1 != titleResId) {
            dialogTitle.setTitle(titleResId);
        }
        CharSequence title = this.title;
        if (title != null) {
            dialogTitle.setTitle(title);
        }
        if (this.title == null && -1 == this.titleResId) {
            dialogTitle.setVisibility(View.GONE);
        }
        TextView textView = (TextView) findViewById(R.id.commonux_dialog_message);
        textView.setTypeface(this.fontProvider.getTypeface("RobotoRegular.ttf"));
        int messageResId = this.messageResId;
        if (-1 != messageResId) {
            textView.setText(messageResId);
        }
        CharSequence message = this.message;
        if (message != null) {
            textView.setText(message);
        }
        TextView secondMessageView = (TextView) findViewById(R.id.commonux_dialog_message1);
        CheckBox checkBox = (CheckBox) findViewById(R.id.commonux_checkbox);
        // The checkbox is shown, unchecked, only when text was given; a change listener without
        // text is never attached.
        CharSequence checkBoxText = this.checkBoxText;
        if (checkBoxText != null) {
            checkBox.setText(checkBoxText);
            checkBox.setChecked(false);
            checkBox.setVisibility(View.VISIBLE);
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.checkedChangeListener;
            if (onCheckedChangeListener != null) {
                checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        }
        DialogButtons dialogButtons = (DialogButtons) findViewById(R.id.commonux_buttons);
        this.buttons = dialogButtons;
        CharSequence positiveText = this.positiveText;
        // A button is added only for non-empty text, so a null or empty label leaves that button
        // out.
        if (!TextUtils.isEmpty(positiveText)) {
            dialogButtons.setPositiveButton(positiveText, this, this.positiveDismisses);
        }
        CharSequence negativeText = this.negativeText;
        if (!TextUtils.isEmpty(negativeText)) {
            dialogButtons.setNegativeButton(negativeText, this, this.negativeDismisses);
        }
        CharSequence neutralText = this.neutralText;
        if (!TextUtils.isEmpty(neutralText)) {
            dialogButtons.setNeutralButton(neutralText, this, this.neutralDismisses);
        }
        if (this.settings.isCancelOnTouchOutsideDisabled()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void setTitle(int titleResId) {
        this.titleResId = titleResId;
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public final void setMessage(CharSequence message) {
        this.message = message;
    }
}
