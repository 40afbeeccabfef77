/*
 * Executor that forwards each task unchanged to the executor it wraps, which decides the thread.
 */
package unnamed;

import java.util.concurrent.Executor;

/** An executor that runs its tasks on the one it wraps. */
public final class ExecutorWrapper implements Executor {
    public final Executor executor;

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
