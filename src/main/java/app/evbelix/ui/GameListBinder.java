/*
 * Fills a dialog with a titled list of entries and an image wired to a ClickAction that receives
 * the dialog's EditText. The items list is read when bind runs, so it should be assigned
 * beforehand, and it is handed to EntryAdapter with mode 0.
 */
package app.evbelix.ui;

import adapters.ClickAction;
import adapters.EntryAdapter;

import board.GameDialog;

import decoding.TextDecoder;

import dialogs.DialogBinder;

import text.EncodedText;

import host.DialogHost;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelin.evbelix.R;

import java.util.ArrayList;

public final class GameListBinder extends DialogBinder {
    public ArrayList items;

    public GameListBinder(DialogHost host, EncodedText stringDecoder) {
        super(host, stringDecoder);
    }

    @Override
    public final void bind(GameDialog dialog, String data, String msg, String arg0, String arg1) {
        ImageView playMore = (ImageView) dialog.findViewById(R.id.close);
        EditText typeEdit = (EditText) dialog.findViewById(R.id.edit);
        byte[] bArr = {
            (byte) 57, (byte) 3, (byte) 14, (byte) 12, (byte) 83, (byte) 99, (byte) 10,
            (byte) 31, (byte) 53, (byte) 3, (byte) 17, (byte) 84, (byte) 64
        };
        EncodedText encodedText = this.encodedText;
        // The title comes from a fixed byte sequence decoded with this binder's encodedText, and
        // the msg argument is overwritten.
        msg = TextDecoder.decodeWith(bArr, encodedText);

        TextView titleText = (TextView) dialog.findViewById(R.id.title);
        titleText.setText(msg);
        RecyclerView listView = (RecyclerView) dialog.findViewById(R.id.list);
        dialog.getContext();
        listView.setLayoutManager(new LinearLayoutManager(1));
        ArrayList items = this.items;
        listView.setAdapter(new EntryAdapter(items, 0));
        bindClose(dialog, R.id.close);
        // Set after bindClose for the same view id, so if bindClose put a click listener on that
        // view, this one replaces it.
        playMore.setOnClickListener(new ClickAction(2, this, typeEdit));
    }
}
