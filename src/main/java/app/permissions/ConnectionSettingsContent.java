/*
 * Lays out the connection form: a muted "CONNECTION" header, four inputs, optional messages, then
 * a full-width Save button and a Test button. Each input gets its current value and matching
 * E2.c_2 from the constructor: host with hostLabel, port with portLabel, token with tokenLabel and
 * user with userLabel. A non-blank info value can be applied through a remembered ValueCallback,
 * saveError gates Save, and error adds a failure line.
 */
package app.permissions;

import A.V_2;
import A.a0_2;
import A.p0;
import A.q0_2;
import A.r0_2;

import D.X0_2;

import androidx.compose.foundation.layout.FillElement;

import callbacks.ValueCallback;

import theme.Palette;

import u.Q_2;

public final class ConnectionSettingsContent implements E2.e_2 {
    public final String error;
    public final String host;
    public final String info;
    public final String port;
    public final String saveError;
    public final String token;
    public final String user;
    public final E2.a_2 onSave;
    public final E2.c_2 tokenLabel;
    public final E2.a_2 onTest;
    public final E2.c_2 hostLabel;
    public final E2.c_2 portLabel;
    public final boolean tokenStored;
    public final E2.c_2 userLabel;
    public final Palette style;

    /**
     * Each value is followed by its E2.c_2, then come info, saveError, error, onSave, onTest and
     * tokenStored, with the Palette first.
     */
    public ConnectionSettingsContent(Palette palette, String str, E2.c_2 function1, String str2, E2.c_2 function12, String str3, E2.c_2 function13, String str4, E2.c_2 function14, String str5, String str6, String str7, E2.a_2 function0, E2.a_2 function02, boolean z) {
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
    public final Object f(Object composerArg, Object changedArg) {
        D.o_2 composer = (D.o_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
            composer.L();
        } else {
            X0_2 typography = r0_2.a;
            w0.H_2 headerStyle = ((q0_2) composer.k(typography)).o;
            Palette palette = this.style;
            p0.b("CONNECTION", null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 6, 0, 65530);
            P.l_2 companion = P.l_2.a;
            r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, 12));
            Q_2 hostKeyboard = new Q_2(5, 123);
            FillElement fillWidth = androidx.compose.foundation.layout.b_2.a;
            L.a_2 hostTitle = ConnectionTexts.hostTitle;
            L.a_2 hostPlaceholder = ConnectionTexts.hostPlaceholder;
            V_2.a(this.host, this.hostLabel, fillWidth, false, false, null, hostTitle, hostPlaceholder, null, null, null, null, null, false, null, hostKeyboard, null, true, 0, 0, null, null, null, composer, 14156160, 12779520, 0, 8224568);
            // f (8) is both the gap between inputs and the size passed to t.e_2.a for the Save
            // button's shape, so changing it changes both.
            float f = 8;
            r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, f));
            // This field's input is masked.
            C0.x_2 masked = new C0.x_2();
            Q_2 portKeyboard = new Q_2(7, 123);
            L.a_2 portTitle = ConnectionTexts.portTitle;
            L.a_2 portPlaceholder = ConnectionTexts.portPlaceholder;
            // The tokenStored helper text and the masking go to the second input, which is bound
            // to port. The third input, bound to token, gets ConnectionTexts.tokenSupport instead.
            L.a_2 supportingText = L.f_2.b(675314942, new HelperTextContent(this.tokenStored), composer);
            V_2.a(this.port, this.portLabel, fillWidth, false, false, null, portTitle, portPlaceholder, null, null, null, null, supportingText, false, masked, portKeyboard, null, true, 0, 0, null, null, null, composer, 14156160, 12779904, 0, 8204088);
            r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, f));
            L.a_2 tokenTitle = ConnectionTexts.tokenTitle;
            L.a_2 tokenSupport = ConnectionTexts.tokenSupport;
            V_2.a(this.token, this.tokenLabel, fillWidth, false, false, null, tokenTitle, null, null, null, null, null, tokenSupport, false, null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12583296, 0, 8253368);
            r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, f));
            Q_2 userKeyboard = new Q_2(4, 123);
            L.a_2 userTitle = ConnectionTexts.userTitle;
            L.a_2 userPlaceholder = ConnectionTexts.userPlaceholder;
            L.a_2 userSupport = ConnectionTexts.userSupport;
            V_2.a(this.user, this.userLabel, fillWidth, false, false, null, userTitle, userPlaceholder, null, null, null, null, userSupport, false, null, userKeyboard, null, true, 0, 0, null, null, null, composer, 14156160, 12779904, 0, 8220472);
            // Q(-2084812601) is matched by the q(false) after the if, so the pair is emitted
            // whether or not the suggestion shows. The same holds for the two message blocks
            // below.
            composer.Q(-2084812601);
            String str5 = this.info;
            // Offer the SIM-reported value when it differs from what was entered.
            if (!N2.e_2.Z(str5) && !str5.equals(N2.e_2.p0(this.user).toString())) {
                composer.Q(-2084809826);
                E2.c_2 function15 = this.userLabel;
                // Using | rather than || makes composer.f run for both userLabel and info every
                // time. A new ValueCallback is built and stored with composer.Z only when either
                // value changed or the slot from composer.H() is D.k_2.a; otherwise the earlier
                // callback is reused.
                boolean zChanged = composer.f(function15) | composer.f(str5);
                Object objRememberedValue = composer.H();
                if (zChanged || objRememberedValue == D.k_2.a) {
                    objRememberedValue = new ValueCallback(function15, 2, str5);
                    composer.Z(objRememberedValue);
                }
                E2.a_2 function0 = (E2.a_2) objRememberedValue;
                composer.q(false);
                // The suggestion button's label is TextButtonContent variant 1 over info, and
                // pressing the button runs the remembered callback.
                a0_2.d(function0, null, false, null, null, null, null, null, null, L.f_2.b(-421496188, new TextButtonContent(str5, palette, 1), composer), composer, 805306368, 510);
            }
            composer.q(false);
            composer.Q(-2084805182);
            String str7 = this.saveError;
            // A non-null saveError adds a 10-unit gap and shows the message with typography's k
            // style and the color read from A.z_2.a.
            if (str7 != null) {
                r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, 10));
                w0.H_2 errorStyle = ((q0_2) composer.k(typography)).k;
                long errorColor = ((A.x_2) composer.k(A.z_2.a)).w;
                p0.b(this.saveError, null, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65530);
            }
            composer.q(false);
            composer.Q(-2084798932);
            String str8 = this.error;
            if (str8 != null) {
                r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, 10));
                // A non-null error is shown after the prefix "Could not save: ". saveError and
                // error are checked separately, so both lines can show at once.
                p0.b("Could not save: ".concat(str8), null, ((A.x_2) composer.k(A.z_2.a)).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            }
            composer.q(false);
            r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, 14));
            // Saving is disabled while a validation message is shown.
            boolean z = str7 == null;
            t.d_2 shape = t.e_2.a(f);
            L.a_2 saveTitle = ConnectionTexts.saveTitle;
            a0_2.b(this.onSave, fillWidth, z, shape, null, null, null, null, null, saveTitle, composer, 805306416, 496);
            L.a_2 testTitle = L.f_2.b(-411345665, new StyledTextContent(palette, 2), composer);
            // onTest gets its own full-width a0_2.d call, labelled by StyledTextContent variant 2.
            // Unlike Save, no field decides its third argument.
            a0_2.d(this.onTest, fillWidth, false, null, null, null, null, null, null, testTitle, composer, 805306416, 508);
        }
        return r2.r_2.a;
    }
}
