/*
 * Lays out the connection form: a muted "CONNECTION" header, four inputs, optional messages, then
 * a full-width Save button and a Test button. Each input gets its current value and matching
 * Function1 from the constructor: host with hostLabel, port with portLabel, token with tokenLabel and
 * user with userLabel. A non-blank info value can be applied through a remembered ValueCallback,
 * saveError gates Save, and error adds a failure line.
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
    public final String error;
    public final String host;
    public final String info;
    public final String port;
    public final String saveError;
    public final String token;
    public final String user;
    public final Function0 onSave;
    public final Function1 tokenLabel;
    public final Function0 onTest;
    public final Function1 hostLabel;
    public final Function1 portLabel;
    public final boolean tokenStored;
    public final Function1 userLabel;
    public final Palette style;

    /**
     * Each value is followed by its Function1, then come info, saveError, error, onSave, onTest and
     * tokenStored, with the Palette first.
     */
    public ConnectionSettingsContent(Palette palette, String str, Function1 function1, String str2, Function1 function12, String str3, Function1 function13, String str4, Function1 function14, String str5, String str6, String str7, Function0 function0, Function0 function02, boolean z) {
        this.style = palette;
        this.host = str;
        this.hostLabel = function1;
        this.port = str2;
        this.portLabel = function12;
        this.token = str3;
        this.tokenLabel = function13;
        this.user = str4;
        this.userLabel = function14;
        this.info = str5;
        this.saveError = str6;
        this.error = str7;
        this.onSave = function0;
        this.onTest = function02;
        this.tokenStored = z;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
            TextStyle headerStyle = ((Typography) composer.consume(typography)).getLabelSmall();
            Palette palette = this.style;
            ComposeCalls.Text("CONNECTION", null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 6, 0, 65530);
            Modifier.Companion companion = Modifier.Companion;
            SpacerKt.Spacer(ComposeCalls.height(companion, 12), composer, 0);
            KeyboardOptions hostKeyboard = ComposeCalls.keyboardOptions(5);
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
            Function2 hostTitle = TextLambdas.textAddress;
            Function2 hostPlaceholder = TextLambdas.textInstanceUrl;
            OutlinedTextFieldKt.OutlinedTextField(this.host, this.hostLabel, fillWidth, false, false, null, hostTitle, hostPlaceholder, null, null, null, null, null, false, null, hostKeyboard, null, true, 0, 0, null, null, null, composer, 14156160, 12779520, 0, 8224568);
            // f (8) is both the gap between inputs and the size passed to ComposeCalls.RoundedCornerShape for the Save
            // button's shape, so changing it changes both.
            float f = 8;
            SpacerKt.Spacer(ComposeCalls.height(companion, f), composer, 0);
            // This field's input is masked.
            PasswordVisualTransformation masked = new PasswordVisualTransformation();
            KeyboardOptions portKeyboard = ComposeCalls.keyboardOptions(7);
            Function2 portTitle = TextLambdas.textWorkerToken;
            Function2 portPlaceholder = TextLambdas.textTokenPrefix;
            // The tokenStored helper text and the masking go to the second input, which is bound
            // to port. The third input, bound to token, gets TextLambdas.textNameHint instead.
            Function2 supportingText = ComposableLambdaKt.rememberComposableLambda(675314942, true, new HelperTextContent(this.tokenStored), composer, 54);
            OutlinedTextFieldKt.OutlinedTextField(this.port, this.portLabel, fillWidth, false, false, null, portTitle, portPlaceholder, null, null, null, null, supportingText, false, masked, portKeyboard, null, true, 0, 0, null, null, null, composer, 14156160, 12779904, 0, 8204088);
            SpacerKt.Spacer(ComposeCalls.height(companion, f), composer, 0);
            Function2 tokenTitle = TextLambdas.textPhoneName;
            Function2 tokenSupport = TextLambdas.textNameHint;
            OutlinedTextFieldKt.OutlinedTextField(this.token, this.tokenLabel, fillWidth, false, false, null, tokenTitle, null, null, null, null, null, tokenSupport, false, null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12583296, 0, 8253368);
            SpacerKt.Spacer(ComposeCalls.height(companion, f), composer, 0);
            KeyboardOptions userKeyboard = ComposeCalls.keyboardOptions(4);
            Function2 userTitle = TextLambdas.textSimNumberLabel;
            Function2 userPlaceholder = TextLambdas.textExamplePhone;
            Function2 userSupport = TextLambdas.textSenderPinned;
            OutlinedTextFieldKt.OutlinedTextField(this.user, this.userLabel, fillWidth, false, false, null, userTitle, userPlaceholder, null, null, null, null, userSupport, false, null, userKeyboard, null, true, 0, 0, null, null, null, composer, 14156160, 12779904, 0, 8220472);
            // startReplaceGroup(-2084812601) is matched by the endReplaceGroup() after the if, so the pair is emitted
            // whether or not the suggestion shows. The same holds for the two message blocks
            // below.
            composer.startReplaceGroup(-2084812601);
            String str5 = this.info;
            // Offer the SIM-reported value when it differs from what was entered.
            if (!StringsKt.isBlank(str5) && !str5.equals(StringsKt.trim(this.user).toString())) {
                composer.startReplaceGroup(-2084809826);
                Function1 function15 = this.userLabel;
                // Using | rather than || makes composer.changed run for both userLabel and info every
                // time. A new ValueCallback is built and stored with composer.updateRememberedValue only when either
                // value changed or the slot from composer.rememberedValue() is Composer.Companion.getEmpty(); otherwise the earlier
                // callback is reused.
                boolean zChanged = composer.changed(function15) | composer.changed(str5);
                Object objRememberedValue = composer.rememberedValue();
                if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new ValueCallback(function15, 2, str5);
                    composer.updateRememberedValue(objRememberedValue);
                }
                Function0 function0 = (Function0) objRememberedValue;
                composer.endReplaceGroup();
                // The suggestion button's label is TextButtonContent variant 1 over info, and
                // pressing the button runs the remembered callback.
                ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-421496188, true, new TextButtonContent(str5, palette, 1), composer, 54), composer, 805306368, 510);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-2084805182);
            String str7 = this.saveError;
            // A non-null saveError adds a 10-unit gap and shows the message with typography's bodyMedium
            // style and the color read from MaterialTheme.colorScheme.
            if (str7 != null) {
                SpacerKt.Spacer(ComposeCalls.height(companion, 10), composer, 0);
                TextStyle errorStyle = ((Typography) composer.consume(typography)).getBodyMedium();
                long errorColor = ComposeCalls.error(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
                ComposeCalls.Text(this.saveError, null, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65530);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-2084798932);
            String str8 = this.error;
            if (str8 != null) {
                SpacerKt.Spacer(ComposeCalls.height(companion, 10), composer, 0);
                // A non-null error is shown after the prefix "Could not save: ". saveError and
                // error are checked separately, so both lines can show at once.
                ComposeCalls.Text("Could not save: ".concat(str8), null, ComposeCalls.error(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            }
            composer.endReplaceGroup();
            SpacerKt.Spacer(ComposeCalls.height(companion, 14), composer, 0);
            // Saving is disabled while a validation message is shown.
            boolean z = str7 == null;
            RoundedCornerShape shape = ComposeCalls.RoundedCornerShape(f);
            Function3 saveTitle = TextLambdas.buttonSaveAndStart;
            ButtonKt.Button(this.onSave, fillWidth, z, shape, null, null, null, null, null, saveTitle, composer, 805306416, 496);
            Function3 testTitle = ComposableLambdaKt.rememberComposableLambda(-411345665, true, new TextButtonLabels(palette, 2), composer, 54);
            // onTest gets its own full-width TextButton call, labelled by TextButtonLabels variant 2.
            // Unlike Save, no field decides its third argument.
            ButtonKt.TextButton(this.onTest, fillWidth, false, null, null, null, null, null, null, testTitle, composer, 805306416, 508);
        }
        return Unit.INSTANCE;
    }
}
