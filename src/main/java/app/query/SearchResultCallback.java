package app.query;

import callback.Function1;
import functions.ResultHandler;
import search.GroupItemSource;
import stdlib.Unit;

public final class SearchResultCallback implements Function1 {
    public final GroupItemSource searchHandler;

    @Override
    public Object invoke(Object o) {
        // The argument must be a ResultHandler, otherwise a ClassCastException is thrown.
        // Unit.INSTANCE is returned in every case.
        searchHandler.handleResult((ResultHandler) o);
        return Unit.INSTANCE;
    }

    public SearchResultCallback(GroupItemSource searchHandler) {
        this.searchHandler = searchHandler;
    }
}
