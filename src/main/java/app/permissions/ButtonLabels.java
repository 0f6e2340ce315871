/*
 * Draws the text of six button labels as a three-argument composable lambda, one label per variant
 * number. The six static instances are the only ones created here, and ButtonLambdas and
 * TextLambdas wrap them in L.a_2 holders. Each call casts the first argument to N_2, the second to
 * the composer and the third to a flag integer. It then either emits a single p0.b text or skips.
 */
package app.permissions;

import A.p0;
import A.q0_2;
import A.r0_2;
import r.N_2;

public final class ButtonLabels implements E2.f_2 {
    /**
     * Values 0 to 4 select their own case. 5, and any other value, falls to the default case,
     * which draws "Save and start".
     */
    public final int variant;

    public static final ButtonLabels buttonStopOutlined = new ButtonLabels(0);
    public static final ButtonLabels buttonStopText = new ButtonLabels(1);
    public static final ButtonLabels buttonStart = new ButtonLabels(2);
    public static final ButtonLabels buttonBatterySettings = new ButtonLabels(3);
    public static final ButtonLabels buttonScanCode = new ButtonLabels(4);
    public static final ButtonLabels buttonSaveAndStart = new ButtonLabels(5);

    public ButtonLabels(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                int intValue = ((Number) obj3).intValue();
                F2.j_2.e((N_2) obj, "$this$OutlinedButton");
                // The label is drawn unless the flags masked with 17 equal 16 and composer.y()
                // reports true. For example, flags 16 with y() true skip through L(), while flags
                // 17 always draw.
                if ((intValue & 17) != 16 || !((D.o_2) obj2).y()) {
                    p0.b("Stop", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (D.o_2) obj2, 6, 0, 131070);
                } else {
                    ((D.o_2) obj2).L();
                }
                return r2.r_2.a;
            // The label text is the same as in case 0. Only the receiver name handed to F2.j_2.e
            // differs.
            case 1:
                int intValue2 = ((Number) obj3).intValue();
                F2.j_2.e((N_2) obj, "$this$TextButton");
                if ((intValue2 & 17) != 16 || !((D.o_2) obj2).y()) {
                    p0.b("Stop", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (D.o_2) obj2, 6, 0, 131070);
                } else {
                    ((D.o_2) obj2).L();
                }
                return r2.r_2.a;
            case 2:
                int intValue3 = ((Number) obj3).intValue();
                F2.j_2.e((N_2) obj, "$this$Button");
                if ((intValue3 & 17) != 16 || !((D.o_2) obj2).y()) {
                    p0.b("Start", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (D.o_2) obj2, 6, 0, 131070);
                } else {
                    ((D.o_2) obj2).L();
                }
                return r2.r_2.a;
            case 3:
                int intValue4 = ((Number) obj3).intValue();
                F2.j_2.e((N_2) obj, "$this$OutlinedButton");
                if ((intValue4 & 17) != 16 || !((D.o_2) obj2).y()) {
                    p0.b("Battery settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (D.o_2) obj2, 6, 0, 131070);
                } else {
                    ((D.o_2) obj2).L();
                }
                return r2.r_2.a;
            case 4:
                int intValue5 = ((Number) obj3).intValue();
                F2.j_2.e((N_2) obj, "$this$Button");
                if ((intValue5 & 17) != 16 || !((D.o_2) obj2).y()) {
                    // Unlike cases 0 to 3, the text style is the m field of the q0_2 read through
                    // composer.k(r0_2.a), and the last argument changes from 131070 to 65534.
                    p0.b("Scan code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((q0_2) ((D.o_2) obj2).k(r0_2.a)).m, (D.o_2) obj2, 6, 0, 65534);
                } else {
                    ((D.o_2) obj2).L();
                }
                return r2.r_2.a;
            default:
                int intValue6 = ((Number) obj3).intValue();
                F2.j_2.e((N_2) obj, "$this$Button");
                if ((intValue6 & 17) != 16 || !((D.o_2) obj2).y()) {
                    p0.b("Save and start", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((q0_2) ((D.o_2) obj2).k(r0_2.a)).m, (D.o_2) obj2, 6, 0, 65534);
                } else {
                    ((D.o_2) obj2).L();
                }
                // Every case returns the shared r2.r_2.a value, whether it drew or skipped.
                return r2.r_2.a;
        }
    }
}
