package task;

/**
 * A task with a single run method.
 */
public interface Task2 {
    /**
     * run declares no checked exceptions, so failures must be unchecked.
     */
    public void run();
}
