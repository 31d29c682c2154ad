/*
 * Single-method callback: execute takes no arguments and returns nothing.
 */
package app.notification;

public interface ActionCallback {
    
    void execute();
}
