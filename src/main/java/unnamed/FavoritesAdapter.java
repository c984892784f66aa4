/*
 * Binds each favorite ProductInfo into a griditem_favorite row and routes deletions back to the
 * adapter's owner. getView fills the picture, title, volume, price and time, and gives the delete
 * button a FavoriteDeleteClickListener. Confirming that listener's dialog sends a message to the
 * Handler passed in here and removes the row. getItemId parses the product's num iid.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FavoritesAdapter extends ArrayAdapter<ProductInfo> {
	private static final String TAG = "FavoritesAdapter";
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Package-private so that DialogConfirmListener can post its delete message through it. It is
	 * supplied by whoever creates the adapter.
	 */
	Handler handler;
	public FavoritesAdapter(Context context, Handler handler) {
		super(context);
		Log.i(TAG, "create adapter");
		this.context = context;
		this.handler = handler;
		imageLoader = ImageLoaderHelper.getImageLoader(mContext);
	}
	
	@Override
	public long getItemId(int position) {
		// Returns -1 for a position outside the list or for a null num iid. A non-null id must
		// parse as a decimal long, or NumberFormatException is thrown.
		long retval=-1;
		if (position >= 0 && position < list.size()) {
			String id = list.get(position).getAppNumIid();
			if (id != null) retval = Long.parseLong(id);
		}
		return retval;
	}
	
	private final int maxItems=5;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.griditem_favorite, null);
			final FavoritesViewHolder holder = new FavoritesViewHolder(this);
			holder.pictureView = (ImageView)convertView.findViewById(R.id.griditem_image);
			holder.titleView = (TextView)convertView.findViewById( R.id.griditem_title);
			holder.volumeView = (TextView)convertView.findViewById( R.id.griditem_volume);
			holder.priceView = (TextView)convertView.findViewById( R.id.griditem_price);
			holder.timeView = (TextView)convertView.findViewById(R.id.griditem_time);
			holder.deleteButton = (ImageView)convertView.findViewById(R.id.griditem_delete_button);
		
			// store holder
			convertView.setTag(holder);
		}
		final FavoritesViewHolder holder = (FavoritesViewHolder)convertView.getTag();
		final ProductInfo pi = list.get(position);
		Log.d(TAG, "商品图片url" + pi.getAppPicUrl());
		// A fixed size suffix is appended to the stored picture URL, so a URL u is requested as
		// u_80x80.jpg.
		String imageUrl=pi.getAppPicUrl()+"_80x80.jpg";
		// No picture is requested while SettingsPrefs.noImg is set.
		if (!SettingsPrefs.noImg) {
			Log.i(TAG, "loading image: " + imageUrl);
			imageLoader.displayImage(imageUrl, holder.pictureView , ImageLoaderHelper.displayOptions);
		}
		holder.titleView.setText(TextUtil.truncate2(pi.getAppTitle(),10,".."));
		holder.volumeView.setText(""+pi.getAppVolume());
		holder.priceView.setText("￥"+pi.getAppPrice());
		holder.timeView.setText(pi.getLasttime());
		
		// The position is captured here, at bind time, and is later handed to removeItem when the
		// delete is confirmed.
		holder.deleteButton.setOnClickListener(new FavoriteDeleteClickListener(this,pi,position));
		return convertView;
	}
}
