/*
 * Dagger factory whose get builds a new MessageSettings from twelve dependencies. Eleven of them
 * are resolved from their providers at call time. The ContentValues provider is passed through
 * unresolved, so MessageSettings can obtain values on demand. Among the resolved inputs are the
 * MessageStateStore and RcsThreadManager built by their own factories and the
 * AuthenticationStorage feature flags.
 */
package app.rcs.state;

import android.content.ContentResolver;
import android.content.ContentValues;

import app.holder2.ObjectFactory;
import app.cylavik.MineVanService;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.ThreadIdProvider;
import com.minonia.mobilecomponents.android.minevan.rcs.Equivalences;
import dagger.internal.Factory;
import app.files.FileAccessor;
import media.mime.MimeTypeResolver;
import javax.inject.Provider;

public final class RcsSessionProvider implements Factory {

    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<AuthenticationStorage> authenticationStorageProvider;
    /**
     * Supplies the FileAccessor, which get passes eighth to MessageSettings.
     */
    private final Provider<FileAccessor> certVerifyResponseObservableProvider;
    private final Provider<Equivalences> connectorsProvider;
    private final Provider<ContentValues> contentValuesProvider;
    /**
     * Supplies the ThreadIdProvider, which get passes sixth to MessageSettings.
     */
    private final Provider<ThreadIdProvider> firebaseInstanceIdDataProvider;
    private final Provider<Logger> logger;
    private final Provider<MimeTypeResolver> mimeResolverProvider;
    private final Provider<ObjectFactory> rcsConfigProvider;
    /**
     * Supplies the MessageStateStore, which get passes tenth.
     */
    private final Provider<MessageStateStore> storeProvider;
    private final Provider<MineVanService> systemProvider;
    private final Provider<RcsThreadManager> threadManagerProvider;

    /**
     * Parameters arrive in the same order get later uses for the MessageSettings arguments. That
     * order differs from the field declaration order, so a new dependency has to be slotted into
     * both lists consistently.
     */
    public RcsSessionProvider(Provider<Logger> logger, Provider<ContentResolver> provider, Provider<ObjectFactory> provider2, Provider<ContentValues> provider3, Provider<MineVanService> provider4, Provider<ThreadIdProvider> provider5, Provider<AuthenticationStorage> provider6, Provider<FileAccessor> provider7, Provider<Equivalences> provider8, Provider<MessageStateStore> provider9, Provider<MimeTypeResolver> provider10, Provider<RcsThreadManager> provider11) {
        this.logger = logger;
        this.contentResolverProvider = provider;
        this.rcsConfigProvider = provider2;
        this.contentValuesProvider = provider3;
        this.systemProvider = provider4;
        this.firebaseInstanceIdDataProvider = provider5;
        this.authenticationStorageProvider = provider6;
        this.certVerifyResponseObservableProvider = provider7;
        this.connectorsProvider = provider8;
        this.storeProvider = provider9;
        this.mimeResolverProvider = provider10;
        this.threadManagerProvider = provider11;
    }

    @Override
    public final Object get() {
        // Argument positions must line up with the MessageSettings constructor. Swapping two
        // arguments of the same type, such as the two String-free service objects, would not be
        // caught at runtime.
        return new MessageSettings(this.logger.get(), this.contentResolverProvider.get(), this.rcsConfigProvider.get(), this.contentValuesProvider, this.systemProvider.get(), this.firebaseInstanceIdDataProvider.get(), this.authenticationStorageProvider.get(), this.certVerifyResponseObservableProvider.get(), this.connectorsProvider.get(), this.storeProvider.get(), this.mimeResolverProvider.get(), this.threadManagerProvider.get());
    }
}
