package unnamed;

import android.view.ViewGroup;

/**
 * Layout params with item width and height fields. The base width and height are zero.
 */
public class ItemLayoutParams extends ViewGroup.LayoutParams {

    public final int itemWidth;
    public final int itemHeight;

    public ItemLayoutParams(int itemWidth, int itemHeight) {
        super(0, 0);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }
}
