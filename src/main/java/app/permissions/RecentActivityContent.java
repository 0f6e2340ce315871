/*
 * Builds the recent-activity section: a header row with a muted "RECENT ACTIVITY" title and a
 * Hide/Show toggle that calls onAction, then the item lines only when shown is true. The same
 * shown value picks the toggle label through ToggleButtonContent and decides whether anything
 * appears below the header.
 */
package app.permissions;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import theme.Fonts;
import theme.Palette;

public final class RecentActivityContent implements Function2 {
    public final Palette palette;
    public final ArrayDeque items;
    public final Function0 onAction;
    public final boolean shown;

    public RecentActivityContent(boolean shown, ArrayDeque items, Palette palette, Function0 onAction) {
        this.shown = shown;
        this.items = items;
        this.palette = palette;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of changed are binary 10 and composer.getSkipping() is true, composer.skipToGroupEnd()
        // runs and the section emits nothing.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
            // Header row: title and the show/hide toggle.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // composer.createNode creates the row node from nodeFactory only when composer.getInserting() is true;
            // otherwise composer.useNode() is called. The property writes that follow run in both
            // cases.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeCalls.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            ComposeCalls.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on the creation path or when composer.rememberedValue() holds a
            // different value, so an unchanged hash is not written again.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposeCalls.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeCalls.set(composer, ComposeUiNode.Companion.getSetModifier(), materializedModifier);
            ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
            TextStyle textStyle = ((Typography) composer.consume(typography)).getLabelSmall();
            Palette palette = this.palette;
            ComposeCalls.Text("RECENT ACTIVITY", null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530);
            boolean shown = this.shown;
            Function3 toggleLabel = ComposableLambdaKt.rememberComposableLambda(758755091, true, new ToggleButtonContent(shown, palette), composer, 54);
            ButtonKt.TextButton(this.onAction, null, false, null, null, null, null, null, null, toggleLabel, composer, 805306368, 510);
            composer.endNode();
            if (shown) {
                SpacerKt.Spacer(ComposeCalls.height(companion, 8), composer, 0);
                composer.startReplaceGroup(-901859232);
                ArrayDeque entries = this.items;
                // The empty message sits inside the startReplaceGroup(-901859232)/endReplaceGroup() pair. On an empty list
                // the loop below also runs zero times, so only "Nothing yet." appears.
                if (entries.isEmpty()) {
                    TextStyle bodyStyle = ((Typography) composer.consume(typography)).getBodySmall();
                    ComposeCalls.Text("Nothing yet.", null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530);
                }
                composer.endReplaceGroup();
                // Show at most the first 100 entries.
                for (String line : (List<String>) CollectionsKt.take(entries, 100)) {
                    // The line style is a copy of typography's bodySmall style with Fonts.activity, and it
                    // is recomputed for each entry. For example, 150 entries give 100 lines and 3
                    // entries give 3.
                    TextStyle lineStyle = ComposeCalls.withFontFamily(((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), Fonts.activity);
                    long color = palette.text;
                    ComposeCalls.Text(line, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, lineStyle, composer, 0, 0, 65530);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
