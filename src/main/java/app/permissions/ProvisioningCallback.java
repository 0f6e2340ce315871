/*
 * Handles the results of two callbacks for MainActivity, chosen by kind. Kind 0 receives a map and
 * only increments the activity's resumeCount. Any other kind receives a scan result, decodes its
 * text as a Provisioning record and checks it. On success it stores the record in uiState and
 * clears settingsState; on failure it stores an error message in settingsState.
 */
package app.permissions;

import app.protocol.Provisioning;
import app.protocol.ProtocolException;
import cz.marekl.letterman.smsworker.ui.MainActivity;
import java.util.Map;

public final class ProvisioningCallback {
    public final int kind;
    public final MainActivity activity;

    public ProvisioningCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    public final void handle(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                int stable = MainActivity.defaultValue;
                F2.j_2.e(map, "it");
                // The map's contents are ignored and only the increment matters. For example, a
                // count of 3 becomes 4.
                mainActivity.resumeCount.i(mainActivity.resumeCount.h() + 1);
                return;
            default:
                h2.t_2 scanResult = (h2.t_2) obj;
                int stable2 = MainActivity.defaultValue;
                String str = scanResult.a;
                // A scan result with no text returns at once, leaving both uiState and
                // settingsState unchanged.
                if (str == null) {
                    return;
                }
                Provisioning.Companion companion = Provisioning.Companion;
                companion.getClass();
                Object result;
                // Decodes the scanned code, then rejects codes this app cannot use
                checks: {
                    Provisioning provisioning;
                    try {
                        // Only a Z2.c_2 thrown while decoding is turned into the "not a
                        // provisioning code" error. The labelled break then skips the checks
                        // below.
                        provisioning = (Provisioning) Provisioning.serializer.a(companion.serializer(), N2.e_2.p0(str).toString());
                        result = provisioning;
                    } catch (Z2.c_2 e) {
                        result = a.a_2.l(new ProtocolException("That code is not a letterman provisioning code."));
                        break checks;
                    }
                    // Versions up to 1 are accepted. For example, a code with version 2 is
                    // rejected even if its url and token would pass. The checks run in order, so
                    // only the first failing check's message is reported.
                    if (provisioning.version > 1) {
                        result = a.a_2.l(new ProtocolException("That code was made by a newer letterman than this app understands. Update the app, or set this phone up by hand."));
                    } else if (N2.e_2.Z(provisioning.url)) {
                        result = a.a_2.l(new ProtocolException("That code carries no instance URL."));
                    } else if (!N2.l_2.P(provisioning.token, "lmw_", false)) {
                        result = a.a_2.l(new ProtocolException("That code carries no worker token — an API key is not one, and will not let this phone claim messages."));
                    }
                }
                // A code that passes replaces any earlier error by setting settingsState to null.
                // A failing code never touches uiState.
                if (!(result instanceof r2.h_2)) {
                    mainActivity.uiState.setValue((Provisioning) result);
                    mainActivity.settingsState.setValue(null);
                }
                Throwable error = r2.i_2.a(result);
                if (error != null) {
                    String message = error.getMessage();
                    // A failure with no message still reports a generic text, so a failure always
                    // leaves a non-null message in settingsState.
                    if (message == null) {
                        message = "That code could not be read.";
                    }
                    mainActivity.settingsState.setValue(message);
                    return;
                }
                return;
        }
    }
}
