package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import ly.img.android.Feature;
import ly.img.android.lannovo.backend.model.constant.ERROR$LicenceDoNotCoverFeatureException;
import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;

/**
 * Base class of all tool panels.
 * On changes to ui state call {@link #refresh()}
 */
public abstract class AbstractToolPanel {
    protected static final int ANIMATION_DURATION = 300;
    /**
     * Sentinel history levels that getHistoryLevel() may return; calculatedHistoryLevel() resolves
     * them against the parent panel's level.
     */
    protected static final int HIGHER_THEN_CHILD_HISTORY = -2;
    protected static final int USE_PARENT_HISTORY = -1;
    private final StateHandler stateHandler;
    /**
     * Container view of the inflated panel layout.
     */
    protected ToolView toolView;
    /**
     * The parent view of {@link #toolView}.
     */
    protected ViewGroup parentView;
    protected float uiDensity;
    protected final Class<? extends Settings>[] historySettings;
    /**
     * This is set during field initialization, before any subclass constructor runs. An override
     * of getHistoryLevel() must not read the subclass's own fields.
     */
    protected int toolHistoryLevel = getHistoryLevel();
    private EditorShowState showState;
    private boolean isActivated = false;
    private boolean isInitiated = false;
    private Animator currentAnimator;

    /**
     * Reads the editor show state and the history settings of the panel.
     *
     * @param stateHandler the state handler the panel interacts with.
     */
    @Keep
    public AbstractToolPanel(StateHandler stateHandler) {

        // The state handler must be stored before getHistorySettings() runs, because overrides may
        // use it.
        this.stateHandler = stateHandler;

        showState = stateHandler.l(EditorShowState.class);
        // A null result from an override becomes an empty array, so historySettings is never null
        // after construction.
        Class<? extends Settings>[] tmpHistorySettings = getHistorySettings();
        if (tmpHistorySettings != null) {
            historySettings = tmpHistorySettings;
        } else {
            historySettings = new Class[0];
        }
    }

    /**
     * @return returns the history level of the current panel.
     * If the history level is -1, the panel is using the level of the parent panel.
     */
    private int calculatedHistoryLevel() {
        // Worked example: if the parent resolves to 1, then -2 gives 2 and -1 gives 1. With no
        // parent entry the base is 0, so -2 gives 1.
        int level = getHistoryLevel();

        switch (level) {
            case HIGHER_THEN_CHILD_HISTORY:
                level = parentHistoryLevel() + 1;
                break;
            case USE_PARENT_HISTORY:
                level = parentHistoryLevel();
        }

        return level;
    }

    @Deprecated
    public boolean isInited() {
        return isInitiated();
    }

    /**
     * This is false once toolView has been cleared, even if the flag is still set.
     */
    public boolean isInitiated() {
        return toolView != null && isInitiated;
    }

    public boolean isAttached() {
        return toolView != null && isActivated;
    }

    public boolean isReady() {
        return isAttached() && isInitiated();
    }

    private int parentHistoryLevel() {
        // This recurses up the parent chain, because each parent resolves its own sentinel the
        // same way. Without a menu entry the base level is 0.
        UiStateMenu.PanelEntry entry = stateHandler.l(UiStateMenu.class).getPreviousEntry(this);
        return entry != null ? entry.panel.calculatedHistoryLevel() : 0;
    }

    /**
     * Decide the history level of the panel.
     * -1 for using the parent panel history
     * -2 (default) for using the level one above the parent panel
     * Any other value is used as the level itself.
     *
     * @return the desired history level of the panel
     */
    protected int getHistoryLevel() {
        return HIGHER_THEN_CHILD_HISTORY;
    }

    /**
     * Select different settings which should save there previous and latest state.
     *
     * @return array of Setting classes for wich you want to save there states.
     */
    protected Class<? extends Settings>[] getHistorySettings() {
        return new Class[0];
    }

    /**
     * @see AbstractToolPanel#toolView
     */
    public final View attach(ViewGroup parentView) {
        // The licence is checked before any history or view state changes, so a rejected attach
        // leaves the panel untouched.
        if (!allowedByLicense()) {
            throw new ERROR$LicenceDoNotCoverFeatureException("Sorry but your licence do not " +
                    "cover the feature: \"" + feature().name() + "\"");
        }
        setupHistory();

        uiDensity = parentView.getResources().getDisplayMetrics().density;
        isActivated = true;
        this.parentView = parentView;

        // An existing ToolView is reused. It is only rebuilt after onDetachedFromWindow or the
        // delayed detach clears it.
        if (toolView == null) {
            toolView = new ToolView(this, parentView.getContext(), getLayoutResource());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            toolView.setLayoutParams(layoutParams);
        }

        // A View can have only one parent, and addView would throw if it were still attached
        // elsewhere.
        ToolView view = toolView;
        ViewParent old = view.getParent();
        if (old instanceof ViewGroup) {
            ((ViewGroup) old).removeView(view);
        }
        // Removing the view may clear the panel's references through onDetachedFromWindow.
        toolView = view;
        this.parentView = parentView;
        parentView.addView(view);

        // The view stays invisible until callAttached() makes it visible and starts the show
        // animation.
        toolView.setVisibility(View.INVISIBLE);

        return toolView;
    }

