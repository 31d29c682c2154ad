package app.query;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import search.GroupItemSource;
import kotlin.Unit;

public final class SearchResultCallback implements Function1<Function0<Unit>, Unit> {
    public final GroupItemSource searchHandler;

    @Override
    public Unit invoke(Function0<Unit> o) {
        // The argument must be the completion callback (a Function0), otherwise a ClassCastException is thrown.
        // Unit.INSTANCE is returned in every case.
        searchHandler.handleResult(o);
        return Unit.INSTANCE;
    }

    public SearchResultCallback(GroupItemSource searchHandler) {
        this.searchHandler = searchHandler;
    }
}
