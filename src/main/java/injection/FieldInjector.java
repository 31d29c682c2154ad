package injection;

/** Marks a class that holds the static field setters of a {@code T}'s injection. */
public interface FieldInjector<T> {}
