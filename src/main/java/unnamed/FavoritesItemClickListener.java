/*
 * Opens the product page for a tapped favorites row. The row id that the AdapterView supplies is
 * used as the product id. Ids of zero or less start no activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.favorites.Favorites;

public class FavoritesItemClickListener implements AdapterView.OnItemClickListener {
    final Favorites favorites;

    public FavoritesItemClickListener(final Favorites favorites) {
        super();
        this.favorites = favorites;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int index, final long productId) {
        if (productId > 0L) {
            final Intent nextIntent = ProductInfoActivity.newIntent(this.favorites, productId);
            this.favorites.startOtherActivity(nextIntent);
        }
    }
}
