/*
 * Checks that the image editor reports tool use to its analytics listener. The test opens the
 * editor the same way the app does, through the launcher and a host activity. The listener is a
 * dynamic proxy that records each call as its method name followed by its printed arguments. The
 * test then enters the focus tool, sets a mode directly in the focus state, drains the main looper
 * and looks for both reports in the recorded calls.
 */
package app.imageeditor2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.analytics.imageeditor.ImageEditorListener;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import ly.img.android.AppContext;
import ly.img.android.lannovo.backend.model.state.FocusSettings;
import ly.img.android.lannovo.ui.activity.PhotoEditorActivity;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The editor reports the tools a user opens and the changes made in them to the image editor analytics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImglyEditorAnalyticsTest {

    @Test
    public void openingTheFocusToolAndPickingAModeIsReported() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.init(app);
        File source = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // A small one-color PNG in the cache is the image the editor opens.
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri destinationUri = Uri.fromFile(new File(app.getCacheDir(), "photo_edited.png"));
        // Synchronized, so adds from threads other than the test thread do not race with the reads
        // below.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        LogImpl log = new LogImpl(new ThreadUtils(), app, "test");
        ImageEditorScreen screen = new ImageEditorScreen();
        screen.setLog(log);
        screen.setImageEditorAnalytics((ImageEditorListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ImageEditorListener.class}, (proxy, method, args) -> {
                    // A call onX with arguments a and b is stored as "onX[a, b]", and one with no
                    // arguments is stored as just its name, since args is then null.
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    // null is the right return here because the test only expects void listener
                    // methods.
                    return null;
                }));
        ImglyPhotoEditorLauncher launcher = new ImglyPhotoEditorLauncher(log,
                item -> new Pair<>(Uri.fromFile(source), destinationUri));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.openPhotoEditor(host, "item-1", 42, screen);
        // Robolectric only records the started intent, so the editor is built from it directly.
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        editor.getStateHandler().getStateModel(UiStateMenu.class).enterTool("imgly_tool_focus");
        // Sets the mode in the state model instead of going through the panel, so only the
        // state-to-analytics path is tested.
        editor.getStateHandler().getStateModel(FocusSettings.class).setFocusMode(FocusSettings.MODE.RADIAL);
        shadowOf(getMainLooper()).idle();

        // The recorded calls are the failure message, so a failure shows everything that was
        // reported.
        assertTrue(calls.toString(), calls.contains("onImageEditorToolOpen[imgly_tool_focus]"));
        // The applied-changes report only has to contain RADIAL=N/A somewhere in its printed
        // arguments, not match a whole string.
        assertTrue(calls.toString(), calls.stream().anyMatch(
                call -> call.startsWith("onImageEditorToolChangesApplied[") && call.contains("RADIAL=N/A")));
    }
}
