/*
 * Handles clicks on NamedCount rows. bind puts the entries into the view's list, and a click
 * dismisses the owner's dialog and reports the row's id to the activity. A MenuController owner
 * sends the id as a menu action; any other owner sends it as a share action. onResult serves an
 * OnlineClient owner by joining as player 1.
 */
package dialogs;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import adapters.EntryAdapter;
import com.brarelin.evbelix.MainActivity;
import com.brarelin.evbelix.R;
import holders.ResultHolder;
import java.util.ArrayList;
import menus.MenuController;
import model.NamedCount;
import online.OnlineClient;

// A menu's or the share menu's list, a game's results, or the receiver of a code lookup.
public class ResultList implements View.OnClickListener {
    public Object owner;
    public ArrayList items;

    public ResultList(OnlineClient client) {
        owner = client;
    }

    public ResultList(MenuController controller) {
        owner = controller;
    }

    /**
     * Leaves owner null; the ResultHolder that creates this list assigns itself as owner right
     * after.
     */
    public ResultList(int kind) {
    }

    public void bind(ArrayList entries, View menuView) {
        // items keeps the same list the adapter shows, not a copy.
        items = entries;
        RecyclerView list = menuView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(1));
        EntryAdapter adapter = new EntryAdapter(entries, 0);
        adapter.click = this;
        list.setAdapter(adapter);
    }

    public void onClick(View v) {
        // Any owner that is not a MenuController is cast to ResultHolder, so the owner must be one
        // of these two types when a row is clicked.
        int id = ((NamedCount) v.getTag()).id;
        if (owner instanceof MenuController) {
            MenuController controller = (MenuController) owner;
            ((DialogHolder) controller.holder).dismiss();
            controller.activity.onMenuAction(controller.menuId, id);
        } else {
            ResultHolder menu = (ResultHolder) owner;
            ((DialogHolder) menu.holder).dismiss();
            menu.activity.onShareAction(id);
        }
    }

    public void onResult(String code) {
        ((MainActivity) ((OnlineClient) owner).activity).joinOnlineGame(1, code);
    }
}
