/*
 * Modifier node that passes a new size to callback, but only when the packed size differs from the
 * last one it recorded.
 */
package layout;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import node.SizeAwareModifierNode;
import unit.PackedSize;

public final class SizeChangeNode extends Modifier.Node implements SizeAwareModifierNode {
    public Function1 callback;
    public long size;

    @Override // SizeAwareModifierNode
    public final void onSizeChanged(long newSize) {
        if (this.size == newSize) {
            return;
        }
        this.callback.invoke(new PackedSize(newSize));
        // Recorded only after invoke returns, so if callback throws, the same size is reported
        // again on the next call.
        this.size = newSize;
    }

    @Override // Modifier.Node
    public final boolean getShouldAutoInvalidate() {
        return true;
    }
}
