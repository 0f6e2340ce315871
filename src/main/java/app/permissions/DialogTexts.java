/*
 * Draws one fixed piece of dialog or form text per variant, as a two-argument composable lambda
 * taking the composer and a flag integer. Eleven static instances cover variants 0 to 10.
 * ButtonLambdas wraps the two stop texts in ComposableLambda holders, and TextLambdas wraps the other nine.
 * Every case follows one pattern. Unless the composer says the call can be skipped, it emits a
 * single Text with no colour or style of its own. Otherwise it calls skipToGroupEnd() and draws nothing.
 */
package app.permissions;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogTexts implements Function2 {
    /**
     * Values 0 to 9 select their own case. 10, and any other value, falls to the default case.
     */
    public final int variant;

    /**
     * Only these first two instances are wrapped by ButtonLambdas. Variants 2 to 10 are wrapped by
     * TextLambdas.
     */
    public static final DialogTexts textStopConfirm = new DialogTexts(0);
    public static final DialogTexts textStopExplanation = new DialogTexts(1);
    public static final DialogTexts textSenderPinned = new DialogTexts(2);
    public static final DialogTexts textAddress = new DialogTexts(3);
    public static final DialogTexts textInstanceUrl = new DialogTexts(4);
    public static final DialogTexts textWorkerToken = new DialogTexts(5);
    public static final DialogTexts textTokenPrefix = new DialogTexts(6);
    public static final DialogTexts textPhoneName = new DialogTexts(7);
    public static final DialogTexts textNameHint = new DialogTexts(8);
    public static final DialogTexts textSimNumberLabel = new DialogTexts(9);
    public static final DialogTexts textExamplePhone = new DialogTexts(10);

    public DialogTexts(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                int intValue = ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                // The text is drawn unless the two low flag bits equal 2 and composer.getSkipping() reports
                // true. For example, flags 2 with getSkipping() true skip, while flags 0, 1 or 3 always
                // draw. The arguments 6 and 131070 are identical in every case, so only the text
                // differs.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    ComposeCalls.Text("Stop the worker?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                // Each case returns the shared Unit.INSTANCE value, whether it drew or skipped.
                return Unit.INSTANCE;
            case 1:
                int intValue2 = ((Number) changedArg).intValue();
                Composer composer2 = (Composer) composerArg;
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    ComposeCalls.Text("This phone stops sending and stays stopped — through updates and reboots — until someone presses Start here.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                int intValue3 = ((Number) changedArg).intValue();
                Composer composer3 = (Composer) composerArg;
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    ComposeCalls.Text("A sender pinned to a number is served only by the phone reporting it — letterman cannot choose which number a text comes from, the SIM does.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                int intValue4 = ((Number) changedArg).intValue();
                Composer composer4 = (Composer) composerArg;
                if ((intValue4 & 3) != 2 || !composer4.getSkipping()) {
                    ComposeCalls.Text("letterman address", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                int intValue5 = ((Number) changedArg).intValue();
                Composer composer5 = (Composer) composerArg;
                if ((intValue5 & 3) != 2 || !composer5.getSkipping()) {
                    // This example address is drawn as ordinary text. ProvisioningCallback
                    // separately rejects a scanned code whose url is blank.
                    ComposeCalls.Text("https://letterman.example", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                int intValue6 = ((Number) changedArg).intValue();
                Composer composer6 = (Composer) composerArg;
                if ((intValue6 & 3) != 2 || !composer6.getSkipping()) {
                    ComposeCalls.Text("Worker token", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                int intValue7 = ((Number) changedArg).intValue();
                Composer composer7 = (Composer) composerArg;
                if ((intValue7 & 3) != 2 || !composer7.getSkipping()) {
                    // Shows the token prefix that ProvisioningCallback requires. A scanned token
                    // that does not start with lmw_ is rejected there.
                    ComposeCalls.Text("lmw_…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                int intValue8 = ((Number) changedArg).intValue();
                Composer composer8 = (Composer) composerArg;
                if ((intValue8 & 3) != 2 || !composer8.getSkipping()) {
                    ComposeCalls.Text("This phone's name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                int intValue9 = ((Number) changedArg).intValue();
                Composer composer9 = (Composer) composerArg;
                if ((intValue9 & 3) != 2 || !composer9.getSkipping()) {
                    ComposeCalls.Text("How it is listed on letterman's Workers page.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                int intValue10 = ((Number) changedArg).intValue();
                Composer composer10 = (Composer) composerArg;
                if ((intValue10 & 3) != 2 || !composer10.getSkipping()) {
                    ComposeCalls.Text("This SIM's number", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Handles variant 10 and any unexpected variant, so an out-of-range variant draws this
            // example number instead of failing.
            default:
                int intValue11 = ((Number) changedArg).intValue();
                Composer composer11 = (Composer) composerArg;
                if ((intValue11 & 3) != 2 || !composer11.getSkipping()) {
                    ComposeCalls.Text("+420700000000", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131070);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
