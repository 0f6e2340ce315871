/*
 * Lays out an information block in a fixed order: title, a 4-unit gap, body, another 4-unit gap,
 * then a text button that calls onAction. The button label comes from TextButtonContent variant 0,
 * so actionText shows as given in the Palette's accent value. The body uses the Palette's text
 * value.
 */
package app.permissions;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import theme.Palette;

public final class InfoSectionContent implements Function2 {
    public final String actionText;
    public final String body;
    public final Function0 onAction;
    public final Palette palette;
    public final String title;
    public final long titleColor;

    /**
     * Constructor order is title, titleColor, palette, body, onAction, actionText. The three String
     * parameters are not adjacent, so a call that swaps them would still compile.
     */
    public InfoSectionContent(String title, long titleColor, Palette palette, String body, Function0 onAction, String actionText) {
        this.title = title;
        this.titleColor = titleColor;
        this.palette = palette;
        this.body = body;
        this.onAction = onAction;
        this.actionText = actionText;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
            TextStyle titleStyle = ((Typography) composer.consume(typography)).getTitleSmall();
            // titleColor is passed as the third Text argument, and the title uses typography's titleSmall
            // style while the body below uses the bodySmall style.
            ComposeCalls.Text(this.title, null, this.titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
            Modifier.Companion companion = Modifier.Companion;
            float gap = 4;
            SpacerKt.Spacer(ComposeCalls.height(companion, gap), composer, 0);
            TextStyle bodyStyle = ((Typography) composer.consume(typography)).getBodySmall();
            Palette palette = this.palette;
            long color = palette.text;
            ComposeCalls.Text(this.body, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
            SpacerKt.Spacer(ComposeCalls.height(companion, gap), composer, 0);
            PaddingValues contentPadding = ButtonDefaults.INSTANCE.getTextButtonContentPadding();
            Function3 actionLabel = ComposableLambdaKt.rememberComposableLambda(-577291710, true, new TextButtonContent(this.actionText, palette, 0), composer, 54);
            ButtonKt.TextButton(this.onAction, null, false, null, null, null, null, contentPadding, null, actionLabel, composer, 805306368, 382);
        }
        return Unit.INSTANCE;
    }
}
