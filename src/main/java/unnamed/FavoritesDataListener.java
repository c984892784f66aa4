/*
 * Reacts to the state changes of an asynchronous favorites load. In state 2, it passes the result
 * to Favorites.onDataReceived before calling endLoading. In state 3, it only calls endLoading.
 * Every other state is ignored.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.favorites.Favorites;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class FavoritesDataListener implements AsyncListener {
    final Favorites favorites;

    public FavoritesDataListener(final Favorites favorites) {
        super();
        this.favorites = favorites;
    }

    @Override
    public void onStateChange(final AsyncData data, final int state, final Object resultData) {
        switch (state) {
            case 2: {
                Favorites.onDataReceived(this.favorites, resultData);
                this.favorites.endLoading();
                break;
            }
            case 3: {
                this.favorites.endLoading();
                break;
            }
        }
    }
}
