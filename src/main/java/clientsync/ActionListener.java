package clientsync;

/**
 * Callback contract with three hooks: prepare, refresh and release.
 */
public interface ActionListener {

    void prepare();

    void refresh();

    void release();
}
