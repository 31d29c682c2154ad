/*
 * Dagger factory that builds a new MessageStateStore on each get call. It resolves the logger,
 * database helper and MineVanService at that moment, but passes the ContentValues provider itself.
 */
package app.rcs.state;

import android.content.ContentValues;

import app.cylavik.MineVanService;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageStateStoreProvider implements Factory {
    /**
     * Kept as a provider because MessageStateStore calls get on it every time it needs a
     * ContentValues, as in upsertState, addWithExtraInfo and findByServerId.
     */
    private final Provider<ContentValues> contentValuesProvider;
    private final Provider<MessageStateDbHelper> dbHelperProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<MineVanService> settingsProvider;

    public MessageStateStoreProvider(Provider<Logger> provider, Provider<MessageStateDbHelper> provider2, Provider<MineVanService> provider3, Provider<ContentValues> provider4) {
        this.loggerProvider = provider;
        this.dbHelperProvider = provider2;
        this.settingsProvider = provider3;
        this.contentValuesProvider = provider4;
    }

    @Override
    public final Object get() {
        return new MessageStateStore(this.loggerProvider.get(), this.dbHelperProvider.get(), this.settingsProvider.get(), this.contentValuesProvider);
    }
}