    /**
     * Calls {@link #onDetach()} and, after the exit animation, removes {@link #toolView}
     * and sets {@link #parentView} and {@link #toolView} to null.
     */
    public final void detach(boolean isHistory) {
        if (isAttached()) {
            if (stateHandler != null) {
                stateHandler.s(this);
            }
            // The flag is cleared before posting, so the delayed removal can tell whether a new
            // attach happened in between.
            isActivated = false;
            if (parentView != null) {
                // The removal is delayed by the exit animation's duration, in milliseconds, so the
                // animation can finish on screen.
                int duration = onBeforeDetach(toolView, isHistory);
                toolView.postDelayed(() -> {
                    ViewGroup parent = this.parentView;
                    // The panel may have been attached again in the meantime.
                    if (!isActivated) {
                        if (parent != null) {
                            parent.removeView(toolView);
                        }
                        this.parentView = null;
                        toolView = null;
                    }
                }, duration);
            }
            // onDetach() runs right away, before the delayed view removal.
            onDetach();
        }
    }

    public void onDetach() {
    }

    public boolean isCancelable() {
        return true;
    }

    public void onDetachPrevented(Boolean deepCallTrue) {
    }

    /**
     * @return true if the panel may be detached
     * @see #onDetachPrevented(Boolean)
     */
    public boolean canDetach() {
        return true;
    }

