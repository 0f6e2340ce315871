/*
 * Runs one of three button actions for MainActivity, chosen by kind. Kind 0 clears scanned, kind 1
 * starts the worker and schedules its watchdog, and any other kind stops the worker and cancels
 * the watchdog. Start and stop both address WorkerService with an intent action string. The
 * watchdog is scheduled through WatchdogScheduler or cancelled by its work name.
 */
package app.permissions;

import android.content.Intent;

import androidx.work.WorkManager;

import app.worker.WatchdogScheduler;
import cz.marekl.letterman.smsworker.service.Watchdog;
import cz.marekl.letterman.smsworker.service.WorkerService;
import cz.marekl.letterman.smsworker.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0<Object> {
    public final int kind;
    public final MainActivity activity;

    public ActionCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Setting scanned to null discards any decoded Provisioning that
                // ProvisioningCallback stored there.
                mainActivity.scanned.setValue(null);
                return unit;
            case 1:
                // Start goes through startForegroundService. On Android, this requires the started
                // service to put itself into the foreground promptly. The stop path below uses
                // plain startService instead.
                Intent action = new Intent(mainActivity, WorkerService.class).setAction(WorkerService.ACTION_START);
                mainActivity.startForegroundService(action);
                // The watchdog is scheduled after the start request on every run of this case.
                WatchdogScheduler.schedule(mainActivity);
                return unit;
            default:
                Intent action2 = new Intent(mainActivity, WorkerService.class).setAction(WorkerService.ACTION_STOP);
                mainActivity.startService(action2);
                // Cancels the watchdog's unique work
                WorkManager workManager = WorkManager.getInstance(mainActivity);
                // The name worker-watchdog must match the unique work name the watchdog is
                // scheduled under; otherwise this cancel removes nothing.
                workManager.cancelUniqueWork(Watchdog.NAME);
                return unit;
        }
    }
}
