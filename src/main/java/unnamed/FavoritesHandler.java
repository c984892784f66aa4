/*
 * Handles Favorites messages on the handler's looper thread, and calls endLoading first for every
 * message. Message 5 removes the favorite whose product id is the String in obj. Message 6 carries
 * the Boolean result from CancelCollectThread and shows a success or failure toast. Any other code
 * only ends loading.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.favorites.Favorites;

public class FavoritesHandler extends Handler {
    final Favorites favorites;

    public FavoritesHandler(final Favorites favorites) {
        super();
        this.favorites = favorites;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        this.favorites.endLoading();
        switch (message.what) {
            case 5: {
                final String productId = (String) message.obj;
                Favorites.removeFavorite(this.favorites, productId);
                break;
            }
            case 6: {
                // obj goes through toString and then Boolean.valueOf, so only the text "true", in
                // any letter case, counts as success.
                if (Boolean.valueOf(message.obj.toString())) {
                    this.favorites.toastshow(this.favorites.getString(R.string.cancelcollect_successful));
                    break;
                } else {
                    this.favorites.toastshow(this.favorites.getString(R.string.cancelcollect_failure));
                }
                break;
            }
        }
    }
}
