/*
 * Holds eleven L.a_2 composable holders: the scan and save-and-start labels and the remaining
 * DialogTexts variants. Each is created once in the static initializer around a shared instance
 * and a fixed numeric key.
 */
package app.permissions;

public abstract class TextLambdas {
    public static final L.a_2 buttonSaveAndStart;
    public static final L.a_2 buttonScanCode;
    public static final L.a_2 textAddress;
    public static final L.a_2 textExamplePhone;
    public static final L.a_2 textInstanceUrl;
    public static final L.a_2 textNameHint;
    public static final L.a_2 textPhoneName;
    public static final L.a_2 textSenderPinned;
    public static final L.a_2 textSimNumberLabel;
    public static final L.a_2 textTokenPrefix;
    public static final L.a_2 textWorkerToken;

    static {
        // Every key here and in ButtonLambdas is a distinct number. Reusing a key would give two
        // holders the same key.
        buttonScanCode = new L.a_2(1193812681, ButtonLabels.buttonScanCode, false);
        buttonSaveAndStart = new L.a_2(-1189084948, ButtonLabels.buttonSaveAndStart, false);
        textAddress = new L.a_2(-546514302, DialogTexts.textAddress, false);
        textExamplePhone = new L.a_2(1453002090, DialogTexts.textExamplePhone, false);
        textInstanceUrl = new L.a_2(-1777806845, DialogTexts.textInstanceUrl, false);
        textNameHint = new L.a_2(-704470371, DialogTexts.textNameHint, false);
        textPhoneName = new L.a_2(693947530, DialogTexts.textPhoneName, false);
        textSenderPinned = new L.a_2(-2084255684, DialogTexts.textSenderPinned, false);
        textSimNumberLabel = new L.a_2(-685837783, DialogTexts.textSimNumberLabel, false);
        textTokenPrefix = new L.a_2(-82394580, DialogTexts.textTokenPrefix, false);
        textWorkerToken = new L.a_2(2073732843, DialogTexts.textWorkerToken, false);
    }
}
