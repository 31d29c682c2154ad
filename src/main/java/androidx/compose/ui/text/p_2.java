package androidx.compose.ui.text;

/**
 * Dependency module instance: the factories that take it use it only as their module and create
 * their objects from their other arguments.
 */
public class p_2 {

    public p_2() {
    }
}
