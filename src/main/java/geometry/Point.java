/*
 * A mutable pixel position; AnimationUpdate rewrites x and y on each frame.
 */
package geometry;

public class Point {
    public int x, y;
}
