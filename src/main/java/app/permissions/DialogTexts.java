/*
 * Draws one fixed piece of dialog or form text per variant, as a two-argument composable lambda
 * taking the composer and a flag integer. Eleven static instances cover variants 0 to 10.
 * ButtonLambdas wraps the two stop texts in L.a_2 holders, and TextLambdas wraps the other nine.
 * Every case follows one pattern. Unless the composer says the call can be skipped, it emits a
 * single p0.b text with no colour or style of its own. Otherwise it calls L() and draws nothing.
 */
package app.permissions;

import A.p0;

public final class DialogTexts implements E2.e_2 {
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
    public final Object f(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                int intValue = ((Number) obj2).intValue();
                D.o_2 composer = (D.o_2) obj;
                // The text is drawn unless the two low flag bits equal 2 and composer.y() reports
                // true. For example, flags 2 with y() true skip, while flags 0, 1 or 3 always
                // draw. The arguments 6 and 131070 are identical in every case, so only the text
                // differs.
                if ((intValue & 3) != 2 || !composer.y()) {
                    p0.b("Stop the worker?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.L();
                }
                // Each case returns the shared r2.r_2.a value, whether it drew or skipped.
                return r2.r_2.a;
            case 1:
                int intValue2 = ((Number) obj2).intValue();
                D.o_2 composer2 = (D.o_2) obj;
                if ((intValue2 & 3) != 2 || !composer2.y()) {
                    p0.b("This phone stops sending and stays stopped — through updates and reboots — until someone presses Start here.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.L();
                }
                return r2.r_2.a;
            case 2:
                int intValue3 = ((Number) obj2).intValue();
                D.o_2 composer3 = (D.o_2) obj;
                if ((intValue3 & 3) != 2 || !composer3.y()) {
                    p0.b("A sender pinned to a number is served only by the phone reporting it — letterman cannot choose which number a text comes from, the SIM does.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.L();
                }
                return r2.r_2.a;
            case 3:
                int intValue4 = ((Number) obj2).intValue();
                D.o_2 composer4 = (D.o_2) obj;
                if ((intValue4 & 3) != 2 || !composer4.y()) {
                    p0.b("letterman address", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                } else {
                    composer4.L();
                }
                return r2.r_2.a;
            case 4:
                int intValue5 = ((Number) obj2).intValue();
                D.o_2 composer5 = (D.o_2) obj;
                if ((intValue5 & 3) != 2 || !composer5.y()) {
                    // This example address is drawn as ordinary text. ProvisioningCallback
                    // separately rejects a scanned code whose url is blank.
                    p0.b("https://letterman.example", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                } else {
                    composer5.L();
                }
                return r2.r_2.a;
            case 5:
                int intValue6 = ((Number) obj2).intValue();
                D.o_2 composer6 = (D.o_2) obj;
                if ((intValue6 & 3) != 2 || !composer6.y()) {
                    p0.b("Worker token", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                } else {
                    composer6.L();
                }
                return r2.r_2.a;
            case 6:
                int intValue7 = ((Number) obj2).intValue();
                D.o_2 composer7 = (D.o_2) obj;
                if ((intValue7 & 3) != 2 || !composer7.y()) {
                    // Shows the token prefix that ProvisioningCallback requires. A scanned token
                    // that does not start with lmw_ is rejected there.
                    p0.b("lmw_…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                } else {
                    composer7.L();
                }
                return r2.r_2.a;
            case 7:
                int intValue8 = ((Number) obj2).intValue();
                D.o_2 composer8 = (D.o_2) obj;
                if ((intValue8 & 3) != 2 || !composer8.y()) {
                    p0.b("This phone's name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                } else {
                    composer8.L();
                }
                return r2.r_2.a;
            case 8:
                int intValue9 = ((Number) obj2).intValue();
                D.o_2 composer9 = (D.o_2) obj;
                if ((intValue9 & 3) != 2 || !composer9.y()) {
                    p0.b("How it is listed on letterman's Workers page.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                } else {
                    composer9.L();
                }
                return r2.r_2.a;
            case 9:
                int intValue10 = ((Number) obj2).intValue();
                D.o_2 composer10 = (D.o_2) obj;
                if ((intValue10 & 3) != 2 || !composer10.y()) {
                    p0.b("This SIM's number", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                } else {
                    composer10.L();
                }
                return r2.r_2.a;
            // Handles variant 10 and any unexpected variant, so an out-of-range variant draws this
            // example number instead of failing.
            default:
                int intValue11 = ((Number) obj2).intValue();
                D.o_2 composer11 = (D.o_2) obj;
                if ((intValue11 & 3) != 2 || !composer11.y()) {
                    p0.b("+420700000000", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131070);
                } else {
                    composer11.L();
                }
                return r2.r_2.a;
        }
    }
}
