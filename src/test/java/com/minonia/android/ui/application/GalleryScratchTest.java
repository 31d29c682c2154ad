package com.minonia.android.ui.application;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Scratch exploration (not committed). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class})
public class GalleryScratchTest {
    @After
    public void tearDown() throws Exception {
        new GalleryJobsTest().tearDown();
    }

    @Test
    public void run() throws Exception {
        StartApp phone = new StartApp();
        StartApp.phoneStorage();
        StartApp.phoneMedia();
        StartApp.phonePermissions();
        StartApp.phoneKeyStore();
        phone.startCloud();
        ScreenBindingsJobsTest.component().loggerBinding.get().setLogToLogCat(true);
        List<File> files = new ArrayList<>();
        for (String f : System.getProperty("scratch.files", "").split(",")) if (!f.isEmpty()) files.add(new File(f));
        phone.holdInCloud("ann", files);
        List<String> steps = new ArrayList<>(Arrays.asList("tap:Continue", "tap:Splash screen get started", "signin:ann", "menu:Next", "wait:1000"));
        steps.addAll(Arrays.asList(System.getProperty("scratch.steps", "wait:500").split(";")));
        phone.run(phone.intentFromProperties(), GalleryJobsTest.steps(phone, steps.toArray(new String[0])), 20);
        for (androidx.fragment.app.Fragment f : GalleryJobsTest.allFragments((androidx.fragment.app.FragmentActivity) phone.lastShown)) {
            if (f instanceof com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment) {
                com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment<?> d = (com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment<?>) f;
                System.out.println("FRAG " + d.getQueryType() + " adapter=" + d.descriptionItemAdapter + " total=" + (d.descriptionItemAdapter == null ? -1 : d.descriptionItemAdapter.getTotalItems())
                        + " count=" + (d.descriptionItemAdapter == null ? -1 : d.descriptionItemAdapter.getItemCount()) + " list=" + d.recyclerView + " listAdapter=" + (d.recyclerView == null ? null : d.recyclerView.getAdapter()) + " view=" + d.getView() + " shown=" + (d.getView() != null && d.getView().isShown()));
            }
        }
        for (android.view.View v : GalleryJobsTest.allViews(phone.lastShown.getWindow().getDecorView())) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView) {
                androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) v;
                System.out.println("LIST " + r + " shown=" + r.isShown() + " items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " children=" + r.getChildCount());
                for (int i = 0; i < r.getChildCount(); i++) {
                    StringBuilder t = new StringBuilder();
                    for (android.view.View c : GalleryJobsTest.allViews(r.getChildAt(i))) if (c instanceof android.widget.TextView) t.append("|").append(((android.widget.TextView) c).getText());
                    System.out.println("  CHILD " + r.getChildAt(i).getClass().getSimpleName() + " " + r.getChildAt(i).getWidth() + "x" + r.getChildAt(i).getHeight() + " " + t);
                }
            }
        }
    }
}
