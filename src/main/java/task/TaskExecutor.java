package task;

import androidx.compose.foundation.g_2;

/**
 *
 * Implementations of this interface take task objects and execute them.
 * <p>
 *     The execute method contains a {@link TaskListener} object that can be used to be notified
 *     about the progresses of the task execution.
 *
 * */
public interface TaskExecutor {

    /*
     * Suffix used to mark the pid of task executors.
     */
    public static final String pidSuffix = g_2.a(TaskExecutor.class, new StringBuilder(), "/pid");

    /**
     * Executes the input task.
     *
     * @param task the {@link Runnable} to execute
     * @param listener {@link TaskListener} object that will be notified about the progresses of the
     * operations related to task execution
     * @param taskId String uniquely identifies the task
     * */
    public void execute(Runnable task, TaskListener listener, String taskId);

}
