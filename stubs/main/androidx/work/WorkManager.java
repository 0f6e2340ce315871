/*
 * Stand-in for androidx.work's WorkManager (an AAR): unique periodic work by name. Each piece of work
 * is timed on the main looper, so it runs when it is due on the device's uptime clock (a test or the
 * start makes it due by letting that looper's clock run); its worker is built from the request's
 * class as WorkManager builds it, with the application context, and its work started.
 */
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class WorkManager {
    private static WorkManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> unique = new HashMap<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    /** The one work manager of the application that [context] belongs to. */
    public static synchronized WorkManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) instance = new WorkManager(application);
        return instance;
    }

    public synchronized void enqueueUniquePeriodicWork(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        if (policy == ExistingPeriodicWorkPolicy.KEEP && unique.containsKey(name)) return;
        cancelUniqueWork(name);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, request.intervalMillis);
                try {
                    request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(context, new WorkerParameters()).startWork();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("could not create " + request.workerClass, e);
                }
            }
        };
        unique.put(name, run);
        handler.postDelayed(run, request.initialDelayMillis);
    }

    public synchronized void cancelUniqueWork(String name) {
        Runnable run = unique.remove(name);
        if (run != null) handler.removeCallbacks(run);
    }
}
