package app.backup.sync;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.minonia.android.di.UiInjector;

/**
 * View of the backup sync state. Like the other injected views, it asks the application, which
 * implements UiInjector, to inject it when it is created.
 */
public class BackupSyncView extends FrameLayout {

    public BackupSyncView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        ((UiInjector) context.getApplicationContext()).injectBackupSyncView(this);
    }
}
