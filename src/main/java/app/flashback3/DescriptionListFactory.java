/*
 * Lazily created singleton factory whose get() returns a fresh, empty DescriptionList on every
 * call.
 */
package app.flashback3;

import dagger.internal.Factory;

public final class DescriptionListFactory implements Factory {

    public static DescriptionListFactory getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance() call, and class
     * initialization makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final DescriptionListFactory instance = new DescriptionListFactory();
    }

    @Override
    public final Object get() {
        return new DescriptionList();
    }
}
