// Stands in for AndroidX RecyclerView: a LinearLayout that makes and shows every row of its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private LayoutManager manager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutManager getLayoutManager() {
        return this.manager;
    }

    public void setLayoutManager(LayoutManager manager) {
        this.manager = manager;
        if (manager instanceof LinearLayoutManager) {
            setOrientation(((LinearLayoutManager) manager).orientation);
        }
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        // Creates and binds every row at once with view type 0 and no recycling, whereas AndroidX
        // lays out only visible rows, reuses holders and asks getItemViewType.
        for (int k = 0; adapter != null && k < adapter.getItemCount(); k++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, k);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
