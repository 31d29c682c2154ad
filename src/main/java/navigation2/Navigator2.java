/*
 * Declares three no-argument, no-result lifecycle calls that a navigator implements.
 */
package navigation2;

public interface Navigator2 {
    void getIntent();

    void start();

    void stop();
}
