/*
 * Supplies label content for twelve text buttons from one Function3: the constructor fixes an
 * index and a Palette, and each invoke runs only the branch for that index. Every branch checks
 * its first argument and reads an int from its third. It then either returns early after
 * composer.L() or calls p0.b with a fixed string and a palette color. Only that string and color
 * differ between branches, and SetupScreenContent builds one with index 3 for its secondary
 * button.
 */
package app.permissions;

import A.p0;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import r.N_2;

import theme.Palette;

// Label of a TextButton; index picks the text and its color.
public final class TextButtonContent2 implements Function3 {
    /**
     * Set once at construction; 0 to 10 select their own case, and every other int, negative ones
     * included, falls to the default branch and gets "Try again".
     */
    public final /* synthetic */ int index;
    /**
     * Only primary and muted are used, and they are read from this reference on each invoke rather
     * than copied at construction.
     */
    public final Palette palette;

    /**
     * Nothing is checked here: a null palette fails only when invoke first reads a color, and an
     * out-of-range index simply reaches the default branch.
     */
    public /* synthetic */ TextButtonContent2(Palette palette, int index) {
        this.index = index;
        this.palette = palette;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The same Unit.INSTANCE is returned on the early exit and after p0.b alike, so the result
        // never tells a caller which path ran.
        Unit unit = Unit.INSTANCE;
        // Each case repeats the same casts: obj must be an N_2, obj2 a D.o_2 and obj3 any Number,
        // or a ClassCastException is thrown before p0.b is reached.
        switch (this.index) {
            case 0:
                N_2 TextButton = (N_2) obj;
                D.o_2 composer2 = (D.o_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                // A null first argument gets through the cast but fails this check with an
                // exception, so y() and p0.b are never reached with a null receiver.
                Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                // Needs bit 4 set and bit 0 clear: 16 & 17 gives 16, and if y() then returns true
                // the branch ends after L(); 17 & 17 gives 17 and 0 & 17 gives 0, so those skip
                // y() entirely and go on to p0.b.
                if ((intValue2 & 17) == 16 && composer2.y()) {
                    composer2.L();
                    return unit;
                }
                // The trailing 6, 0, 131066 are the same in all twelve calls; only the text and
                // the color vary, so a new label is a copied case with just those two changed.
                p0.b("Change the connection", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131066);
                return unit;
            case 1:
                N_2 TextButton2 = (N_2) obj;
                D.o_2 composer3 = (D.o_2) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton2, "$this$TextButton");
                if ((intValue3 & 17) == 16 && composer3.y()) {
                    composer3.L();
                    return unit;
                }
                p0.b("Keep running", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131066);
                return unit;
            case 2:
                N_2 TextButton3 = (N_2) obj;
                D.o_2 composer4 = (D.o_2) obj2;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton3, "$this$TextButton");
                if ((intValue4 & 17) == 16 && composer4.y()) {
                    composer4.L();
                    return unit;
                }
                p0.b("Scan a code instead", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131066);
                return unit;
            case 3:
                N_2 TextButton4 = (N_2) obj;
                D.o_2 composer5 = (D.o_2) obj2;
                int intValue5 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton4, "$this$TextButton");
                if ((intValue5 & 17) == 16 && composer5.y()) {
                    composer5.L();
                    return unit;
                }
                p0.b("Enter it by hand instead", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131066);
                return unit;
            case 4:
                N_2 TextButton5 = (N_2) obj;
                D.o_2 composer6 = (D.o_2) obj2;
                int intValue6 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton5, "$this$TextButton");
                if ((intValue6 & 17) == 16 && composer6.y()) {
                    composer6.L();
                    return unit;
                }
                // Index 4 is the first of three cases drawing on palette.muted instead of
                // palette.primary; the others are 8 and 10.
                p0.b("Dismiss", null, this.palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131066);
                return unit;
            case 5:
                N_2 TextButton6 = (N_2) obj;
                D.o_2 composer7 = (D.o_2) obj2;
                int intValue7 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton6, "$this$TextButton");
                if ((intValue7 & 17) == 16 && composer7.y()) {
                    composer7.L();
                    return unit;
                }
                p0.b("Check for updates", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131066);
                return unit;
            case 6:
                N_2 TextButton7 = (N_2) obj;
                D.o_2 composer8 = (D.o_2) obj2;
                int intValue8 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton7, "$this$TextButton");
                if ((intValue8 & 17) == 16 && composer8.y()) {
                    composer8.L();
                    return unit;
                }
                p0.b("Check again", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131066);
                return unit;
            case 7:
                N_2 TextButton8 = (N_2) obj;
                D.o_2 composer9 = (D.o_2) obj2;
                int intValue9 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton8, "$this$TextButton");
                if ((intValue9 & 17) == 16 && composer9.y()) {
                    composer9.L();
                    return unit;
                }
                p0.b("Install it", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131066);
                return unit;
            case 8:
                N_2 TextButton9 = (N_2) obj;
                D.o_2 composer10 = (D.o_2) obj2;
                int intValue10 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton9, "$this$TextButton");
                if ((intValue10 & 17) == 16 && composer10.y()) {
                    composer10.L();
                    return unit;
                }
                // Cases 8 and 10 match in both text and color, so either index yields the same
                // muted "Not now".
                p0.b("Not now", null, this.palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131066);
                return unit;
            case 9:
                N_2 TextButton10 = (N_2) obj;
                D.o_2 composer11 = (D.o_2) obj2;
                int intValue11 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton10, "$this$TextButton");
                if ((intValue11 & 17) == 16 && composer11.y()) {
                    composer11.L();
                    return unit;
                }
                p0.b("Allow installing updates", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131066);
                return unit;
            case 10:
                N_2 TextButton11 = (N_2) obj;
                D.o_2 composer12 = (D.o_2) obj2;
                int intValue12 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton11, "$this$TextButton");
                if ((intValue12 & 17) == 16 && composer12.y()) {
                    composer12.L();
                    return unit;
                }
                p0.b("Not now", null, this.palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 131066);
                return unit;
            // Covers index 11 and every value outside 0 to 10, always in palette.primary.
            default:
                N_2 TextButton12 = (N_2) obj;
                D.o_2 composer13 = (D.o_2) obj2;
                int intValue13 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton12, "$this$TextButton");
                if ((intValue13 & 17) == 16 && composer13.y()) {
                    composer13.L();
                    return unit;
                }
                p0.b("Try again", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 6, 0, 131066);
                return unit;
        }
    }
}
