// Stands in for the Google Mobile Ads AdView: a banner that loads nothing.
package ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BannerView extends View implements AdBase {
    public BannerView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Always measures 0 by 0, whereas the Mobile Ads AdView measures to its ad size.
        setMeasuredDimension(0, 0);
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void pause() {
    }

    public void resume() {
    }
}
