/*
 * Renders the update section of the worker screen: a fixed build heading and version line, then
 * one section chosen by the current DownloadState. The constructor captures a palette, the state
 * and four callbacks. f is called with a composer and a flag integer, and draws text through p0.b
 * and buttons through a0_2.d. Idle, UpToDate and Failed hand onPrimaryClick straight to a button.
 * Ready and NeedsPermission wrap their callbacks in remembered click handlers. Ready,
 * NeedsPermission and Failed also add a second button bound to onStopClick.
 */
package app.permissions;

import A.a0_2;
import A.p0;
import app.install.InstallConfirmLambda;
import app.theme.Palette;
import app.update.download.Checking;
import app.update.download.DownloadState;
import app.update.download.Downloading;
import app.update.download.Failed;
import app.update.download.Idle;
import app.update.download.NeedsPermission;
import app.update.download.Ready;
import app.update.download.UpToDate;

/**
 * All inputs are final fields, so showing a different state or callback means building a new
 * instance. f reads the fields on every call.
 */
public final class WorkerStatusContent implements E2.e_2 {
    /**
     * Despite its name, this field holds the Palette. Its title, body and highlight entries are
     * passed as the third argument of the p0.b text calls.
     */
    public final Palette strings;
    public final DownloadState state;
    /**
     * Passed directly to a0_2.d in the Idle, UpToDate and Failed sections.
     */
    public final E2.a_2 onPrimaryClick;
    /**
     * Never used as a click handler directly. The Ready section wraps it, together with the
     * current state, in an InstallConfirmLambda.
     */
    public final E2.c_2 onInstallConfirmed;
    public final E2.a_2 onStopClick;
    /**
     * Reached only through the SettingsOpener that the NeedsPermission section builds around it.
     */
    public final E2.c_2 onPermissionRequest;

