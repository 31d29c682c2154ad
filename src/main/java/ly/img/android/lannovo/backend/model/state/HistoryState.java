package ly.img.android.lannovo.backend.model.state;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.lannovo.backend.model.state.manager.ImglyState;
import ly.img.android.lannovo.backend.model.state.manager.Settings;

/**
 * Keeps a separate history per int level. Position 0 of a level is its base: the initial state for
 * level 0, otherwise the current state of the level below.
 */
public class HistoryState extends ImglyState {

    public static final String UNDO = "HistoryState.UNDO";
    public static final String REDO = "HistoryState.REDO";
    public static final String HISTORY_CREATED = "HistoryState.HISTORY_CREATED";
    public static final String HISTORY_LEVEL_LIST_CREATED = "HistoryState.HISTORY_LEVEL_LIST_CREATED";

    /**
     * Position per level; a missing key reads as 0.
     */
    private SparseIntArray levelIndices = new SparseIntArray();
    private StateSnapshot initialState = new StateSnapshot();
    private SaveStateListArray histories = new SaveStateListArray();

    /**
     * Reports if a redo is possible in the given history level.
     * @param currentState the history level
     * @return true if a redo is possible otherwise false
     */
    public final boolean canRedo(int currentState) {
        // True while a stored entry exists above the current position.
        return histories.get(currentState).size() - 1 > getLevel(currentState);
    }

    /**
     * Checks if its possible to undo in the given history level.
     *
     * @param currentState the history level
     * @return true if undo is possible otherwise false
     */
    public final boolean canUndo(int currentState) {
        return getLevel(currentState) > 0;
    }

    /**
     * Gets the current position in the given history level, clamped to its stored range.
     * @param currentState the history level
     * @return the current level position
     */
    public final int getLevel(int currentState) {
        // Clamped to 0 .. size() - 1. With 3 stored entries size() is 4, so a stored index of 7
        // reads as 3 and -2 reads as 0.
        return Math.min(Math.max(levelIndices.get(currentState, 0), 0), histories.get(currentState).size() - 1);
    }

    /**
     * Restores the state one position after the current one.
     * @param currentState the history level
     */
    public final void redo(int currentState) {
        // Moves one position up. At the top, get() returns null, so nothing is restored and the
        // position stays clamped to the last entry.
        StateSnapshot state = histories.get(currentState).get(getLevel(currentState) + 1);
        // SparseIntArray.append falls back to put for existing keys, so this overwrites the
        // level's position.
        levelIndices.append(currentState, getLevel(currentState) + 1);
        if (state != null) {
            state.restore();
            notifyChanged(REDO, false);
        }
    }

    /**
     * Restores the state before the first stored entry of the given history level.
     * The stored entries are kept.
     *
     * @param currentState the history level
     */
    public final void goToStart(int currentState) {
        // get(0) is the base snapshot, not the first stored entry.
        StateSnapshot state = histories.get(currentState).get(0);
        levelIndices.append(currentState, 0);
        if (state != null) {
            state.restore();
            notifyChanged(REDO, false);
        }
    }

    /**
     * Removes all stored states of the given history level.
     *
     * @param currentState the history level
     */
    public final void clearLevel(int currentState) {
        // The level's position is not reset; getLevel() clamps it to 0 afterwards.
        histories.get(currentState).clear(); // Clear all states
        notifyChanged(HISTORY_LEVEL_LIST_CREATED, false);
    }

    /**
     * Restores the state one position before the current one.
     *
     * @param currentState the history level
     */
    public final void undo(int currentState) {
        // Moves one position down. At position 0 this reads the base snapshot, and the stored
        // index of -1 is clamped back to 0.
        StateSnapshot state = histories.get(currentState).get(getLevel(currentState) - 1);
        levelIndices.append(currentState, getLevel(currentState) - 1);
        if (state != null) {
            state.restore();
            notifyChanged(UNDO, false);
        }
    }

    /**
     * Saves the states of the given classes on top of the given history level,
     * if they differ from the current entry. Entries after the current position are removed.
     *
     * @param currentState the history level
     * @param stateClazz   the state classes
     */
    @SafeVarargs
    public final void saveState(int currentState, Class<? extends Settings>... stateClazz) {
        // save() returns size(), which is one past the new entry's position; getLevel() clamps it
        // to that entry. Returns -1 when nothing changed.
        int index = histories.get(currentState).save(stateClazz);

        if (index >= 0) {
            levelIndices.append(currentState, index);
            notifyChanged(HISTORY_CREATED, false);
        }
    }


    /**
     * Update a history current state.
     *
     * @param currentState the history level
     * @param stateClazz   the state classes to update
     */
    @SafeVarargs
    public final void updateStates(int currentState, Class<? extends Settings>... stateClazz) {
        histories.get(currentState).update(stateClazz);
        notifyChanged(HISTORY_CREATED, false);
    }


    @SafeVarargs
    public final void updateMissingStates(int currentState, Class<? extends Settings>... stateClazz) {
        histories.get(currentState).updateMissingStates(stateClazz);
        notifyChanged(HISTORY_CREATED, false);
    }


