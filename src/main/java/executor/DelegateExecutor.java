/*
 * Serializes tasks: execute wraps each command so that finishing it schedules the next one, and
 * active marks whether a task is running; both methods hold the instance lock.
 */
package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks one at a time, in the order given, on the wrapped executor.
 */
public class DelegateExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public DelegateExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(final Runnable command) {
        // The finally block hands over to the next task even when a task throws.
        tasks.add(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // A new chain starts only when nothing is running; otherwise the running task's finally
        // picks this one up.
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        // poll returns null on an empty queue, which clears active so the next execute starts a
        // fresh chain.
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }
}