    public WorkerStatusContent(Palette palette, DownloadState downloadState, E2.a_2 onPrimaryClick, E2.c_2 onInstallConfirmed, E2.a_2 onStopClick, E2.c_2 onPermissionRequest) {
        this.strings = palette;
        this.state = downloadState;
        this.onPrimaryClick = onPrimaryClick;
        this.onInstallConfirmed = onInstallConfirmed;
        this.onStopClick = onStopClick;
        this.onPermissionRequest = onPermissionRequest;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        String format;
        D.o_2 composer = (D.o_2) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the two low flag bits equal 2 and composer.y() reports
        // true; composer.L() is called instead. For example, flags 2 with y() true draw nothing,
        // while flags 0 or 1 always draw.
        if ((intValue & 3) == 2 && composer.y()) {
            composer.L();
        } else {
            // The heading and the version line are emitted on every pass that is not skipped,
            // ahead of any state-specific section.
            p0.b("THIS BUILD", null, this.strings.title, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, a0_2.e(composer).o, composer, 6, 0, 65530);
            P.l_2 modifier = P.l_2.a;
            r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(modifier, 6));
            p0.b("1.0.4 (6)", null, ((A.x_2) composer.k(A.z_2.a)).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, a0_2.e(composer).i, composer, 0, 0, 65530);
            final DownloadState downloadState = this.state;
            final Palette palette = this.strings;
            // One section per update download state
            if (downloadState instanceof Idle) {
                // Each branch opens its own group with a distinct key through Q and closes it with
                // q(false) before leaving. This keeps the composer's group nesting balanced
                // whichever state is shown.
                composer.Q(1447166422);
                r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(modifier, 4));
                r.H_2 contentPadding = A.p_2.b;
                L.a_2 composableLambda = L.f_2.b(1509763296, new UpdateButtonLabels(palette, 5), composer);
                // The arguments 805306368 and 382 are the same in every button call here. Only the
                // click handler and the label lambda differ between buttons.
                a0_2.d(this.onPrimaryClick, null, false, null, null, null, null, contentPadding, null, composableLambda, composer, 805306368, 382);
                composer.q(false);
            } else if (downloadState instanceof Checking) {
                composer.Q(1447452242);
                r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(modifier, 8));
                p0.b("Checking…", null, palette.body, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, a0_2.e(composer).l, composer, 6, 0, 65530);
                composer.q(false);
            } else if (downloadState instanceof UpToDate) {
                composer.Q(1447658175);
                r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(modifier, 8));
                p0.b("This is the current build.", null, palette.highlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, a0_2.e(composer).l, composer, 6, 0, 65530);
                r.H_2 contentPadding2 = A.p_2.b;
                L.a_2 composableLambda2 = L.f_2.b(-438323496, new UpdateButtonLabels(palette, 6), composer);
                a0_2.d(this.onPrimaryClick, null, false, null, null, null, null, contentPadding2, null, composableLambda2, composer, 805306368, 382);
                composer.q(false);
            } else if (downloadState instanceof Downloading) {
                composer.Q(1448126306);
                r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(modifier, 8));
                final Downloading downloading = (Downloading) downloadState;
                long written = downloading.written;
                // A new formatter is built on each pass through this branch, and it formats both
                // counts.
                final P2.t_2 byteFormatter = new P2.t_2(5);
                long total = downloading.total;
                // A total of zero or less is treated as unknown. For example, written 2048 with
                // total 0 gives "Downloading " followed by only the formatted 2048. Written 2048
                // with total 4096 adds " of " and the formatted 4096.
                if (total > 0) {
                    Object writtenText = byteFormatter.h(written);
                    Object totalText = byteFormatter.h(total);
                    format = "Downloading " + writtenText + " of " + totalText;
                } else {
                    format = "Downloading " + byteFormatter.h(written);
                }
                p0.b(format, null, palette.body, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, a0_2.e(composer).l, composer, 0, 0, 65530);
                composer.q(false);
            } else {
                boolean isReady = downloadState instanceof Ready;
                D.W_2 empty = D.k_2.a;
                if (isReady) {
                    composer.Q(1448455123);
                    r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(modifier, 8));
                    p0.b("An update is downloaded. Android asks before it installs, and the worker restarts itself afterwards.", null, palette.body, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, a0_2.e(composer).l, composer, 6, 0, 65530);
                    // This inner group wraps only the remember step. It is closed right after the
                    // cast, before the buttons are emitted.
                    composer.Q(323830891);
                    E2.c_2 installConfirmed = this.onInstallConfirmed;
                    // The single | is the non-short-circuit operator, so both composer.f and
                    // composer.h always run, even when the first already reports a change.
                    boolean changed = composer.f(installConfirmed) | composer.h(downloadState);
                    Object rememberedValue = composer.H();
                    // The stored handler is reused unless a tracked input changed or nothing has
                    // been stored yet. H() signals the second case by returning the D.k_2.a
                    // sentinel. Z stores the replacement so later passes can reuse it.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new InstallConfirmLambda(installConfirmed, 3, downloadState);
                        composer.Z(rememberedValue);
                    }
                    final E2.a_2 installClick = (E2.a_2) rememberedValue;
                    composer.q(false);
                    r.H_2 contentPadding3 = A.p_2.b;
                    L.a_2 composableLambda3 = L.f_2.b(1319303642, new UpdateButtonLabels(palette, 7), composer);
                    a0_2.d(installClick, null, false, null, null, null, null, contentPadding3, null, composableLambda3, composer, 805306368, 382);
                    a0_2.d(this.onStopClick, null, false, null, null, null, null, contentPadding3, null, L.f_2.b(-1483050749, new UpdateButtonLabels(palette, 8), composer), composer, 805306368, 382);
                    composer.q(false);
                } else if (downloadState instanceof NeedsPermission) {
                    composer.Q(1449509557);
                    r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(modifier, 8));
                    p0.b("The update is downloaded, but this phone has not been told the app may install it. Allow it and come back here.", null, palette.body, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, a0_2.e(composer).l, composer, 6, 0, 65530);
                    composer.Q(323865456);
                    E2.c_2 permissionRequest = this.onPermissionRequest;
                    // Only the callback is tracked here, not the state, so the stored
                    // SettingsOpener is rebuilt only when onPermissionRequest changes.
                    boolean changedPermission = composer.f(permissionRequest);
                    Object rememberedValue2 = composer.H();
                    if (changedPermission || rememberedValue2 == empty) {
                        rememberedValue2 = new SettingsOpener(1, permissionRequest);
                        composer.Z(rememberedValue2);
                    }
                    final E2.a_2 permissionClick = (E2.a_2) rememberedValue2;
                    composer.q(false);
                    r.H_2 contentPadding4 = A.p_2.b;
                    L.a_2 composableLambda4 = L.f_2.b(50633563, new UpdateButtonLabels(palette, 9), composer);
                    a0_2.d(permissionClick, null, false, null, null, null, null, contentPadding4, null, composableLambda4, composer, 805306368, 382);
                    a0_2.d(this.onStopClick, null, false, null, null, null, null, contentPadding4, null, L.f_2.b(1543246468, new UpdateButtonLabels(palette, 10), composer), composer, 805306368, 382);
                    composer.q(false);
                } else {
                    // A state that matches none of the branches ends here. The group is opened and
                    // closed to keep the composer balanced, and then P2.r_2 is thrown. A new
                    // DownloadState subtype therefore needs its own branch above.
                    if (!(downloadState instanceof Failed)) {
                        composer.Q(323779393);
                        composer.q(false);
                        throw new P2.r_2();
                    }
                    composer.Q(1450359143);
                    r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(modifier, 8));
                    // The failure reason is shown as given, as the body text above the retry and
                    // stop buttons.
                    p0.b(((Failed) downloadState).reason, null, palette.body, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, a0_2.e(composer).l, composer, 0, 0, 65530);
                    r.H_2 contentPadding5 = A.p_2.b;
                    L.a_2 composableLambda5 = L.f_2.b(-1218036516, new UpdateButtonLabels(palette, 11), composer);
                    a0_2.d(this.onPrimaryClick, null, false, null, null, null, null, contentPadding5, null, composableLambda5, composer, 805306368, 382);
                    a0_2.d(this.onStopClick, null, false, null, null, null, null, contentPadding5, null, L.f_2.b(274576389, new UpdateButtonLabels(palette, 4), composer), composer, 805306368, 382);
                    composer.q(false);
                }
            }
        }
        // Every path that does not throw returns the shared r2.r_2.a value.
        return r2.r_2.a;
    }
}
