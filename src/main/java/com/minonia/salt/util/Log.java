package com.minonia.salt.util;

/**
 * The logger the salt (thumbnail and link) module writes to. The format and its arguments are
 * combined as by {@link String#format(String, Object...)}; each method returns what the
 * underlying log call returns.
 */
public interface Log {

    int d(String tag, String format, Object... args);

    int i(String tag, String format, Object... args);

    int w(String tag, String format, Object... args);

    int w(String tag, String format, Throwable throwable, Object... args);

    int e(String tag, String format, Object... args);

    int e(String tag, String format, Throwable throwable, Object... args);
}
