/*
 * Binds a dialog that lists five score entries read from shared preferences. Each entry's name is
 * a decoded prefix followed by its number, 1 to 5. Its total, wins and losses are read from keys
 * made of that name plus a decoded suffix, with 0 when a key is absent. The list is rebuilt on
 * each bind and handed to EntryAdapter with mode 1.
 */
package app.evbelix.ui;

import adapters.EntryAdapter;

import board.GameDialog;

import common.PrefKeys;

import dialogs.DialogBinder;

import text.EncodedText;

import host.DialogHost;

import model.ScoreEntry;

import prefkeys.Keys;

import builders.Builders;

import codec.Decoder;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelin.evbelix.R;

import java.util.ArrayList;

public final class ScoreListLoader extends DialogBinder {
    public SharedPreferences prefs;
    public ArrayList items;

    public ScoreListLoader(DialogHost host, EncodedText stringDecoder) {
        super(host, stringDecoder);
    }

    @Override
    public final void bind(GameDialog dialog, String data, String msg, String arg0, String arg1) {
        DialogBinder.bindTitle(dialog, data);
        RecyclerView listView = (RecyclerView) dialog.findViewById(R.id.list);
        dialog.getContext();
        listView.setLayoutManager(new LinearLayoutManager(1));
        // A new list is made on each bind, so binding again does not append a second set of five.
        this.items = new ArrayList();
        bindClose(dialog, R.id.close);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = dialog.getContext().getSharedPreferences(PrefKeys.fileName, 0);
        this.prefs = prefs;
        for (int n = 1; n < 6; n = n + 1) {
            byte[] bArr = {(byte) 54, (byte) 14, (byte) 25, (byte) 29, (byte) 31, (byte) 14};
            String key = new String(bArr);
            key = Decoder.decode(key);
            // For n = 3 the name is the decoded prefix followed by "3".
            key = new StringBuilder(key).append(n).toString();
            ScoreEntry sc = new ScoreEntry();
            sc.name = key;
            sc.total = 0;
            sc.wins = 0;
            sc.losses = 0;
            StringBuilder totalKey = Builders.of(key);
            String totalName = Decoder.decode(Keys.total);
            totalKey = totalKey.append(totalName);
            SharedPreferences sharedPrefs = this.prefs;
            // The same name serves as the shown label and as the start of each stored key, so
            // changing it changes where the scores are looked up.
            int value = sharedPrefs.getInt(totalKey.toString(), 0);
            sc.total = value;
            StringBuilder winsKey = Builders.of(key);
            String winsName = Decoder.decode(Keys.wins);
            winsKey = winsKey.append(winsName);
            SharedPreferences sharedPrefs2 = this.prefs;
            value = sharedPrefs2.getInt(winsKey.toString(), 0);
            sc.wins = value;
            StringBuilder lossesKey = Builders.of(key);
            String lossesName = Decoder.decode(Keys.losses);
            lossesKey = lossesKey.append(lossesName);
            SharedPreferences sharedPrefs3 = this.prefs;
            value = sharedPrefs3.getInt(lossesKey.toString(), 0);
            sc.losses = value;
            this.items.add(sc);
        }
        ArrayList items = this.items;
        listView.setAdapter(new EntryAdapter(items, 1));
    }
}
