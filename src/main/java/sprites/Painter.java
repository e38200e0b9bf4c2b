/*
 * Keeps one Paint per frame and draws the chosen frame as an oval inside an inset copy of a
 * rectangle; setFrame must run before draw, which uses the frame and bounds set last.
 */
package sprites;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

// Sprite frames as plain shapes: 0/1 hand per player, 2/3 last seed, 4/5 capture highlight, then pit, seed, closed.
public class Painter {
    public List frames = new ArrayList();
    public int frame;
    public final RectF bounds = new RectF();

    public Painter(Resources resources) {
        // The two entries with alpha 0x80, frames 4 and 5, draw partly transparent over what lies
        // beneath.
        int[] colors = {0xffc62828, 0xff1565c0, 0xffef9a9a, 0xff90caf9, 0x80ffd600, 0x8000c853, 0xff8d6e63, 0xfffff8e1,
                0xff424242};
        for (int c : colors) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(c);
            frames.add(p);
        }
    }

    public void setFrame(int index, int inset, Rect rect) {
        frame = index;
        bounds.set(rect);
        // Example: rect 0,0,100,100 with inset 10 gives bounds 10,10,90,90.
        bounds.inset(inset, inset);
    }

    public void draw(Canvas canvas) {
        canvas.drawOval(bounds, (Paint) frames.get(frame));
    }
}
