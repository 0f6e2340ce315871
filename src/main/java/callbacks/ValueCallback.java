/*
 * A click handler that hands one captured value to a callback: the connection form's offer to use
 * the number the SIM reports calls the number field's onValueChange with that number.
 */
package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallback implements Function0 {
    public final Function1 callback;
    public final Object value;

    public ValueCallback(Function1 callback, int kind, Object value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.value);
        return Unit.INSTANCE;
    }
}
