// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdavio.smartshow.SmartshowApplicationInstance;
import com.evdavio.smartshow.controllers.BaseSmartshowController;
import com.evdavio.smartshow.controllers.SmartshowController;
import com.evdavio.smartshow.data.Credits;
import com.evdavio.smartshow.data.Smartshow;
import com.evdavio.smartshow.data.VisualItem;
import com.evdavio.smartshow.events.LifecycleEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * The smartshow player. The stand-in renders no themes and plays no song: it shows the start credits, then
 * each item of the show in an ImageView, then the end credits, one after another, and posts a LifecycleEvent
 * on the default EventBus when playback starts (PLAYING), is paused (PAUSED) and ends (STOPPED). The ready
 * listener is told once the player's view exists.
 */
public class SmartshowFragment extends Fragment {

    private static final long STEP_DURATION_MS = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stepRunnable = this::showStep;

    private SmartshowController controller;
    private BaseSmartshowController.BrowserReadyListener onReadyListener;
    private ImageView imageView;
    private TextView textView;

    private Smartshow show;
    private String playNotice;
    private int textColor = Color.WHITE;
    /** -1 = start credits, 0..size-1 = media, size = end credits. */
    private int position;
    private boolean playing;

    public SmartshowFragment() {
    }

    /** The listener is told when the player is ready; at once if its view already exists. */
    public void setOnReadyListener(final BaseSmartshowController.BrowserReadyListener listener) {
        this.onReadyListener = listener;
        if (listener != null && imageView != null) {
            listener.onReady();
        }
    }

    public SmartshowController getController() {
        if (controller == null) {
            controller = new SmartshowController(this);
        }
        return controller;
    }

    /**
     * Runs the host's pending fragment transactions if this fragment is not added yet, so that it is
     * attached before the player is driven.
     */
    public void ensureAttached() {
        if (!isAdded() && SmartshowApplicationInstance.INSTANCE instanceof FragmentActivity) {
            ((FragmentActivity) SmartshowApplicationInstance.INSTANCE).getSupportFragmentManager()
                    .executePendingTransactions();
        }
        getController();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(24f);
        textView.setVisibility(View.GONE);
        root.addView(textView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (playing) {
            handler.post(stepRunnable);
        }
        if (onReadyListener != null) {
            onReadyListener.onReady();
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(stepRunnable);
        imageView = null;
        textView = null;
        super.onDestroyView();
    }

    /**
     * Plays the show from its start. The load notice, if given, shows until the first step; the play notice
     * shows with the first item. The text colour is "#rrggbb"; null keeps the current one.
     */
    public void play(final Smartshow show, final String loadNotice, final String playNotice, final String textColor) {
        handler.removeCallbacks(stepRunnable);
        this.show = show;
        this.playNotice = playNotice;
        if (textColor != null) {
            this.textColor = Color.parseColor(textColor);
        }
        position = show.getStartCredits() != null ? -1 : 0;
        playing = true;
        if (loadNotice != null) {
            showText(loadNotice);
        }
        EventBus.getDefault().post(new LifecycleEvent(LifecycleEvent.PLAYING));
        handler.post(stepRunnable);
    }

    /** Stops at the current step; nothing happens when no show is playing. */
    public void pausePlayback() {
        handler.removeCallbacks(stepRunnable);
        if (playing) {
            playing = false;
            EventBus.getDefault().post(new LifecycleEvent(LifecycleEvent.PAUSED));
        }
    }

    private void showStep() {
        if (!playing || show == null || imageView == null) {
            return;
        }
        final List<VisualItem> media = show.getMedia() != null ? show.getMedia() : Collections.<VisualItem>emptyList();
        if (position < 0) {
            imageView.setImageDrawable(null);
            showCredits(show.getStartCredits());
        } else if (position < media.size()) {
            final String source = media.get(position).getSelectedSource();
            final Uri picture = source != null ? Uri.parse(Uri.decode(source)) : null;
            // The step's picture: a picture of the web fetched earlier shows only while its step is on.
            imageView.setTag(picture);
            if (picture != null && ("http".equals(picture.getScheme()) || "https".equals(picture.getScheme()))) {
                // A picture of the web is fetched in the background and shown when it arrives.
                final ImageView target = imageView;
                target.setImageDrawable(null);
                new Thread(() -> {
                    Bitmap bitmap;
                    try (InputStream in = new URL(picture.toString()).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        bitmap = null;
                    }
                    final Bitmap shown = bitmap;
                    handler.post(() -> {
                        if (picture.equals(target.getTag())) {
                            target.setImageBitmap(shown);
                        }
                    });
                }).start();
            } else {
                imageView.setImageURI(picture);
            }
            if (position == 0 && playNotice != null) {
                showText(playNotice);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else if (position == media.size() && show.getEndCredits() != null) {
            imageView.setImageDrawable(null);
            showCredits(show.getEndCredits());
        } else {
            playing = false;
            textView.setVisibility(View.GONE);
            EventBus.getDefault().post(new LifecycleEvent(LifecycleEvent.STOPPED));
            return;
        }
        position++;
        handler.postDelayed(stepRunnable, STEP_DURATION_MS);
    }

    private void showCredits(final Credits credits) {
        showText(credits != null ? credits.getText() : null);
    }

    private void showText(final String text) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }
}
