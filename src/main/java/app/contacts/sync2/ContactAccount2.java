package app.contacts.sync2;

/**
 * Entries passed to PrisaDexDialog.showSources on the main thread.
 */
public interface ContactAccount2 {
    String getDisplayName();
    String getName();
    String getType();
    boolean isDefault();
    boolean isSelected();
    void select(boolean flag);
}
