/*
 * Holds the composition value supplying the default measure provider, with values compared
 * structurally.
 */
package layout;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class LayoutDefaults {
    public static final DynamicProvidableCompositionLocal defaultProvider = new DynamicProvidableCompositionLocal(SnapshotStateKt.structuralEqualityPolicy(), LayoutProviderDefaults.measureProvider);
}
