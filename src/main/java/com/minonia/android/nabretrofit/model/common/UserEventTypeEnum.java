package com.minonia.android.nabretrofit.model.common;

/**
 * Type of a user event, read from the "type" attribute of an EventInfoType element.
 */
public enum UserEventTypeEnum {
}
