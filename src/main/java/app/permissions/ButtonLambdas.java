/*
 * Holds six ComposableLambda composable holders: the stop, start and battery-settings labels and the two stop
 * dialog texts. Each is built once in the static initializer from a shared ButtonLabels or
 * DialogTexts instance and a fixed key.
 */
package app.permissions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ButtonLambdas {
    public static final ComposableLambda buttonBatterySettings;
    public static final ComposableLambda buttonStart;
    public static final ComposableLambda buttonStopOutlined;
    public static final ComposableLambda buttonStopText;
    public static final ComposableLambda textStopConfirm;
    public static final ComposableLambda textStopExplanation;

    static {
        // The third argument is false for every holder here and in TextLambdas.
        buttonStopOutlined = new ComposableLambdaImpl(1346766091, false, ButtonLabels.buttonStopOutlined);
        buttonStopText = new ComposableLambdaImpl(-559859001, false, ButtonLabels.buttonStopText);
        textStopConfirm = new ComposableLambdaImpl(-1143241458, false, DialogTexts.textStopConfirm);
        textStopExplanation = new ComposableLambdaImpl(-1092556465, false, DialogTexts.textStopExplanation);
        buttonStart = new ComposableLambdaImpl(1771349348, false, ButtonLabels.buttonStart);
        buttonBatterySettings = new ComposableLambdaImpl(-917849543, false, ButtonLabels.buttonBatterySettings);
    }
}
