/*
 * A modifier node that is told its layout's size (a packed IntSize) each time the layout is measured.
 */
package node;

public interface SizeAwareModifierNode {
    void onSizeChanged(long size);
}
