/*
 * Draws the text of six button labels as a three-argument composable lambda, one label per variant
 * number. The six static instances are the only ones created here, and ButtonLambdas and
 * TextLambdas wrap them in ComposableLambda holders. Each call casts the first argument to RowScope, the second to
 * the composer and the third to a flag integer. It then either emits a single Text or skips.
 */
package app.permissions;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonLabels implements Function3 {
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
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$OutlinedButton");
                // The label is drawn unless the flags masked with 17 equal 16 and composer.getSkipping()
                // reports true. For example, flags 16 with getSkipping() true skip through skipToGroupEnd(), while flags
                // 17 always draw.
                if ((intValue & 17) != 16 || !((Composer) composerArg).getSkipping()) {
                    ComposeCalls.Text("Stop", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 6, 0, 131070);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // The label text is the same as in case 0. Only the receiver name handed to Intrinsics.checkNotNullParameter
            // differs.
            case 1:
                int intValue2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$TextButton");
                if ((intValue2 & 17) != 16 || !((Composer) composerArg).getSkipping()) {
                    ComposeCalls.Text("Stop", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 6, 0, 131070);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                int intValue3 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$Button");
                if ((intValue3 & 17) != 16 || !((Composer) composerArg).getSkipping()) {
                    ComposeCalls.Text("Start", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 6, 0, 131070);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                int intValue4 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$OutlinedButton");
                if ((intValue4 & 17) != 16 || !((Composer) composerArg).getSkipping()) {
                    ComposeCalls.Text("Battery settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composerArg, 6, 0, 131070);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                int intValue5 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$Button");
                if ((intValue5 & 17) != 16 || !((Composer) composerArg).getSkipping()) {
                    // Unlike cases 0 to 3, the text style is the labelLarge field of the Typography read through
                    // composer.consume(TypographyKt.getLocalTypography()), and the last argument changes from 131070 to 65534.
                    ComposeCalls.Text("Scan code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) ((Composer) composerArg).consume(TypographyKt.getLocalTypography())).getLabelLarge(), (Composer) composerArg, 6, 0, 65534);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                int intValue6 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter((RowScope) scopeArg, "$this$Button");
                if ((intValue6 & 17) != 16 || !((Composer) composerArg).getSkipping()) {
                    ComposeCalls.Text("Save and start", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) ((Composer) composerArg).consume(TypographyKt.getLocalTypography())).getLabelLarge(), (Composer) composerArg, 6, 0, 65534);
                } else {
                    ((Composer) composerArg).skipToGroupEnd();
                }
                // Every case returns the shared Unit.INSTANCE value, whether it drew or skipped.
                return Unit.INSTANCE;
        }
    }
}
