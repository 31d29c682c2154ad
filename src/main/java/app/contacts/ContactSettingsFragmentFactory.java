/*
 * A Dagger factory whose get checks its stored q_2 value for null and then returns a new
 * ContactBackupFragment on every call.
 */
package app.contacts;

import androidx.compose.foundation.text.q_2;

import app.prisadex.ContactBackupFragment;

import java.util.Objects;

import dagger.internal.Factory;

public final class ContactSettingsFragmentFactory implements Factory {
    private final q_2 textState;

    public ContactSettingsFragmentFactory(q_2 textState) {
        this.textState = textState;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(textState);
        return new ContactBackupFragment();
    }
}
