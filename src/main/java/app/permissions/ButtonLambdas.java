/*
 * Holds six L.a_2 composable holders: the stop, start and battery-settings labels and the two stop
 * dialog texts. Each is built once in the static initializer from a shared ButtonLabels or
 * DialogTexts instance and a fixed key.
 */
package app.permissions;

public abstract class ButtonLambdas {
    public static final L.a_2 buttonBatterySettings;
    public static final L.a_2 buttonStart;
    public static final L.a_2 buttonStopOutlined;
    public static final L.a_2 buttonStopText;
    public static final L.a_2 textStopConfirm;
    public static final L.a_2 textStopExplanation;

    static {
        // The third argument is false for every holder here and in TextLambdas.
        buttonStopOutlined = new L.a_2(1346766091, ButtonLabels.buttonStopOutlined, false);
        buttonStopText = new L.a_2(-559859001, ButtonLabels.buttonStopText, false);
        textStopConfirm = new L.a_2(-1143241458, DialogTexts.textStopConfirm, false);
        textStopExplanation = new L.a_2(-1092556465, DialogTexts.textStopExplanation, false);
        buttonStart = new L.a_2(1771349348, ButtonLabels.buttonStart, false);
        buttonBatterySettings = new L.a_2(-917849543, ButtonLabels.buttonBatterySettings, false);
    }
}
