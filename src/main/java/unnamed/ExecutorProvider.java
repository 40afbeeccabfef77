/*
 * Global static slot for the shared ExecutorWrapper, null until assigned.
 */
package unnamed;

/** Holds the shared executor; it is null until set. */
public final class ExecutorProvider {
    public static ExecutorWrapper executor;

    private ExecutorProvider() {
    }
}
