/*
 * Supplies label content for twelve text buttons from one Function3: the constructor fixes an
 * index and a Palette, and each invoke runs only the branch for that index. Every branch checks
 * its first argument and reads an int from its third. It then either returns early after
 * composer.skipToGroupEnd() or calls Text with a fixed string and a palette color. Only that string and color
 * differ between branches, and SetupScreenContent builds one with index 3 for its secondary
 * button.
 */
package app.permissions;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import theme.Palette;

// Label of a TextButton; index picks the text and its color.
public final class TextButtonLabels implements Function3 {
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
    public /* synthetic */ TextButtonLabels(Palette palette, int index) {
        this.index = index;
        this.palette = palette;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The same Unit.INSTANCE is returned on the early exit and after Text alike, so the result
        // never tells a caller which path ran.
        Unit unit = Unit.INSTANCE;
        // Each case repeats the same casts: scopeArg must be a RowScope, composerArg a Composer and changedArg any Number,
        // or a ClassCastException is thrown before Text is reached.
        switch (this.index) {
            case 0:
                RowScope TextButton = (RowScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                // A null first argument gets through the cast but fails this check with an
                // exception, so getSkipping() and Text are never reached with a null receiver.
                Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                // Needs bit 4 set and bit 0 clear: 16 & 17 gives 16, and if getSkipping() then returns true
                // the branch ends after skipToGroupEnd(); 17 & 17 gives 17 and 0 & 17 gives 0, so those skip
                // getSkipping() entirely and go on to Text.
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                // The trailing 6, 0, 131066 are the same in all twelve calls; only the text and
                // the color vary, so a new label is a copied case with just those two changed.
                ComposeCalls.Text("Change the connection", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131066);
                return unit;
            case 1:
                RowScope TextButton2 = (RowScope) scopeArg;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton2, "$this$TextButton");
                if ((intValue3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                ComposeCalls.Text("Keep running", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131066);
                return unit;
            case 2:
                RowScope TextButton3 = (RowScope) scopeArg;
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton3, "$this$TextButton");
                if ((intValue4 & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return unit;
                }
                ComposeCalls.Text("Scan a code instead", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131066);
                return unit;
            case 3:
                RowScope TextButton4 = (RowScope) scopeArg;
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton4, "$this$TextButton");
                if ((intValue5 & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    return unit;
                }
                ComposeCalls.Text("Enter it by hand instead", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131066);
                return unit;
            case 4:
                RowScope TextButton5 = (RowScope) scopeArg;
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton5, "$this$TextButton");
                if ((intValue6 & 17) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                    return unit;
                }
                // Index 4 is the first of three cases drawing on palette.muted instead of
                // palette.primary; the others are 8 and 10.
                ComposeCalls.Text("Dismiss", null, this.palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131066);
                return unit;
            case 5:
                RowScope TextButton6 = (RowScope) scopeArg;
                Composer composer7 = (Composer) composerArg;
                int intValue7 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton6, "$this$TextButton");
                if ((intValue7 & 17) == 16 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    return unit;
                }
                ComposeCalls.Text("Check for updates", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131066);
                return unit;
            case 6:
                RowScope TextButton7 = (RowScope) scopeArg;
                Composer composer8 = (Composer) composerArg;
                int intValue8 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton7, "$this$TextButton");
                if ((intValue8 & 17) == 16 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                    return unit;
                }
                ComposeCalls.Text("Check again", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131066);
                return unit;
            case 7:
                RowScope TextButton8 = (RowScope) scopeArg;
                Composer composer9 = (Composer) composerArg;
                int intValue9 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton8, "$this$TextButton");
                if ((intValue9 & 17) == 16 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                    return unit;
                }
                ComposeCalls.Text("Install it", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131066);
                return unit;
            case 8:
                RowScope TextButton9 = (RowScope) scopeArg;
                Composer composer10 = (Composer) composerArg;
                int intValue10 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton9, "$this$TextButton");
                if ((intValue10 & 17) == 16 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                    return unit;
                }
                // Cases 8 and 10 match in both text and color, so either index yields the same
                // muted "Not now".
                ComposeCalls.Text("Not now", null, this.palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131066);
                return unit;
            case 9:
                RowScope TextButton10 = (RowScope) scopeArg;
                Composer composer11 = (Composer) composerArg;
                int intValue11 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton10, "$this$TextButton");
                if ((intValue11 & 17) == 16 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                    return unit;
                }
                ComposeCalls.Text("Allow installing updates", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131066);
                return unit;
            case 10:
                RowScope TextButton11 = (RowScope) scopeArg;
                Composer composer12 = (Composer) composerArg;
                int intValue12 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton11, "$this$TextButton");
                if ((intValue12 & 17) == 16 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                    return unit;
                }
                ComposeCalls.Text("Not now", null, this.palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 131066);
                return unit;
            // Covers index 11 and every value outside 0 to 10, always in palette.primary.
            default:
                RowScope TextButton12 = (RowScope) scopeArg;
                Composer composer13 = (Composer) composerArg;
                int intValue13 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton12, "$this$TextButton");
                if ((intValue13 & 17) == 16 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                    return unit;
                }
                ComposeCalls.Text("Try again", null, this.palette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 6, 0, 131066);
                return unit;
        }
    }
}
