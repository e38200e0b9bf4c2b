/*
 * The constructor chosen decides which of three roles an instance plays: share-menu owner, button
 * bar or record of two names. As share-menu owner, its ResultList reports clicks to onShareAction.
 * As the button bar, setMode refills it. onClick routes each bar button by its code to the menu,
 * to a screen, or to onMenuAction with menu 58.
 */
package holders;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import adapters.EntryAdapter;
import com.brarelin.evbelix.MainActivity;
import com.brarelin.evbelix.R;
import dialogs.ResultList;
import java.util.ArrayList;
import model.NamedCount;

// The share menu (holder, adapter), the button bar (recycler, setMode) or a game's names and results.
public class ResultHolder implements View.OnClickListener {
    public MainActivity activity;
    public Object holder, adapter, recycler;
    public Object firstName, secondName, results;

    public ResultHolder(MainActivity activity) {
        this.activity = activity;
        // ResultList.onClick dismisses this holder's holder field and calls onShareAction, so
        // holder must be set before any click.
        ResultList list = new ResultList(0);
        list.owner = this;
        adapter = list;
    }

    public ResultHolder(MainActivity activity, LinearLayoutManager manager, View bar) {
        this.activity = activity;
        recycler = bar;
        ((RecyclerView) bar).setLayoutManager(manager);
    }

    public ResultHolder(int kind, String firstName, String secondName) {
        this.firstName = firstName;
        this.secondName = secondName;
    }

    // 29 no game, 31 two on this device, 92 online; 16 (a game begun against the computer or restarted): the running game's.
    public void setMode(int mode) {
        if (mode == 16) {
            // Code 16 is resolved from the running game: an online game gives 92, a local
            // two-player game gives 31, and anything else stays 16.
            mode = activity.onlineGame ? 92 : activity.opponentType == 31 ? 31 : 16;
        }
        int[] codes = mode == 92 ? new int[] {73, 13, 99, 91, 48, 81} : mode == 31 ? new int[] {48, 81}
            : mode == 16 ? new int[] {59, 78, 48, 81} : new int[] {59, 78, 13, 48, 81};
        ArrayList buttons = new ArrayList();
        for (int code : codes) {
            // Each button carries its code as id and the label's text, and onClick reads the code
            // back from the row's tag.
            buttons.add(new NamedCount(code, activity.getString(label(code)), 0));
        }
        EntryAdapter bar = new EntryAdapter(buttons, 0);
        bar.click = this;
        ((RecyclerView) recycler).setAdapter(bar);
    }

    /**
     * Codes without their own label, such as 81, fall to the menu label.
     */
    static int label(int code) {
        switch (code) {
            case 73: return R.string.opponent;
            case 13: return R.string.stats;
            case 99: return R.string.moves;
            case 91: return R.string.resign;
            case 48: return R.string.share;
            case 59: return R.string.play;
            case 78: return R.string.scores;
            default: return R.string.menu;
        }
    }

    public void onClick(View v) {
        int code = ((NamedCount) v.getTag()).id;
        if (code == 59) {
            activity.showMenu(59);
        } else if (code == 78 || code == 13) {
            activity.showScreen(code);
        } else {
            activity.onMenuAction(58, code);
        }
    }
}
