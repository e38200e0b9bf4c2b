// Stands in for AndroidX LinearLayoutManager: rows in a line, 0 horizontal, 1 vertical.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