    /**
     * A normal close keeps the edits as the end state. A history close reverts them. The return
     * value is the delay in milliseconds before the view is removed.
     */
    protected int onBeforeDetach(View toolView, boolean isHistory) {
        if (!isHistory) {
            saveEndState();
        } else {
            revertChanges();
        }
        updateStageOverlapping(-1);
        // A running show or exit animation is cancelled first so two animators never drive the
        // same view.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        // The exit animation only runs if the panel finished initiating. Otherwise the returned
        // delay is 0 when no animator was ever created.
        if (isInitiated) {
            try {
                currentAnimator = createExitAnimator(toolView);
                currentAnimator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isInitiated = false;
        return currentAnimator != null ? (int) currentAnimator.getDuration() : 0;
    }

    public void revertChanges() {
        revertToInitialState();
    }

    /**
     * Revert changes back to the initial position.
     */
    protected void revertToInitialState() {
        if (historySettings == null) {
            return;
        }
        if (toolHistoryLevel != USE_PARENT_HISTORY) {
            int level = calculatedHistoryLevel();
            getHistoryState().goToStart(level);
        }
    }

    /**
     * Update provided history states with current panel state.
     */
    protected void saveEndState() {
        if (historySettings == null) {
            return;
        }
        if (toolHistoryLevel != USE_PARENT_HISTORY) {
            int level = calculatedHistoryLevel();
            // Level 0 has no slot below it, so nothing is saved. Level 2 saves into slot 1.
            if (level >= 1) {
                getHistoryState().saveState(level - 1, historySettings);
            }
        }
    }

    protected void saveInitialState() {
        if (toolHistoryLevel != USE_PARENT_HISTORY) {
            int level = calculatedHistoryLevel();
            // This uses the same slot rule as saveEndState(): level n writes slot n - 1, and level
            // 0 is skipped.
            if (level >= 1) {
                getHistoryState().updateMissingStates(level - 1, historySettings);
            }
        }
    }

    /**
     * Apply past history changes.
     */
    public void undoLocalState() {
        int level = calculatedHistoryLevel();
        HistoryState historyState = getHistoryState();
        // M is applied with the settings before L steps the level back. The order matters.
        historyState.updateStates(level, historySettings);
        historyState.undo(level);
    }

    /**
     * Reapply past future changes.
     */
    public void redoLocalState() {
        int level = calculatedHistoryLevel();
        HistoryState historyState = getHistoryState();
        historyState.redo(level);
    }

    /**
     * Set new history states at the given level.
     */
    public void saveLocalState() {
        int level = calculatedHistoryLevel();
        HistoryState historyState = getHistoryState();
        historyState.saveState(level, historySettings);
    }

    protected final void setupHistory() {
        if (toolHistoryLevel != USE_PARENT_HISTORY) {
            int level = calculatedHistoryLevel();
            getHistoryState().clearLevel(level);
        }
    }

    public void updateStageOverlapping(int pixel) {
        if (showState == null) {
            return;
        }
        showState.setStageOverlap(pixel);
    }

    /**
     * @return returns the ID on resource class to inflate a view.
     */
    protected abstract int getLayoutResource();

    /**
     * Called with the inflated view before it is added to the tool view.
     *
     * @param context is the context of the tool view
     * @param v       is the inflated View
     */
    protected void preAttach(Context context, View v) {
    }

    protected void onAttached(Context context, View v) {
    }

    protected final void callAttached(final Context context, final View v) {

        // This is posted so it runs after the inflated layout has been added to the ToolView,
        // which is the v passed in here.
        v.post(new Runnable() {
            @Override
            public void run() {
                // The view is kept gone while onAttached() and refresh() change its content.
                v.setVisibility(View.GONE);
                onAttached(context, v);

                // The initial history state is saved before isInitiated is set. This ensures a
                // detach triggered by refresh() still finds a saved start.
                saveInitialState();
                isInitiated = true;
                refresh();

                // This second post lets the changes from refresh() be laid out, so the show
                // animator sees final view sizes.
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        if (currentAnimator != null) {
                            currentAnimator.cancel();
                        }
                        Animator animation = createShowAnimator(v);
                        v.setVisibility(View.VISIBLE);
                        animation.start();
                        currentAnimator = animation;
                        if (stateHandler != null) {
                            stateHandler.p(AbstractToolPanel.this);
                        }
                    }
                });
            }
        });
    }

    protected abstract void onDetached();

    protected abstract Animator createExitAnimator(View toolView);

    protected abstract Animator createShowAnimator(View toolView);

    /**
     * @return a License feature that will be checked before the panel will be attached.
     */
    public Feature feature() {
        return null;
    }

    /**
     * @return is true when the licence covers {@link #feature()}
     * @see #feature()
     */
    public final boolean allowedByLicense() {
        // feature() returns null by default; that null is passed to the licence check as is.
        return stateHandler.n(feature());
    }

    public boolean isAcceptable() {
        return true;
    }

    /**
     * Called after the panel has been attached and initiated.
     */
    public void refresh() {
    }

    @Override
    public boolean equals(Object o) {
        // All instances of the same concrete class compare equal, so the panel class alone acts as
        // identity. hashCode() stays consistent with this.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getName();
    }


    public ly.img.android.lannovo.ui.activity.d_2 getActivity() {
        // This only works while toolView is set; after detach it throws NullPointerException.
        return (ly.img.android.lannovo.ui.activity.d_2) toolView.getContext();
    }

    public AssetConfig getConfig() {
        return stateHandler.l(AssetConfig.class);
    }

    protected HistoryState getHistoryState() {
        return stateHandler.l(HistoryState.class);
    }

    public View getPanelView() {
        return toolView;
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    /**
     * Container view that inflates the layout of a tool panel
     * and notifies the panel once the layout has been added.
     */
    @SuppressLint("ViewConstructor")
    public final static class ToolView extends RelativeLayout implements m.a_2.e_2 {
        private final AbstractToolPanel panel;

        public ToolView(AbstractToolPanel panel, Context context, int layoutResource) {
            super(context);
            this.panel = panel;

            Context toolContext = getContext();
            // The context must implement the activity's e_2 type. Any other context is rejected
            // with IllegalArgumentException.
            if (!(toolContext instanceof ly.img.android.lannovo.ui.activity.e_2)) {
                throw new IllegalArgumentException("Context needs to be an ImgLyContext");
            }
            ly.img.android.lannovo.ui.activity.d_2.c_2 inflaterContext =
                    ((ly.img.android.lannovo.ui.activity.e_2) toolContext).c();

            new m.a_2(inflaterContext).a(layoutResource, this, this);
        }


        @Override
        public final void a(View child, ViewGroup parent) {
            // preAttach() sees the child before it is added; callAttached() is triggered only
            // after the add.
            panel.preAttach(getContext(), child);
            parent.addView(child);
            panel.callAttached(getContext(), this);
        }

        @Override
        protected final void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            panel.onDetached();
            // The panel's view references are cleared so the next attach() inflates a fresh
            // ToolView.
            panel.toolView = null;
            panel.parentView = null;
        }


    }
}
