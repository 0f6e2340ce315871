/*
 * Builds three kinds of content from one Function2, chosen by index. Index 0 gives a dialog button
 * whose click runs a StopWorkerAction, index 1 the phone setup content with two buttons, and any
 * other value the worker status content. The four Object fields are slots whose types depend on
 * index, and invoke casts them to what its branch expects. Each branch first tests its int
 * argument and composer.getSkipping() and may end after composer.skipToGroupEnd(); otherwise it emits texts through Text
 * separated by spacers from SpacerKt.Spacer.
 */
package app.permissions;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.messages.Idle;
import app.messages.Misconfigured;
import app.messages.Offline;
import app.messages.RejectedState;
import app.messages.Sending;
import app.messages.Starting;
import app.messages.Stopped;
import app.messages.WorkerState;

import cz.marekl.letterman.smsworker.App;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import theme.Fonts;
import theme.Palette;
import theme.PaletteDefaults;

public final class SetupScreenContent implements Function2 {
    public final /* synthetic */ int index;
    /**
     * Typed Object because its content depends on index: state is a MutableState for case 0 and a Palette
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
    public /* synthetic */ SetupScreenContent(Object state, Object status, Object hint, Object title, int index) {
        this.index = index;
        this.state = state;
        this.status = status;
        this.hint = hint;
        this.title = title;
    }

