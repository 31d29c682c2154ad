/*
 * Assisted factory that keeps a logger provider and a SyncRequestBuilder provider, and on each
 * create() builds a CommandsFetcherBuilder from fresh values. Null checks happen twice: on the
 * providers at construction and on each provided value at creation.
 */
package app.lanmetra;

import androidx.appcompat.widget.r_2;
import com.minonia.android.util.Logger;

public final class ListenerFactory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SyncRequestBuilder> stateProvider;

    public ListenerFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<SyncRequestBuilder> stateProvider) {
        this.loggerProvider = (javax.inject.Provider) ListenerFactory.requireArg(loggerProvider, 1);
        this.stateProvider = (javax.inject.Provider) ListenerFactory.requireArg(stateProvider, 2);
    }

    /**
     * Returns arg unchanged when it is non-null. Otherwise it throws NullPointerException, with
     * argIndex naming the failed argument: 1 for the logger, 2 for the builder.
     */
    private static <T> T requireArg(T arg, int argIndex) {
        if (arg != null) {
            return arg;
        }
        throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argIndex));
    }

    public final CommandsFetcherBuilder create() {
        Logger logger = this.loggerProvider.get();
        ListenerFactory.requireArg(logger, 1);
        SyncRequestBuilder builder = this.stateProvider.get();
        ListenerFactory.requireArg(builder, 2);
        return new CommandsFetcherBuilder(logger, builder);
    }
}
