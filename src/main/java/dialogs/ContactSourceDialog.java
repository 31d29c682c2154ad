package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks where an address comes from: item 0 is the device owner's profile, item 1 a contact to
 * pick. The chosen position goes to the click listener.
 */
public class ContactSourceDialog {

    private final Context context;
    private CharSequence[] items = new CharSequence[0];
    private DialogInterface.OnClickListener listener;

    public ContactSourceDialog(Context context) {
        this.context = context;
    }

    /** Offers the two sources, in the order the click listener reads them. */
    public void setContactSourceItems() {
        items = new CharSequence[]{"My info", "Choose a contact"};
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        AlertDialog dialog = new AlertDialogBuilder(context).setItems(items, listener).create();
        dialog.show();
    }
}
