package app.imageeditor2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import app.analytics.imageeditor.ImageEditorListener;
import app.picker3.UriPickerCallback;
import app.toast.ToastHelper;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.pcloud.android.syncdrive.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import kotlin.Pair;

import ly.img.android.AppContext;
import ly.img.android.lannovo.backend.model.EditorSDKResult;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.activity.PhotoEditorActivity;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The gallery's edit action: the photo editor opens on the item, rotates it, saves it to the destination and hands it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImglyPhotoEditorLauncherTest {

    private static final int REQUEST_CODE = 42;

    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        AppContext.init(app);
    }

    @Test
    public void editsTheItemAndReturnsTheSavedImage() throws Exception {
        File source = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File destination = new File(app.getCacheDir(), "photo_edited.png");
        Uri destinationUri = Uri.fromFile(destination);
        LogImpl log = new LogImpl(new ThreadUtils(), app, "test");
        ImageEditorScreen screen = new ImageEditorScreen();
        screen.setLog(log);
        screen.setImageEditorAnalytics((ImageEditorListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ImageEditorListener.class}, (proxy, method, args) -> null));
        ImglyPhotoEditorLauncher launcher = new ImglyPhotoEditorLauncher(log,
                item -> new Pair<>(Uri.fromFile(source), destinationUri));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        launcher.openPhotoEditor(host, "item-1", REQUEST_CODE, screen);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PhotoEditorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(REQUEST_CODE, started.requestCode);

        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, started.intent).setup().get();
        StateHandler stateHandler = editor.getStateHandler();
        UiStateMenu menu = stateHandler.getStateModel(UiStateMenu.class);
        menu.enterTool("imgly_tool_transform");
        View transformPanel = menu.getCurrentPanel().attach((ViewGroup) editor.findViewById(android.R.id.content));
        shadowOf(getMainLooper()).idle();
        transformPanel.findViewById(R.id.buttonRotateCCW).performClick();
        TransformSettings transform = stateHandler.getStateModel(TransformSettings.class);
        assertEquals(270f, transform.getTotalRotation(), 0f);
        assertTrue(transform.hasChanges());

        menu.onSaveClicked();
        long deadline = System.currentTimeMillis() + 60_000;
        while (!editor.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        ImgLyImageEditorLauncher resultReader = new ImgLyImageEditorLauncher(log, app, launcher, new ToastHelper(app),
                (activity, uri) -> { }, screen);
        assertTrue(resultReader.handleActivityResult(host, Activity.RESULT_OK, result));
        assertEquals(destinationUri, new EditorSDKResult(result).getResultUri());
        Bitmap exported = BitmapFactory.decodeFile(destination.getPath());
        assertNotNull(exported);
        assertEquals(48, exported.getWidth());
        assertEquals(64, exported.getHeight());
    }
}
