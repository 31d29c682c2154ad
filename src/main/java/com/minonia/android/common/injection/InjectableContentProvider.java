package com.minonia.android.common.injection;

import android.content.ContentProvider;

/**
 * A content provider whose members the application's injector fills. The system creates content
 * providers before the application's onCreate, so subclasses inject themselves lazily, on first
 * use, with {@code AndroidInjection.inject(this)}, and touch the injected members only after that.
 */
public abstract class InjectableContentProvider extends ContentProvider {
}
