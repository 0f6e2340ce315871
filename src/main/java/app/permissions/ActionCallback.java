/*
 * Runs one of three button actions for MainActivity, chosen by kind. Kind 0 clears uiState, kind 1
 * starts the worker and schedules its watchdog, and any other kind stops the worker and cancels
 * the watchdog. Start and stop both address WorkerService with an intent action string. The
 * watchdog is scheduled through WatchdogScheduler or cancelled by its work name.
 */
package app.permissions;

import android.content.Intent;

import app.worker.WatchdogScheduler;
import cz.marekl.letterman.smsworker.service.Watchdog;
import cz.marekl.letterman.smsworker.service.WorkerService;
import cz.marekl.letterman.smsworker.ui.MainActivity;

public final class ActionCallback implements E2.a_2 {
    public final int kind;
    public final MainActivity activity;

    public ActionCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object b() {
        r2.r_2 unit = r2.r_2.a;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                int stable = MainActivity.defaultValue;
                // Setting uiState to null discards any decoded Provisioning that
                // ProvisioningCallback stored there.
                mainActivity.uiState.setValue(null);
                return unit;
            case 1:
                WorkerService.Companion.getClass();
                F2.j_2.e(mainActivity, "context");
                // Start goes through startForegroundService. On Android, this requires the started
                // service to put itself into the foreground promptly. The stop path below uses
                // plain startService instead.
                Intent action = new Intent(mainActivity, (Class<?>) WorkerService.class).setAction("org.example.letterman.smsworker.START");
                F2.j_2.d(action, "setAction(...)");
                mainActivity.startForegroundService(action);
                Watchdog.Companion.getClass();
                // The watchdog is scheduled after the start request on every run of this case.
                WatchdogScheduler.schedule(mainActivity);
                return unit;
            default:
                WorkerService.Companion.getClass();
                F2.j_2.e(mainActivity, "context");
                Intent action2 = new Intent(mainActivity, (Class<?>) WorkerService.class).setAction("org.example.letterman.smsworker.STOP");
                F2.j_2.d(action2, "setAction(...)");
                mainActivity.startService(action2);
                Watchdog.Companion.getClass();
                // Cancels the watchdog's unique work on the work manager's serial executor
                v1.s_2 workManager = v1.s_2.G(mainActivity);
                u1.h_2 tracer = workManager.b.m;
                // The name worker-watchdog must match the unique work name the watchdog is
                // scheduled under; otherwise this cancel removes nothing.
                String str = "CancelWorkByName_".concat("worker-watchdog");
                E1.i_2 serialExecutor = (E1.i_2) workManager.d.a_3;
                D1.f_2.z(tracer, str, serialExecutor, new C0.o_2(5, workManager));
                return unit;
        }
    }
}
