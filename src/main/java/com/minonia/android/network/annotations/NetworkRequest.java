package com.minonia.android.network.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Retrofit call whose full URL, headers and body come from a request built by the network
 * manager. It is kept at run time, so an interceptor can read it from the call's
 * retrofit2.Invocation tag.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetworkRequest {
}
