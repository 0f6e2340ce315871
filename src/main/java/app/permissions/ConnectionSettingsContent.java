/*
 * Lays out the connection form: a muted "CONNECTION" header, four inputs, optional messages, then
 * a full-width Save button and a Scan button. Each input gets its current value and matching
 * Function1 from the constructor: url with onUrl, token with onToken, name with onName and
 * number with onNumber. A non-blank simNumber value can be applied through a remembered ValueCallback,
 * validationError gates Save, and saveError adds a failure line.
 */
package app.permissions;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.PasswordVisualTransformation;

import callbacks.ValueCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import theme.Palette;

public final class ConnectionSettingsContent implements Function2 {
    public final String saveError;
    public final String url;
    public final String simNumber;
    public final String token;
    public final String validationError;
    public final String name;
    public final String number;
    public final Function0 onSave;
    public final Function1 onName;
    public final Function0 onScan;
    public final Function1 onUrl;
    public final Function1 onToken;
    public final boolean tokenStored;
    public final Function1 onNumber;
    public final Palette palette;

    /**
     * Each value is followed by its Function1, then come simNumber, validationError, saveError, onSave, onScan and
     * tokenStored, with the Palette first.
     */
    public ConnectionSettingsContent(Palette palette, String url, Function1 onUrl, String token, Function1 onToken, String name, Function1 onName, String number, Function1 onNumber, String simNumber, String validationError, String saveError, Function0 onSave, Function0 onScan, boolean tokenStored) {
        this.palette = palette;
        this.url = url;
        this.onUrl = onUrl;
        this.token = token;
        this.onToken = onToken;
        this.name = name;
        this.onName = onName;
        this.number = number;
        this.onNumber = onNumber;
        this.simNumber = simNumber;
        this.validationError = validationError;
        this.saveError = saveError;
        this.onSave = onSave;
        this.onScan = onScan;
        this.tokenStored = tokenStored;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
            TextStyle headerStyle = ((Typography) composer.consume(typography)).getLabelSmall();
            Palette palette = this.palette;
            ComposeCalls.Text("CONNECTION", null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 6, 0, 65530);
            Modifier.Companion companion = Modifier.Companion;
            SpacerKt.Spacer(ComposeCalls.height(companion, 12), composer, 0);
            KeyboardOptions urlKeyboard = ComposeCalls.keyboardOptions(5);
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
            Function2 urlLabel = TextLambdas.textAddress;
            Function2 urlPlaceholder = TextLambdas.textInstanceUrl;
            OutlinedTextFieldKt.OutlinedTextField(this.url, this.onUrl, fillWidth, false, false, null, urlLabel, urlPlaceholder, null, null, null, null, null, false, null, urlKeyboard, null, true, 0, 0, null, null, null, composer, 14156160, 12779520, 0, 8224568);
            // gap (8) is both the gap between inputs and the size passed to ComposeCalls.RoundedCornerShape for the Save
            // button's shape, so changing it changes both.
            float gap = 8;
            SpacerKt.Spacer(ComposeCalls.height(companion, gap), composer, 0);
            // This field's input is masked.
            PasswordVisualTransformation masked = new PasswordVisualTransformation();
            KeyboardOptions tokenKeyboard = ComposeCalls.keyboardOptions(7);
            Function2 tokenLabel = TextLambdas.textWorkerToken;
            Function2 tokenPlaceholder = TextLambdas.textTokenPrefix;
            // The tokenStored helper text and the masking go to the second input, which is bound
            // to the token. The third input, bound to the name, gets TextLambdas.textNameHint instead.
            Function2 tokenHelper = ComposableLambdaKt.rememberComposableLambda(675314942, true, new HelperTextContent(this.tokenStored), composer, 54);
            OutlinedTextFieldKt.OutlinedTextField(this.token, this.onToken, fillWidth, false, false, null, tokenLabel, tokenPlaceholder, null, null, null, null, tokenHelper, false, masked, tokenKeyboard, null, true, 0, 0, null, null, null, composer, 14156160, 12779904, 0, 8204088);
            SpacerKt.Spacer(ComposeCalls.height(companion, gap), composer, 0);
            Function2 nameLabel = TextLambdas.textPhoneName;
            Function2 nameSupport = TextLambdas.textNameHint;
            OutlinedTextFieldKt.OutlinedTextField(this.name, this.onName, fillWidth, false, false, null, nameLabel, null, null, null, null, null, nameSupport, false, null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12583296, 0, 8253368);
            SpacerKt.Spacer(ComposeCalls.height(companion, gap), composer, 0);
            KeyboardOptions numberKeyboard = ComposeCalls.keyboardOptions(4);
            Function2 numberLabel = TextLambdas.textSimNumberLabel;
            Function2 numberPlaceholder = TextLambdas.textExamplePhone;
            Function2 numberSupport = TextLambdas.textSenderPinned;
            OutlinedTextFieldKt.OutlinedTextField(this.number, this.onNumber, fillWidth, false, false, null, numberLabel, numberPlaceholder, null, null, null, null, numberSupport, false, null, numberKeyboard, null, true, 0, 0, null, null, null, composer, 14156160, 12779904, 0, 8220472);
            // startReplaceGroup(-2084812601) is matched by the endReplaceGroup() after the if, so the pair is emitted
            // whether or not the suggestion shows. The same holds for the two message blocks
            // below.
            composer.startReplaceGroup(-2084812601);
            String simNumber = this.simNumber;
            // Offer the SIM-reported value when it differs from what was entered.
            if (!StringsKt.isBlank(simNumber) && !simNumber.equals(StringsKt.trim(this.number).toString())) {
                composer.startReplaceGroup(-2084809826);
                Function1 onNumber = this.onNumber;
                // Using | rather than || makes composer.changed run for both onNumber and simNumber every
                // time. A new ValueCallback is built and stored with composer.updateRememberedValue only when either
                // value changed or the slot from composer.rememberedValue() is Composer.Companion.getEmpty(); otherwise the earlier
                // callback is reused.
                boolean changed = composer.changed(onNumber) | composer.changed(simNumber);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ValueCallback(onNumber, 2, simNumber);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 useSimNumber = (Function0) rememberedValue;
                composer.endReplaceGroup();
                // The suggestion button's label is TextButtonContent variant 1 over simNumber, and
                // pressing the button runs the remembered callback.
                ButtonKt.TextButton(useSimNumber, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-421496188, true, new TextButtonContent(simNumber, palette, 1), composer, 54), composer, 805306368, 510);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-2084805182);
            String validationError = this.validationError;
            // A non-null validationError adds a 10-unit gap and shows the message with typography's bodyMedium
            // style and the color read from MaterialTheme.colorScheme.
            if (validationError != null) {
                SpacerKt.Spacer(ComposeCalls.height(companion, 10), composer, 0);
                TextStyle errorStyle = ((Typography) composer.consume(typography)).getBodyMedium();
                long errorColor = ComposeCalls.error(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
                ComposeCalls.Text(this.validationError, null, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65530);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-2084798932);
            String saveError = this.saveError;
            if (saveError != null) {
                SpacerKt.Spacer(ComposeCalls.height(companion, 10), composer, 0);
                // A non-null saveError is shown after the prefix "Could not save: ". validationError and
                // saveError are checked separately, so both lines can show at once.
                ComposeCalls.Text("Could not save: ".concat(saveError), null, ComposeCalls.error(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            }
            composer.endReplaceGroup();
            SpacerKt.Spacer(ComposeCalls.height(companion, 14), composer, 0);
            // Saving is disabled while a validation message is shown.
            boolean canSave = validationError == null;
            RoundedCornerShape shape = ComposeCalls.RoundedCornerShape(gap);
            Function3 saveLabel = TextLambdas.buttonSaveAndStart;
            ButtonKt.Button(this.onSave, fillWidth, canSave, shape, null, null, null, null, null, saveLabel, composer, 805306416, 496);
            Function3 scanLabel = ComposableLambdaKt.rememberComposableLambda(-411345665, true, new TextButtonLabels(palette, 2), composer, 54);
            // onScan gets its own full-width TextButton call, labelled by TextButtonLabels variant 2.
            // Unlike Save, no field decides its third argument.
            ButtonKt.TextButton(this.onScan, fillWidth, false, null, null, null, null, null, null, scanLabel, composer, 805306416, 508);
        }
        return Unit.INSTANCE;
    }
}
