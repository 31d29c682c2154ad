package com.google.common.base;

/**
 * Dagger module instance (merged class) for the user-profile and permission bindings. It carries
 * no state: the factories and injectors that receive it only check that it is set.
 */
public final class l_2 {
    public l_2() {
    }
}
