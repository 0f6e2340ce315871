/*
 * Builds three kinds of content from one Function2, chosen by index. Index 0 gives a dialog button
 * whose click runs a StartWorkerAction, index 1 the phone setup content with two buttons, and any
 * other value the worker status content. The four Object fields are slots whose types depend on
 * index, and invoke casts them to what its branch expects. Each branch first tests its int
 * argument and composer.y() and may end after composer.L(); otherwise it emits texts through p0.b
 * separated by spacers from r.c_2.a.
 */
package app.permissions;

import A.a0_2;
import A.p0;
import A.q0_2;
import A.r0_2;

import D.X0_2;
import D.c0_2;

import androidx.compose.foundation.layout.FillElement;

import cz.marekl.letterman.smsworker.App;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import theme.Fonts;
import theme.Palette;

import worker.WorkerFailed;
import worker.WorkerOffline;
import worker.WorkerSending;
import worker.WorkerStarting;
import app.messages.WorkerState;
import worker.WorkerStopped;
import worker.WorkerTokenRejected;
import worker.WorkerWaiting;

public final class SetupScreenContent implements Function2 {
    public final /* synthetic */ int index;
    /**
     * Typed Object because its content depends on index: state is a c0_2 for case 0 and a Palette
     * otherwise, and a mismatch surfaces only as a ClassCastException inside invoke.
     */
    public final Object state;
    /**
     * status is the CoroutineScope for case 0, a nullable message String for case 1 and a
     * WorkerState for the default case.
     */
    public final Object status;
    /**
     * hint is the App for case 0, the secondary button's Function0 for case 1, and a String shown
     * under the status for the default case.
     */
    public final Object hint;
    /**
     * title is onFinished for case 0, the primary button's Function0 for case 1, and a second
     * String for the default case.
     */
    public final Object title;

    /**
     * Used for index 0 and the default case; arguments map in order onto state, status, hint and
     * title.
     */
    public /* synthetic */ SetupScreenContent(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.index = i;
        this.state = obj;
        this.status = obj2;
        this.hint = obj3;
        this.title = obj4;
    }

