/*
 * A settings entry for contacts: its title comes from a string resource, and each request for its
 * screen yields a fresh PrisaDexDialog fragment.
 */
package app.contacts;

import android.content.Context;

import androidx.fragment.app.Fragment;
import app.prisadex.PrisaDexDialog;

import com.minonia.pcloud.android.syncdrive.R;

import app.settings.DataClassSetting;

public final class ContactSettingsEntry implements DataClassSetting {
    private final Context context;

    public ContactSettingsEntry(Context context) {
        this.context = context;
    }

    @Override
    public final String getTitle() {
        // The resource is looked up on every call rather than cached at construction.
        return context.getString(R.string.nabsyncvoxui_contact_setting_name);
    }

    @Override
    public final Fragment createFragment() {
        return new PrisaDexDialog();
    }
}
