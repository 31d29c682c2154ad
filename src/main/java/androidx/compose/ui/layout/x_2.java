package androidx.compose.ui.layout;

/**
 * Dependency module instance: the factories that take it use it only as their module and create
 * their objects from their other arguments.
 */
public class x_2 {

    public x_2() {
    }
}
