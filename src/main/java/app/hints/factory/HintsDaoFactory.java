package app.hints.factory;

public final class HintsDaoFactory implements n50.d_2 {
    private final q50.a_2<NotifierApi> databaseProvider;

    public HintsDaoFactory(q50.a_2<NotifierApi> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public final Object get() {
        // The provider itself is passed unresolved; nothing is obtained from it here.
        return new NotifierApiWrapper(this.databaseProvider);
    }
}
