/*
 * Holds eleven ComposableLambda composable holders: the scan and save-and-start labels and the remaining
 * DialogTexts variants. Each is created once in the static initializer around a shared instance
 * and a fixed numeric key.
 */
package app.permissions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TextLambdas {
    public static final ComposableLambda buttonSaveAndStart;
    public static final ComposableLambda buttonScanCode;
    public static final ComposableLambda textAddress;
    public static final ComposableLambda textExamplePhone;
    public static final ComposableLambda textInstanceUrl;
    public static final ComposableLambda textNameHint;
    public static final ComposableLambda textPhoneName;
    public static final ComposableLambda textSenderPinned;
    public static final ComposableLambda textSimNumberLabel;
    public static final ComposableLambda textTokenPrefix;
    public static final ComposableLambda textWorkerToken;

    static {
        // Every key here and in ButtonLambdas is a distinct number. Reusing a key would give two
        // holders the same key.
        buttonScanCode = new ComposableLambdaImpl(1193812681, false, ButtonLabels.buttonScanCode);
        buttonSaveAndStart = new ComposableLambdaImpl(-1189084948, false, ButtonLabels.buttonSaveAndStart);
        textAddress = new ComposableLambdaImpl(-546514302, false, DialogTexts.textAddress);
        textExamplePhone = new ComposableLambdaImpl(1453002090, false, DialogTexts.textExamplePhone);
        textInstanceUrl = new ComposableLambdaImpl(-1777806845, false, DialogTexts.textInstanceUrl);
        textNameHint = new ComposableLambdaImpl(-704470371, false, DialogTexts.textNameHint);
        textPhoneName = new ComposableLambdaImpl(693947530, false, DialogTexts.textPhoneName);
        textSenderPinned = new ComposableLambdaImpl(-2084255684, false, DialogTexts.textSenderPinned);
        textSimNumberLabel = new ComposableLambdaImpl(-685837783, false, DialogTexts.textSimNumberLabel);
        textTokenPrefix = new ComposableLambdaImpl(-82394580, false, DialogTexts.textTokenPrefix);
        textWorkerToken = new ComposableLambdaImpl(2073732843, false, DialogTexts.textWorkerToken);
    }
}
