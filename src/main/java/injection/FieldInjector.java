package injection;

/** Injects the fields of a {@code T}; the injection runtime's members injector under this package's name. */
public interface FieldInjector<T> extends dagger.MembersInjector<T> {}