    /**
     * Fixes index at 1 and, unlike the general constructor, stores the first Function0 in title
     * and the second in hint, so the first becomes the primary button's click and the second the
     * secondary's.
     */
    public SetupScreenContent(Palette palette, String str, Function0 lambda0, Function0 lambda02) {
        this.index = 1;
        this.state = palette;
        this.status = str;
        this.title = lambda0;
        this.hint = lambda02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P.l_2 companion = P.l_2.a;
        Unit unit = Unit.INSTANCE;
        Object title = this.title;
        Object hint = this.hint;
        Object state = this.state;
        Object status = this.status;
        switch (this.index) {
            case 0:
                {
                    D.o_2 composer = (D.o_2) obj;
                    // Only an int whose low two bits equal 2 may skip: 2 & 3 = 2 goes on to y()
                    // and possibly L(), while 3 & 3 = 3 or 0 always builds the content.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.y()) {
                        composer.L();
                    } else {
                        // Q(-1836391555) and the q(false) after the action is settled form a pair
                        // run on every non-skipped pass.
                        composer.Q(-1836391555);
                        c0_2 retryPending = (c0_2) state;
                        boolean pendingChanged = composer.f(retryPending);
                        CoroutineScope scope = (CoroutineScope) status;
                        // Joined with | rather than || so f and h are called for all four inputs
                        // on every pass, even after an earlier one returned true.
                        boolean scopeChanged = pendingChanged | composer.h(scope);
                        App app = (App) hint;
                        boolean appChanged = scopeChanged | composer.h(app);
                        Function0 onFinished = (Function0) title;
                        boolean changed = appChanged | composer.f(onFinished);
                        // Reuse the remembered click action unless one of its inputs changed
                        Object action = composer.H();
                        // A new StartWorkerAction is also built and stored through composer.Z when
                        // H() returns D.k_2.a, even if no input check reported true.
                        if (changed || action == D.k_2.a) {
                            action = new StartWorkerAction(scope, onFinished, retryPending, app);
                            composer.Z(action);
                        }
                        Function0 onClick = (Function0) action;
                        composer.q(false);
                        r.H_2 padding = A.p_2.a;
                        X0_2 localColors = A.z_2.a;
                        // The content color comes from field w of the A.x_2 read through
                        // localColors, while W.q_2.g fills the other three color slots of a(...).
                        long contentColor = ((A.x_2) composer.k(localColors)).w;
                        long containerColor = W.q_2.g;
                        a0_2.d(onClick, null, false, null,
                                A.p_2.b((A.x_2) composer.k(localColors)).a(containerColor, contentColor, containerColor, containerColor),
                                null, null, null, null, DialogButtonContent.confirm, composer, 805306368, 494);
                    }
                    return unit;
                }
            case 1:
                {
                    D.o_2 composer = (D.o_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.y()) {
                        composer.L();
                    } else {
                        X0_2 localTypography = r0_2.a;
                        w0.H_2 labelStyle = ((q0_2) composer.k(localTypography)).o;
                        Palette palette = (Palette) state;
                        // Texts in labelStyle, headlineStyle and bodyStyle follow with 8-unit
                        // spacers between them; the same gap value 8 later goes to t.e_2.a to
                        // build the primary button's shape.
                        p0.b("SET THIS PHONE UP", null, palette.label, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, labelStyle, composer, 6, 0, 65530);
                        float gap = 8;
                        r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, gap));
                        w0.H_2 headlineStyle = ((q0_2) composer.k(localTypography)).g;
                        X0_2 localColors = A.z_2.a;
                        p0.b("Scan the code letterman showed you", null, ((A.x_2) composer.k(localColors)).q, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineStyle, composer, 6, 0, 65530);
                        r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, gap));
                        w0.H_2 bodyStyle = ((q0_2) composer.k(localTypography)).k;
                        p0.b("Creating a worker token in letterman puts a code on screen. It carries the instance address, the token and a name for this phone \u2014 everything below, without the typing.",
                                null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                                composer, 6, 0, 65530);
                        composer.Q(-1234011904);
                        // A null status skips both the 12-unit spacer and the message, while
                        // Q(-1234011904) before and q(false) after still run, keeping them paired.
                        if ((String) status != null) {
                            r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, 12));
                            w0.H_2 messageStyle = ((q0_2) composer.k(localTypography)).k;
                            long messageColor = ((A.x_2) composer.k(localColors)).w;
                            p0.b((String) status, null, messageColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, messageStyle, composer, 0, 0, 65530);
                        }
                        composer.q(false);
                        // This 16-unit spacer always separates the texts from the buttons, whether
                        // or not the message was shown.
                        r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, 16));
                        FillElement fillWidth = androidx.compose.foundation.layout.b_2.a;
                        t.d_2 shape = t.e_2.a(gap);
                        L.a_2 primaryContent = SetupButtonContent.primary;
                        // Both buttons get fillWidth; title is the primary click and hint the
                        // secondary, following the swapped assignment in the Palette constructor.
                        a0_2.b((Function0) title, fillWidth, false, shape, null, null, null, null, null, primaryContent,
                                composer, 805306416, 500);
                        // The secondary label is TextButtonContent2 with index 3, so its text is
                        // always "Enter it by hand instead" in palette.primary, whatever this
                        // object holds.
                        L.a_2 secondaryContent = L.f_2.b(-77482346, new TextButtonContent2(palette, 3), composer);
                        a0_2.d((Function0) hint, fillWidth, false, null, null, null, null, null, null, secondaryContent,
                                composer, 805306416, 508);
                    }
                    return unit;
                }
            default:
                {
                    D.o_2 composer = (D.o_2) obj;
                    if ((3 & ((Number) obj2).intValue()) == 2 && composer.y()) {
                        composer.L();
                    } else {
                        X0_2 localTypography = r0_2.a;
                        w0.H_2 labelStyle = ((q0_2) composer.k(localTypography)).o;
                        Palette palette = (Palette) state;
                        p0.b("STATUS", null, palette.label, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                labelStyle, composer, 6, 0, 65530);
                        // gap 6 is used after the STATUS label and again before the offline
                        // detail; the hint has its own 10.
                        float gap = 6;
                        r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, gap));
                        WorkerState workerState = (WorkerState) status;
                        // A null status fails here with an exception before any state branch is
                        // chosen.
                        Intrinsics.checkNotNullParameter(workerState, "state");
                        String description;
                        if (workerState instanceof WorkerStarting) {
                            description = "Starting\u2026";
                        } else if (workerState instanceof WorkerWaiting) {
                            description = "Waiting for messages";
                        } else if (workerState instanceof WorkerSending) {
                            WorkerSending sending = (WorkerSending) workerState;
                            // Plain concatenation: current 3 and total 10 give "Sending 3 of 10".
                            description = "Sending " + sending.current + " of " + sending.total;
                        } else if (workerState instanceof WorkerOffline) {
                            // retrySeconds 30 yields "Offline — retrying in 30s"; a WorkerFailed
                            // reason is appended the same way after "Stopped: ".
                            description = "Offline \u2014 retrying in " + ((WorkerOffline) workerState).retrySeconds + "s";
                        } else if (workerState instanceof WorkerTokenRejected) {
                            description = "The worker token was rejected";
                        } else if (workerState instanceof WorkerFailed) {
                            description = "Stopped: " + ((WorkerFailed) workerState).reason;
                        } else {
                            if (!(workerState instanceof WorkerStopped)) {
                                // Any WorkerState subtype not tested above ends here, so a new
                                // subtype needs its own branch or invoke throws
                                // NoWhenBranchMatchedException.
                                throw new NoWhenBranchMatchedException();
                            }
                            description = "Stopped";
                        }
                        w0.H_2 headlineStyle = ((q0_2) composer.k(localTypography)).g;
                        p0.b(description, null, ((A.x_2) composer.k(A.z_2.a)).q, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, headlineStyle, composer, 0, 0, 65530);
                        WorkerOffline offline;
                        // offline is non-null only for WorkerOffline, so only that state adds
                        // offline.detail under the headline.
                        if (workerState instanceof WorkerOffline) {
                            offline = (WorkerOffline) workerState;
                        } else {
                            offline = null;
                        }
                        composer.Q(-959856082);
                        if (offline != null) {
                            r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, gap));
                            w0.H_2 detailStyle = ((q0_2) composer.k(localTypography)).l;
                            p0.b(offline.detail, null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, detailStyle, composer, 0, 0, 65530);
                        }
                        composer.q(false);
                        composer.Q(-959849018);
                        String hintText = (String) hint;
                        // The hint and its 10-unit spacer appear only when N2.e_2.Z returns false
                        // for hintText; the Q(-959849018)/q(false) pair runs either way.
                        if (!N2.e_2.Z(hintText)) {
                            r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, 10));
                            w0.H_2 bodyStyle = ((q0_2) composer.k(localTypography)).k;
                            p0.b(hintText, null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    bodyStyle, composer, 0, 0, 65530);
                        }
                        composer.q(false);
                        String titleText = (String) title;
                        // titleText uses the same N2.e_2.Z test but has no spacer before it and no
                        // Q/q pair around it, so it follows the hint directly.
                        if (!N2.e_2.Z(titleText)) {
                            // Body style with the app's own font family
                            w0.H_2 titleStyle = w0.H_2.a(((q0_2) composer.k(localTypography)).k, 0L, 0L, null,
                                    Fonts.detailFamily, 0L, 0L, null, null, 16777183);
                            p0.b(titleText, null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, titleStyle, composer, 0, 0, 65530);
                        }
                    }
                    return unit;
                }
        }
    }
}
