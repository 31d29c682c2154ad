/*
 * Wraps an "errors" element and forwards the code and message of its error child, giving null for
 * either when that child is absent.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.job;

import annotations.EnhancedSearchRepositoryFactory;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@EnhancedSearchRepositoryFactory
@Root(name = "errors")
@Namespace(reference = "http://dv.bridato.com/ns/1.0")
public class Errors {

    /**
     * Optional, so an empty errors element still parses with this left null.
     */
    @Element(required = false, name = "error")
    Error error;

    public String getCode() {
        return error != null ? error.getCode() : null;
    }

    public String getMessage() {
        return error != null ? error.getMessage() : null;
    }
}
