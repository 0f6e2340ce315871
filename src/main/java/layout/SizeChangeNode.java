/*
 * Modifier node that passes a new size to callback, but only when the packed size differs from the
 * last one it recorded.
 */
package layout;

import functions.PlacementScope;
import modifier.ModifierNode;
import node.SizeAwareModifierNode;
import unit.PackedSize;

public final class SizeChangeNode extends ModifierNode implements SizeAwareModifierNode {
    public PlacementScope callback;
    public long size;

    @Override // SizeAwareModifierNode
    public final void onSizeChanged(long newSize) {
        if (PackedSize.same(this.size, newSize)) {
            return;
        }
        this.callback.dispatch(new PackedSize(newSize));
        // Recorded only after dispatch returns, so if callback throws, the same size is reported
        // again on the next call.
        this.size = newSize;
    }

    @Override // ModifierNode
    public final boolean shouldAutoInvalidate() {
        return true;
    }
}
