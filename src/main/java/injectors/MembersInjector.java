package injectors;

/** Injects the members of a {@code T}; the injection runtime's members injector under this package's name. */
public interface MembersInjector<T> extends dagger.MembersInjector<T> {}
