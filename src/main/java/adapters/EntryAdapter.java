/*
 * Feeds a RecyclerView from a raw list. Each row is a bare TextView, or a Button once a click
 * listener is set, and the bound item is stored as the row's tag. ResultList and ResultHolder read
 * that tag back as a NamedCount to find the clicked entry.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import model.NamedCount;
import model.ScoreEntry;

// Mode 0: a row with each item's text (and icon); mode 1: a ScoreEntry's name, total, wins and losses.
public class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList items;
    public int mode;
    /**
     * This must be set before rows are created: rows built earlier stay TextViews and have no
     * listener.
     */
    public View.OnClickListener click;

    public EntryAdapter(ArrayList items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        TextView row = click == null ? new TextView(parent.getContext()) : new Button(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, with weight 1.
        row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1));
        row.setPadding(4, 16, 4, 16);
        row.setMinWidth(0);
        row.setMinimumWidth(0);
        if (click != null) {
            row.setOnClickListener(click);
        }
        return new RecyclerView.ViewHolder(row) {};
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        Object item = items.get(position);
        // Click handlers find their item through this tag, not through the adapter position.
        row.setTag(item);
        if (mode == 1) {
            ScoreEntry e = (ScoreEntry) item;
            row.setText(e.name + "  " + e.total + "  " + e.wins + "  " + e.losses);
            return;
        }
        // Mode 0 shows the item's toString, and only a NamedCount also gets its icon at the left.
        row.setText(String.valueOf(item));
        if (item instanceof NamedCount) {
            row.setCompoundDrawablesWithIntrinsicBounds(((NamedCount) item).icon, 0, 0, 0);
        }
    }

    public int getItemCount() {
        return items.size();
    }
}