    /**
     * Fixes index at 1 and, unlike the general constructor, stores the first Function0 in title
     * and the second in hint, so the first becomes the primary button's click and the second the
     * secondary's.
     */
    public SetupScreenContent(Palette palette, String message, Function0 onScan, Function0 onEnterByHand) {
        this.index = 1;
        this.state = palette;
        this.status = message;
        this.title = onScan;
        this.hint = onEnterByHand;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Modifier.Companion companion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object title = this.title;
        Object hint = this.hint;
        Object state = this.state;
        Object status = this.status;
        switch (this.index) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Only an int whose low two bits equal 2 may skip: 2 & 3 = 2 goes on to getSkipping()
                    // and possibly skipToGroupEnd(), while 3 & 3 = 3 or 0 always builds the content.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // startReplaceGroup(-1836391555) and the endReplaceGroup() after the action is settled form a pair
                        // run on every non-skipped pass.
                        composer.startReplaceGroup(-1836391555);
                        MutableState confirmStop = (MutableState) state;
                        boolean confirmChanged = composer.changed(confirmStop);
                        CoroutineScope scope = (CoroutineScope) status;
                        // Joined with | rather than || so changed and changedInstance are called for all four inputs
                        // on every pass, even after an earlier one returned true.
                        boolean scopeChanged = confirmChanged | composer.changedInstance(scope);
                        App app = (App) hint;
                        boolean appChanged = scopeChanged | composer.changedInstance(app);
                        Function0 onFinished = (Function0) title;
                        boolean changed = appChanged | composer.changed(onFinished);
                        // Reuse the remembered click action unless one of its inputs changed
                        Object action = composer.rememberedValue();
                        // A new StopWorkerAction is also built and stored through composer.updateRememberedValue when
                        // rememberedValue() returns Composer.Companion.getEmpty(), even if no input check reported true.
                        if (changed || action == Composer.Companion.getEmpty()) {
                            action = new StopWorkerAction(scope, onFinished, confirmStop, app);
                            composer.updateRememberedValue(action);
                        }
                        Function0 onClick = (Function0) action;
                        composer.endReplaceGroup();
                        ColorScheme localColors = MaterialTheme.INSTANCE.getColorScheme(composer, 6);
                        // The content color comes from field error of the ColorScheme read through
                        // localColors, while PaletteDefaults.unspecified fills the other three color slots of copy(...).
                        long contentColor = ComposeCalls.error(localColors);
                        long containerColor = PaletteDefaults.unspecified;
                        ButtonKt.TextButton(onClick, null, false, null,
                                ComposeCalls.copy(ButtonDefaults.INSTANCE.textButtonColors(composer, 6), containerColor, contentColor, containerColor, containerColor),
                                null, null, null, null, (Function3) ButtonLambdas.buttonStopText, composer, 805306368, 494);
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ProvidableCompositionLocal localTypography = TypographyKt.getLocalTypography();
                        TextStyle labelStyle = ((Typography) composer.consume(localTypography)).getLabelSmall();
                        Palette palette = (Palette) state;
                        // Texts in labelStyle, headlineStyle and bodyStyle follow with 8-unit
                        // spacers between them; the same gap value 8 later goes to ComposeCalls.RoundedCornerShape to
                        // build the primary button's shape.
                        ComposeCalls.Text("SET THIS PHONE UP", null, palette.label, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, labelStyle, composer, 6, 0, 65530);
                        float gap = 8;
                        SpacerKt.Spacer(ComposeCalls.height(companion, gap), composer, 0);
                        TextStyle headlineStyle = ((Typography) composer.consume(localTypography)).getTitleLarge();
                        ColorScheme localColors = MaterialTheme.INSTANCE.getColorScheme(composer, 6);
                        ComposeCalls.Text("Scan the code letterman showed you", null, ComposeCalls.onSurface(localColors), 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineStyle, composer, 6, 0, 65530);
                        SpacerKt.Spacer(ComposeCalls.height(companion, gap), composer, 0);
                        TextStyle bodyStyle = ((Typography) composer.consume(localTypography)).getBodyMedium();
                        ComposeCalls.Text("Creating a worker token in letterman puts a code on screen. It carries the instance address, the token and a name for this phone \u2014 everything below, without the typing.",
                                null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                                composer, 6, 0, 65530);
                        composer.startReplaceGroup(-1234011904);
                        // A null status skips both the 12-unit spacer and the message, while
                        // startReplaceGroup(-1234011904) before and endReplaceGroup() after still run, keeping them paired.
                        if (status != null) {
                            SpacerKt.Spacer(ComposeCalls.height(companion, 12), composer, 0);
                            TextStyle messageStyle = ((Typography) composer.consume(localTypography)).getBodyMedium();
                            long messageColor = ComposeCalls.error(localColors);
                            ComposeCalls.Text((String) status, null, messageColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, messageStyle, composer, 0, 0, 65530);
                        }
                        composer.endReplaceGroup();
                        // This 16-unit spacer always separates the texts from the buttons, whether
                        // or not the message was shown.
                        SpacerKt.Spacer(ComposeCalls.height(companion, 16), composer, 0);
                        Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
                        RoundedCornerShape shape = ComposeCalls.RoundedCornerShape(gap);
                        Function3 primaryContent = TextLambdas.buttonScanCode;
                        // Both buttons get fillWidth; title is the primary click and hint the
                        // secondary, following the swapped assignment in the constructor that takes a Palette.
                        ButtonKt.Button((Function0) title, fillWidth, false, shape, null, null, null, null, null, primaryContent,
                                composer, 805306416, 500);
                        // The secondary label is TextButtonLabels with index 3, so its text is
                        // always "Enter it by hand instead" in palette.primary, whatever this
                        // object holds.
                        Function3 secondaryContent = ComposableLambdaKt.rememberComposableLambda(-77482346, true, new TextButtonLabels(palette, 3), composer, 54);
                        ButtonKt.TextButton((Function0) hint, fillWidth, false, null, null, null, null, null, null, secondaryContent,
                                composer, 805306416, 508);
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    if ((3 & ((Number) changedArg).intValue()) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ProvidableCompositionLocal localTypography = TypographyKt.getLocalTypography();
                        TextStyle labelStyle = ((Typography) composer.consume(localTypography)).getLabelSmall();
                        Palette palette = (Palette) state;
                        ComposeCalls.Text("STATUS", null, palette.label, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                labelStyle, composer, 6, 0, 65530);
                        // gap 6 is used after the STATUS label and again before the offline
                        // detail; the hint has its own 10.
                        float gap = 6;
                        SpacerKt.Spacer(ComposeCalls.height(companion, gap), composer, 0);
                        WorkerState workerState = (WorkerState) status;
                        // A null status fails here with an exception before any state branch is
                        // chosen.
                        Intrinsics.checkNotNullParameter(workerState, "state");
                        String description;
                        if (workerState instanceof Starting) {
                            description = "Starting\u2026";
                        } else if (workerState instanceof Idle) {
                            description = "Waiting for messages";
                        } else if (workerState instanceof Sending) {
                            Sending sending = (Sending) workerState;
                            // Plain concatenation: done 3 and total 10 give "Sending 3 of 10".
                            description = "Sending " + sending.done + " of " + sending.total;
                        } else if (workerState instanceof Offline) {
                            // retryInSeconds 30 yields "Offline — retrying in 30s"; a Misconfigured
                            // reason is appended the same way after "Stopped: ".
                            description = "Offline \u2014 retrying in " + ((Offline) workerState).retryInSeconds + "s";
                        } else if (workerState instanceof RejectedState) {
                            description = "The worker token was rejected";
                        } else if (workerState instanceof Misconfigured) {
                            description = "Stopped: " + ((Misconfigured) workerState).reason;
                        } else {
                            if (!(workerState instanceof Stopped)) {
                                // Any WorkerState subtype not tested above ends here, so a new
                                // subtype needs its own branch or invoke throws
                                // NoWhenBranchMatchedException.
                                throw new NoWhenBranchMatchedException();
                            }
                            description = "Stopped";
                        }
                        TextStyle headlineStyle = ((Typography) composer.consume(localTypography)).getTitleLarge();
                        ComposeCalls.Text(description, null, ComposeCalls.onSurface(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, headlineStyle, composer, 0, 0, 65530);
                        Offline offline;
                        // offline is non-null only for Offline, so only that state adds
                        // offline.reason under the headline.
                        if (workerState instanceof Offline) {
                            offline = (Offline) workerState;
                        } else {
                            offline = null;
                        }
                        composer.startReplaceGroup(-959856082);
                        if (offline != null) {
                            SpacerKt.Spacer(ComposeCalls.height(companion, gap), composer, 0);
                            TextStyle detailStyle = ((Typography) composer.consume(localTypography)).getBodySmall();
                            ComposeCalls.Text(offline.reason, null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, detailStyle, composer, 0, 0, 65530);
                        }
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-959849018);
                        String hintText = (String) hint;
                        // The hint and its 10-unit spacer appear only when StringsKt.isBlank returns false
                        // for hintText; the startReplaceGroup(-959849018)/endReplaceGroup() pair runs either way.
                        if (!StringsKt.isBlank(hintText)) {
                            SpacerKt.Spacer(ComposeCalls.height(companion, 10), composer, 0);
                            TextStyle bodyStyle = ((Typography) composer.consume(localTypography)).getBodyMedium();
                            ComposeCalls.Text(hintText, null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    bodyStyle, composer, 0, 0, 65530);
                        }
                        composer.endReplaceGroup();
                        String titleText = (String) title;
                        // titleText uses the same StringsKt.isBlank test but has no spacer before it and no
                        // startReplaceGroup/endReplaceGroup pair around it, so it follows the hint directly.
                        if (!StringsKt.isBlank(titleText)) {
                            // Body style with the app's own font family
                            TextStyle titleStyle = ComposeCalls.withFontFamily(((Typography) composer.consume(localTypography)).getBodyMedium(),
                                    Fonts.detailFamily);
                            ComposeCalls.Text(titleText, null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, titleStyle, composer, 0, 0, 65530);
                        }
                    }
                    return unit;
                }
        }
    }
}
