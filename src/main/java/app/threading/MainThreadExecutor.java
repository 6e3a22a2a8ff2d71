package app.threading;

import android.os.Handler;
import android.os.Looper;

import executor.DelegateExecutor;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements TaskExecutor {

    /**
     * Bound to the main looper, so every post lands on the UI thread no matter which thread calls
     * execute.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs each command by posting it to the main thread's handler.
     */
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    public final DelegateExecutor delegate;

    /**
     * Instantiates a new instance of MainThreadExecutor.
     *
     * @param backgroundExecutor The executor wrapped by the delegate.
     */
    public MainThreadExecutor(Executor backgroundExecutor) {
        // The delegate wraps the background executor; mainExecutor stays separate for UI-thread
        // work.
        this.delegate = new DelegateExecutor(backgroundExecutor);
    }

}
