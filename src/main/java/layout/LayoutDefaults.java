/*
 * Holds the composition value supplying the default measure provider, with values compared
 * structurally.
 */
package layout;

import state.CompositionValue;
import state.EqualityPolicy;

public abstract class LayoutDefaults {
    public static final CompositionValue defaultProvider = new CompositionValue(EqualityPolicy.structural, LayoutProviderDefaults.measureProvider);
}
