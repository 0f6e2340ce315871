/*
 * Default factories for the layout package's composition values.
 */
package layout;

import kotlin.jvm.functions.Function0;

public final class LayoutProviderDefaults {
    // Where no measure provider is provided, there is none.
    public static final Function0<Object> measureProvider = () -> null;
}
