/*
 * Screen for setting up and casting a slideshow of the selected media. It loads options from
 * `SlideshowManager`, then shows the photo and video counts and the current duration, song and
 * transition. Each of those can be changed through a single-choice dialog, and a switch turns
 * music on or off. Tapping cast logs the chosen settings and requests a cast with this activity as
 * the connection listener. When the connection reports connected, music resumes, the slideshow
 * plays, and the activity finishes with `RESULT_OK`. The music service is bound in `onCreate` and
 * unbound in `onDestroy`.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastingTriggerSource;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.pcloud.android.syncdrive.R;

import app.ui.LinkTextHelper;
import belnolor.CastDialogFragment;

import java.util.HashMap;

public class CreateSlideshowActivity extends BaseActivity implements View.OnClickListener,
                                                                     CastDialogFragment.ConnectionListener
{

    /**
     * Bold style span that also paints its text in the black colour resource with no underline. It
     * keeps a `Context` to resolve that colour at draw time.
     */
    static final class BoldColorSpan extends StyleSpan {
        private final Context context;

        public BoldColorSpan( Context pContext ) {
            super(Typeface.BOLD);
            this.context = pContext;
        }

        @Override
        public final void updateDrawState( TextPaint textPaint )
        {
            // The parent applies bold first; the colour and underline settings then override the
            // paint.
            super.updateDrawState(textPaint);
            textPaint.setColor(context.getResources().getColor(R.color.commonux_black));
            textPaint.setUnderlineText(false);
        }
    }

    SlideshowManager slideshowPresenter;

    UiUtils viewHelper;

    LinkTextHelper textFormatter;

    CastPresenter castTriggerHandler;

    CastManager castManager;

    TableRow songRow;
    private TableLayout controlLayout;
    private ScrollView scrollView;
    private TextView photosSelectedView;
    private TextView videosSelectedView;
    private TextView durationView;
    private TextView songView;
    private TextView transitionView;
    private SwitchCompat permissionSwitch;
    private TextView noCastableView;
    private Button castButton;

    @Override
    protected final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_slideshow);
        getSupportActionBar().setElevation(0.0F);
        // Options must be loaded before the keys, indices and counts below are read.
        slideshowPresenter.loadOptions();

        scrollView = findViewById(R.id.scroll_main_layout);
        photosSelectedView = (TextView) findViewById(R.id.tvPhotosSelected);
        videosSelectedView = (TextView) findViewById(R.id.tvVideosSelected);
        transitionView = (TextView) findViewById(R.id.selected_transistion);
        durationView = (TextView) findViewById(R.id.selected_duration);
        songView = (TextView) findViewById(R.id.selected_song);
        TableRow durationRow = (TableRow) findViewById(R.id.duration_row);
        TableRow transitionRow = (TableRow) findViewById(R.id.transistion_row);
        songRow = (TableRow) findViewById(R.id.song_row);
        permissionSwitch = findViewById(R.id.permission_switch);
        // The switch and the song row's visibility both start from the stored music setting. For
        // example, with music off the song row is gone.
        boolean m = slideshowPresenter.isMusicEnabled();
        permissionSwitch.setChecked(m);
        if ( null != songRow )
        {
            songRow.setVisibility(m ? View.VISIBLE : View.GONE);
        }

        // The checked-change listener is built with this activity.
        permissionSwitch.setOnCheckedChangeListener(new CreateSlideshowCheckedListener(this));

        transitionRow.setOnClickListener(this);
        durationRow.setOnClickListener(this);
        songRow.setOnClickListener(this);

        controlLayout = findViewById(R.id.slideshow_control);
        noCastableView = findViewById(R.id.slideshow_no_castable_media);

        castButton = findViewById(R.id.btnCastSlideshow);
        castButton.setOnClickListener(this);

        // Each value view shows the key of the currently selected option.
        durationView.setText(slideshowPresenter.getDurationKey());
        songView.setText(slideshowPresenter.getSongKey());
        transitionView.setText(slideshowPresenter.getAnimationKey());
        int movieCount = slideshowPresenter.getMovieCount();
        int pictureCount = slideshowPresenter.getPictureCount();
        // Only pictures can be cast as a slideshow
        boolean isCastable = pictureCount > 0;
        // For example, 0 pictures and 3 videos hide the controls, show the no-castable message and
        // disable the cast button, while the video count line is still shown.
        controlLayout.setVisibility(isCastable ? View.VISIBLE : View.GONE);
        noCastableView.setVisibility(isCastable ? View.GONE : View.VISIBLE);
        castButton.setEnabled(isCastable);

        // The photo count line is hidden at zero. When shown, its text is formatted with a
        // `BoldColorSpan`.
        photosSelectedView.setVisibility(pictureCount > 0 ? View.VISIBLE : View.GONE);
        String photoSelectedText = getString(R.string.photo_selected, String.valueOf(pictureCount));
        photosSelectedView.setText(
                textFormatter.applySpans(photoSelectedText, new BoldColorSpan(this)));

        if ( movieCount > 0 )
        {
            videosSelectedView.setVisibility(View.VISIBLE);
            String videoSelectedText = getString(R.string.video_selected, String.valueOf(movieCount));
            videosSelectedView.setText(
                    textFormatter.applySpans(videoSelectedText, new BoldColorSpan(this)));
        }
        else
        {
            videosSelectedView.setVisibility(View.GONE);
        }
        castManager.bindMusicService();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // The three option rows share `showSelectionDialog`, each passing its own option key, its
        // current index and a dialog title.
        if ( R.id.duration_row == id )
        {
            showSelectionDialog(
                    durationView, "slideshowDuration",
                    slideshowPresenter.getDurationIndex(),
                    R.string.photo_duration
            );
        }
        else if ( R.id.song_row == id )
        {
            showSelectionDialog(songView, "slideshowSong", slideshowPresenter.getSongIndex(), R.string.song);
        }
        else if ( R.id.transistion_row == id )
        {
            showSelectionDialog(
                    transitionView, "slideShowAnimation", slideshowPresenter.getAnimationIndex(),
                    R.string.transition
            );
        }
        else if ( R.id.btnCastSlideshow == id )
        {
            HashMap<String, String> tags = new HashMap<>();
            // When music is off, "None" is logged instead of the song key.
            String musicSelectionValue = slideshowPresenter.isMusicEnabled()
                    ? slideshowPresenter.getSongKey() : "None";
            tags.put("Music Selection", musicSelectionValue);
            tags.put("Transition", slideshowPresenter.getAnimationKey());
            tags.put("Slide Duration", slideshowPresenter.getDurationKey());

            analytics.logEvent(R.string.event_screen_cast_slideshow, tags);
            // This activity is passed as both the context and the connection listener, so
            // `onConnectionChanged` continues the flow.
            castTriggerHandler.requestCast(this, this, CastingTriggerSource.APP);
        }
    }

    /**
     * Lists the option keys for `key` in a single-choice dialog with `select` preselected. A tap
     * is handled by a `SlideshowItemClickListener` given this activity, the target text view, the
     * options and the key.
     */
    public final void showSelectionDialog(TextView textView, String key, int select, int titleId) {
        String[] options = slideshowPresenter.getOptionKeys(key);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SlideShowDialog);
        builder.setTitle(titleId);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.check_list_slid_show,
                                                          options
        );
        builder.setSingleChoiceItems(adapter, select, new SlideshowItemClickListener(
                this, textView,
                options, key
        ));
        // Cancel only dismisses, so the selection and the shown value stay as they were.
        builder.setNegativeButton(R.string.cancel, new DismissListener());
        builder.show();
    }

    @Override
    public final void onConnectionChanged( boolean connected )
    {
        // Only a successful connection matters here; a disconnect is ignored.
        if ( connected )
        {
            castManager.resumeMusicService();
            slideshowPresenter.playSlideshow();
            // `-1` is `RESULT_OK`.
            setResult(-1);
            finish();
        }
    }

    @Override
    protected final void onDestroy()
    {
        super.onDestroy();
        castManager.unbindMusicService();
    }

    /**
     * Scrolls the page to its end. The scroll is posted so it runs after pending layout, once the
     * bottom reflects the current content; 130 is `View.FOCUS_DOWN`.
     */
    protected final void scrollToBottom()
    {
        scrollView.computeScroll();
        scrollView.post(new Runnable()
        {
            @Override
            public final void run()
            {
                scrollView.fullScroll(130);
            }
        });
    }
}
