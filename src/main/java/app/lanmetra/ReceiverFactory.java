/*
 * Assisted factory that keeps providers for a logger, a SyncRequestBuilder and an ErrorParser, and
 * on each create() builds a SyncFetcherBuilder from fresh values. Providers are null-checked once
 * at construction, and each provided value is checked again at creation, using indexes 1 to 3 in
 * constructor order.
 */
package app.lanmetra;

import androidx.appcompat.widget.r_2;
import app.sync6.ErrorParser;
import com.minonia.android.util.Logger;

public final class ReceiverFactory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SyncRequestBuilder> stateProvider;
    private final javax.inject.Provider<ErrorParser> managerProvider;

    public ReceiverFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<SyncRequestBuilder> stateProvider, javax.inject.Provider<ErrorParser> managerProvider) {
        this.loggerProvider = (javax.inject.Provider) ReceiverFactory.requireArg(loggerProvider, 1);
        this.stateProvider = (javax.inject.Provider) ReceiverFactory.requireArg(stateProvider, 2);
        this.managerProvider = (javax.inject.Provider) ReceiverFactory.requireArg(managerProvider, 3);
    }

    /**
     * Returns arg when it is non-null. Otherwise it throws NullPointerException carrying argIndex,
     * for example 3 when the ErrorParser is null.
     */
    private static <T> T requireArg(T arg, int argIndex) {
        if (arg != null) {
            return arg;
        }
        throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argIndex));
    }

    public final SyncFetcherBuilder create() {
        Logger logger = this.loggerProvider.get();
        ReceiverFactory.requireArg(logger, 1);
        SyncRequestBuilder builder = this.stateProvider.get();
        ReceiverFactory.requireArg(builder, 2);
        // The parser is fetched last, only after the logger and builder have passed their checks.
        ErrorParser parser = this.managerProvider.get();
        ReceiverFactory.requireArg(parser, 3);
        return new SyncFetcherBuilder(logger, builder, parser);
    }
}
