package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.cyvino.taobao.demo.m1.ProductDetailActivity;

import java.io.IOException;
import java.net.URL;

/**
 * Loads the pictures of an Html text from their URLs; null when a picture can't be read.
 */
public class ProductDetailImageGetter implements Html.ImageGetter {
	public ProductDetailImageGetter(ProductDetailActivity activity) {
	}

	@Override
	public Drawable getDrawable(String source) {
		try {
			Drawable drawable = Drawable.createFromStream(new URL(source).openStream(), source);
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			}
			return drawable;
		} catch (IOException e) {
			return null;
		}
	}
}
