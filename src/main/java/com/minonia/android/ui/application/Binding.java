package com.minonia.android.ui.application;

import java.util.function.Supplier;

/**
 * A binding of the application component. The tree's factories and injectors take it as a provider, a factory
 * or a lazy value; a binding is each of them, so one object serves every caller of the same binding.
 */
interface Binding<T> extends javax.inject.Provider<T>,
        dagger.internal.Factory<T>,
        dagger.Lazy<T> {

    /**
     * One instance for the component's life, made on the first {@link #get()} (double-checked).
     */
    static <T> Binding<T> scoped(final Supplier<T> supplier) {
        return new Binding<T>() {
            private volatile T instance;

            @Override
            public T get() {
                T result = instance;
                if (result == null) {
                    synchronized (this) {
                        result = instance;
                        if (result == null) {
                            result = supplier.get();
                            instance = result;
                        }
                    }
                }
                return result;
            }
        };
    }

    /**
     * A new instance on each {@link #get()}.
     */
    static <T> Binding<T> unscoped(final Supplier<T> supplier) {
        return supplier::get;
    }
}
