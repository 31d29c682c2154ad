package provider;

/** A provider of {@code T} instances, as the injection graph hands them to factories. */
public interface InstanceProvider<T> extends javax.inject.Provider<T> {}
