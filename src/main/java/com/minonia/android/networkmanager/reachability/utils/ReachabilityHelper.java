package com.minonia.android.networkmanager.reachability.utils;

/**
 * Helper handed to the reachability network callbacks, which only require that one was supplied;
 * it carries no state, and SingletonSupplier builds a new one on each request.
 */
public final class ReachabilityHelper {
}
