// Stands in for AndroidX EdgeToEdge on API 28.
package androidx.activity;

public class EdgeToEdgeApi28 extends EdgeToEdgeBase {
}
