/*
 * Removes one product from the favorites on a background thread and reports the outcome. run
 * builds the common fields plus productid, signs them, and posts them synchronously to the
 * cancel-collect URL. It then parses the reply with JsonParser.cancelCollect and sends message 6,
 * carrying the Boolean result, to the Favorites handler. FavoritesHandler turns that message into
 * a success or failure toast.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.favorites.Favorites;

import java.util.HashMap;
import java.util.Map;

public class CancelCollectThread extends Thread {
    final Favorites favorites;
    final String productId;

    public CancelCollectThread(final Favorites favorites, final String productId) {
        super();
        this.favorites = favorites;
        this.productId = productId;
    }

    @Override
    public void run() {
        super.run();
        final Map<String, String> params = new HashMap<String, String>();
        LoggedApiRequests.addCommonParams(params, Favorites.getHostActivity(this.favorites));
        params.put("productid", this.productId);
        params.put("sign", SignUtil.sign(params, Favorites.getParentActivity(this.favorites).getString(R.string.enterprisers)));
        // The HTTP call blocks until the reply arrives, which is why it runs inside this thread
        // rather than on the UI thread.
        final boolean cancelCollect = JsonParser.cancelCollect(API.convertStreamToString(SyncHttpClient.request(params, ApiConfig.cancelCollectUrl())));
        final Message message = Favorites.getHandler(this.favorites).obtainMessage(6, Boolean.valueOf(cancelCollect));
        Favorites.getHandler(this.favorites).sendMessage(message);
    }
}
