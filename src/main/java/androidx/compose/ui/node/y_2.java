package androidx.compose.ui.node;

/**
 * Dependency module instance: the factories that take it use it only as their module and create
 * their objects from their other arguments.
 */
public class y_2 {

    public y_2() {
    }
}