    /**
     * Sets the initial save state of a Settings class.
     *
     * @param clazz     the clazz
     * @param saveState the save state
     */
    public final void setInitialState(Class<? extends Settings> clazz, Settings.SaveState saveState) {
        initialState.putState(clazz, saveState);
    }

    /**
     * SaveStateList is an ArrayList of StateSnapshots but add the functionality to easily restore this to current State.
     * Index 0 refers to the current state of the previous level or the initial state.
     */
    protected class SaveStateList extends ArrayList<StateSnapshot> {

        private final int level;

        public SaveStateList(int currentState) {
            this.level = currentState;
        }

        /**
         * Drops every stored entry above the given position. For example, with 3 stored entries
         * and position 1, entries 2 and 3 are removed.
         */
        public void deleteAfter(int currentState) {
            int size = size();
            if (size > 0 && size >= currentState + 1) {
                removeRange(currentState + 1, size);
            }
        }

        @SafeVarargs
        public final int save(Class<? extends Settings>... stateClazz) {
            StateSnapshot state = new StateSnapshot();
            for (Class<? extends Settings> clazz : stateClazz) {
                Settings settings = (Settings) getState((Class) clazz);
                Settings.SaveState saveState = settings.createSaveState();
                // Layer settings may update cached values once their state is saved.
                if (saveState != null && settings instanceof AbsLayerSettings) {
                    ((AbsLayerSettings) settings).onSaveState(saveState);
                }
                state.putState(clazz, saveState);
            }
            // A new entry is only added when it differs from the current one, and everything after
            // the current position is discarded first.
            if (getCurrentState().hasChangesFrom(state)) {
                deleteAfter(getLevel(level));
                add(state);
                return size();
            }
            return -1;
        }

        @SafeVarargs
        public final void update(Class<? extends Settings>... stateClazz) {
            // Overwrites the current entry in place; at position 0 this is the base snapshot,
            // shared with initialState or the level below.
            StateSnapshot currentState = getCurrentState();
            for (Class<? extends Settings> clazz : stateClazz) {
                Settings settings = (Settings) getState((Class) clazz);
                currentState.putState(clazz, settings.createSaveState());
            }
        }

        @SafeVarargs
        public final void updateMissingStates(Class<? extends Settings>... stateClazz) {
            StateSnapshot currentState = getCurrentState();
            for (Class<? extends Settings> clazz : stateClazz) {
                // Only fills in classes the current entry lacks; null save states are skipped.
                if (!currentState.containsState(clazz)) {
                    Settings settings = (Settings) getState((Class) clazz);
                    Settings.SaveState state = settings.createSaveState();

                    if (state != null) {
                        currentState.putState(clazz, state);
                    }
                }
            }
        }

        @Override
        public StateSnapshot get(int currentState) {
            // Positions are 1-based over the stored list; a position past the end yields null.
            int index = currentState - 1;
            if (index >= 0) {
                return index < super.size() ? super.get(index) : null;
            } else {
                // Position 0 falls through to the level below, recursively down to initialState.
                return level <= 0 ? initialState : histories.get(level - 1).getCurrentState();
            }
        }

        public StateSnapshot getCurrentState() {
            return get(getLevel(level));
        }

        public StateSnapshot getLatestState() {
            return get(size());
        }

        @Override
        protected void removeRange(int fromIndex, int toIndex) {
            // Shifted by one because positions count the base slot that is not stored in the list.
            super.removeRange(fromIndex - 1, toIndex - 1);
        }

        @Override
        public int size() {
            // Counts the base slot, so an empty list reports 1.
            return super.size() + 1;
        }
    }

    private final class SaveStateListArray extends SparseArray<SaveStateList> {
        @Override
        public final SaveStateList get(int currentState) {
            // Lists are created on first access, so this never returns null.
            SaveStateList saveStates = super.get(currentState);
            if (saveStates == null) {
                saveStates = new SaveStateList(currentState);
                put(currentState, saveStates);
            }

            return saveStates;
        }
    }

    /**
     * StateSnapshot defines a bundle for Settings states.
     */
    public final class StateSnapshot {
        private HashMap<Class<? extends Settings>, Settings.SaveState> states = new HashMap<>();

        /**
         * Only the classes in compareTo are checked; a class missing here counts as a change, and
         * extra classes here are ignored.
         */
        protected final boolean hasChangesFrom(StateSnapshot compareTo) {
            for (Map.Entry<Class<? extends Settings>, Settings.SaveState> entry : compareTo.states.entrySet()) {
                Settings.SaveState currentState = states.get(entry.getKey());
                if (currentState == null || currentState.nonEquals(entry.getValue())) {
                    return true;
                }
            }
            return false;
        }

        public final void putState(Class<? extends Settings> clazz, Settings.SaveState state) {
            states.put(clazz, state);
        }

        protected final boolean containsState(Class<? extends Settings> clazz) {
            return states.containsKey(clazz);
        }

        protected final void restore() {
            for (Map.Entry<Class<? extends Settings>, Settings.SaveState> entry : states.entrySet()) {
                Settings settings = (Settings) getState((Class) entry.getKey());
                // Settings that report isRevertible() false keep their current values. HashMap
                // iteration order is unspecified.
                if (settings.isRevertible()) {
                    settings.revert(entry.getValue());
                }
            }
        }
    }
}
