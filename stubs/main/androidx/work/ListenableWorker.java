/*
 * Stand-in for androidx.work's ListenableWorker: a worker that WorkManager builds with the
 * application context and starts when its work is due.
 */
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context appContext;

    public ListenableWorker(Context appContext, WorkerParameters params) {
        this.appContext = appContext;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public abstract void startWork();

    /** How a run of the work ended. */
    public abstract static class Result {
        public static Result success() {
            return new Success();
        }

        static final class Success extends Result {
        }
    }
}
