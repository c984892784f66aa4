/*
 * Lists product info entries, and each row shows a picture loaded through the shared image loader
 * and a title. Row views are reused through a ProductInfoViewHolder stored in the view's tag.
 * getItemId turns each entry's id string into the row id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProductInfoAdapter extends ArrayAdapter<ProductInfo>{
    
    private Context context;
    private ImageLoader imageLoader;
    
    public ProductInfoAdapter(Context context) {
        super(context);
        this.context=context;
        imageLoader = ImageLoaderHelper.getImageLoader(mContext);
        
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 when the list is missing, the position is past the end, the entry is null or
        // its id is null; a non-numeric id makes parseLong throw NumberFormatException.
        if (list != null && position < list.size()) {
            ProductInfo info = list.get(position);
            if (info != null) {
                String num_iid = info.getAppNumIid();
                if (num_iid != null) {
                    return Long.parseLong(num_iid);
                }
            }
        }
        return -1L;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Each row view is inflated and wired to a holder once; recycled views skip straight
            // to binding.
            convertView = mInflater.inflate(R.layout.app_show_shopproduct, null);
            ProductInfoViewHolder holder = new ProductInfoViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.photo_iv);
            holder.titleView = (TextView) convertView.findViewById(R.id.pro_desc_tv);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container_layout);
            convertView.setTag(holder);
        }
        ProductInfoViewHolder holder = (ProductInfoViewHolder) convertView.getTag();
        ProductInfo vo = list.get(position);
        String url = vo.getAppPicUrl();
        // With the no-image setting on, a reused row drops its old picture.
        if (!SettingsPrefs.noImg) {
            imageLoader.displayImage(url, holder.imageView, ImageLoaderHelper.defaultOptions);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        // The title is set on every bind, so a recycled row never keeps an earlier entry's text.
        holder.titleView.setText(vo.getAppTitle());
        return convertView;
    }

}
