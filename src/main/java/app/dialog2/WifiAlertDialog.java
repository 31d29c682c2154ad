/*
 * Builds a custom alert dialog for network-switching messages and picks its layout and content
 * from the dialog type. The switching-to-mobile question gets its own layout, and its two buttons
 * are wired to the two supplied click listeners. Every other type inflates the wifi layout. The
 * two switching notices then reduce that layout to a centered, larger header, hiding the body, the
 * password field and both buttons. Any other type keeps the wifi layout as inflated. After the
 * view is chosen, the cancel listener and owner activity are attached.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

public final class WifiAlertDialog extends androidx.appcompat.app.AlertDialog {

    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Assigned only when the wifi layout is inflated, so this is null for the switching-question
     * layout.
     */
    private EditText passwordEditText;
    /**
     * Like the password field, this is set only by the wifi layout branch.
     */
    private TextView bodyTextView;

    /**
     * listener1 and listener2 are attached only for the switching question type, so other types
     * ignore them.
     */
    public WifiAlertDialog(final Context context, final Logger logger, final Activity activity,
                           final NetworkSwitchingDialogs.WifiDialogType dialogType, final View.OnClickListener listener1,
                           final View.OnClickListener listener2, final DialogInterface.OnCancelListener cancelListener1) {
        super(context);
        logger.d("gui.dialogs.factory.CustomWifiAlertDialog", "CustomWifiAlertDialog(mDialogType=%s)", dialogType);
        this.cancelListener = cancelListener1;
        // The inflater comes from the activity rather than from the dialog's context, and the root
        // lookups below also search the activity's views.
        final LayoutInflater inflater = activity.getLayoutInflater();
        View layout;
        if (NetworkSwitchingDialogs.WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION == dialogType) {
            layout = inflater.inflate(R.layout.mobile_switching_dialog,
                (ViewGroup) activity.findViewById(R.id.mobile_switching_dialog));
        } else {
            layout = inflater.inflate(R.layout.wifi_dialog_layout, (ViewGroup) activity.findViewById(R.id.wifi_dialog_layout_root));
            bodyTextView = layout.findViewById(R.id.wifi_dialog_body_tv);
            passwordEditText = layout.findViewById(R.id.wifi_dialog_password_et);
        }
        // The header and buttons are looked up by the same ids whichever layout was inflated, so
        // the code relies on both layouts defining them.
        final TextView mHeaderTextView = layout.findViewById(R.id.wifi_dialog_header_tv);
        final Button mPositiveBtn = layout.findViewById(R.id.wifi_dialog_positive_butt);
        final Button mNegativeBtn = layout.findViewById(R.id.wifi_dialog_negative_butt);
        switch (dialogType) {
            case WIFI_SWITCHING_TO_MOBILE_QUESTION:
                mPositiveBtn.setOnClickListener(listener1);
                mNegativeBtn.setOnClickListener(listener2);
                break;
            case WIFI_SWITCHING_TO_MOBILE:
                mHeaderTextView.setText(R.string.wifi_dialog_switching_tomobile);
                mHeaderTextView.setTextSize(20);
                mHeaderTextView.setGravity(Gravity.CENTER);
                // bodyTextView and passwordEditText are non-null here because this type is not the
                // question type, so it took the wifi layout branch.
                bodyTextView.setVisibility(View.GONE);
                passwordEditText.setVisibility(View.GONE);
                mPositiveBtn.setVisibility(View.GONE);
                mNegativeBtn.setVisibility(View.GONE);
                break;
            case WIFI_SWITCHING_TO_WIFI:
                mHeaderTextView.setText(R.string.wifi_dialog_switching_towifi);
                mHeaderTextView.setGravity(Gravity.CENTER);
                mHeaderTextView.setTextSize(20);
                bodyTextView.setVisibility(View.GONE);
                passwordEditText.setVisibility(View.GONE);
                mPositiveBtn.setVisibility(View.GONE);
                mNegativeBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        setView(layout);
        // The listener kept in the field is registered, so cancelling the dialog reaches the
        // caller's cancel listener.
        setOnCancelListener(this.cancelListener);
        setOwnerActivity(activity);
    }
}
