package com.bridato.syncdrive.android.model.util;

/**
 * A shared factory instance that creates a new {@link EmptyMarker} each time get is called.
 */
public final class SingletonFactory implements dagger.internal.Factory {

    public static SingletonFactory getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Created once, on the first getInstance() call, by JVM class initialization.
     */
    private static final class SingletonHolder{
        private static final SingletonFactory instance = new SingletonFactory();
    }

    @Override
    public final Object get() {
        return new EmptyMarker();
    }
}
