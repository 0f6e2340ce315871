/*
 * Handles the results of two callbacks for MainActivity, chosen by kind. Kind 0 receives a map and
 * only increments the activity's resumeCount. Any other kind receives a scan result, decodes its
 * text as a Provisioning record and checks it. On success it stores the record in scanned and
 * clears scanError; on failure it stores an error message in scanError.
 */
package app.permissions;

import app.protocol.Provisioning;
import app.protocol.ProtocolException;
import com.journeyapps.barcodescanner.ScanIntentResult;
import cz.marekl.letterman.smsworker.ui.MainActivity;
import java.util.Map;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.SerializationException;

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
                Intrinsics.checkNotNullParameter(map, "it");
                // The map's contents are ignored and only the increment matters. For example, a
                // count of 3 becomes 4.
                mainActivity.resumeCount.setIntValue(mainActivity.resumeCount.getIntValue() + 1);
                return;
            default:
                ScanIntentResult scanResult = (ScanIntentResult) obj;
                String contents = scanResult.getContents();
                // A scan result with no text returns at once, leaving both scanned and
                // scanError unchanged.
                if (contents == null) {
                    return;
                }
                Provisioning.Companion companion = Provisioning.Companion;
                Object result;
                // Decodes the scanned code, then rejects codes this app cannot use
                checks: {
                    Provisioning provisioning;
                    try {
                        // Only a SerializationException thrown while decoding is turned into the "not a
                        // provisioning code" error. The labelled break then skips the checks
                        // below.
                        provisioning = Provisioning.json.decodeFromString(companion.serializer(), StringsKt.trim(contents).toString());
                        result = provisioning;
                    } catch (SerializationException e) {
                        result = ResultKt.createFailure(new ProtocolException("That code is not a letterman provisioning code."));
                        break checks;
                    }
                    // Versions up to 1 are accepted. For example, a code with version 2 is
                    // rejected even if its url and token would pass. The checks run in order, so
                    // only the first failing check's message is reported.
                    if (provisioning.version > 1) {
                        result = ResultKt.createFailure(new ProtocolException("That code was made by a newer letterman than this app understands. Update the app, or set this phone up by hand."));
                    } else if (StringsKt.isBlank(provisioning.url)) {
                        result = ResultKt.createFailure(new ProtocolException("That code carries no instance URL."));
                    } else if (!StringsKt.startsWith(provisioning.token, "lmw_", false)) {
                        result = ResultKt.createFailure(new ProtocolException("That code carries no worker token — an API key is not one, and will not let this phone claim messages."));
                    }
                }
                // A code that passes replaces any earlier error by setting scanError to null.
                // A failing code never touches scanned.
                if (!(result instanceof Result.Failure)) {
                    mainActivity.scanned.setValue((Provisioning) result);
                    mainActivity.scanError.setValue(null);
                }
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    String message = error.getMessage();
                    // A failure with no message still reports a generic text, so a failure always
                    // leaves a non-null message in scanError.
                    if (message == null) {
                        message = "That code could not be read.";
                    }
                    mainActivity.scanError.setValue(message);
                    return;
                }
                return;
        }
    }
}
