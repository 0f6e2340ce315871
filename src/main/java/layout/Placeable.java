/*
 * What measuring a child gives: its measured width and height.
 */
package layout;

public class Placeable {
    public int width;
    public int height;
}
