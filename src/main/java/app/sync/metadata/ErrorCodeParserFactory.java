package app.sync.metadata;

import com.minonia.android.network.ResponseBodyParser;

import app.picker2.Factory;
import inject.Provider;

public final class ErrorCodeParserFactory implements Factory {
    private final Provider<ResponseBodyParser> networkClientProvider;

    public ErrorCodeParserFactory(Provider<ResponseBodyParser> networkClient) {
        this.networkClientProvider = networkClient;
    }

    /**
     * Creates a new ErrorCodeParser on every call, reading the parser from its provider each time.
     */
    @Override
    public final Object get() {
        ResponseBodyParser networkClientProvider = this.networkClientProvider.get();
        return new ErrorCodeParser(networkClientProvider);
    }
}
