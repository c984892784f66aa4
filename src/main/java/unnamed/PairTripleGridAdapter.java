/*
 * Lays out a product list as rows that alternate between two large pictures and three small ones,
 * so every two rows show five products. getCount derives the number of rows from the list size and
 * stores it in rowCount. getView reads rowCount to tell the last row, maps the row position to a
 * range of products, builds or reuses the row view for its type, and loads the pictures. Rows are
 * built in code, not inflated, and each picture gets a listener that opens its product.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.google.chinese.ly.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PairTripleGridAdapter extends BaseAdapter {
	/**
	 * Even positions are pair rows and odd positions are triple rows, which matches position % 2
	 * in getItemViewType.
	 */
	private final int TYPE_PAIR = 0;
	private final int TYPE_TRIPLE = 1;
	/**
	 * Only 2 * columns - 1, which is 5, is read: above that size getCount counts rows by groups of
	 * five.
	 */
	private int columns = 3;
	/**
	 * Written by getCount and read by getView, so getView relies on getCount having run for the
	 * current list size. Row rowCount - 1 takes whatever products remain.
	 */
	private int rowCount;
	private LayoutInflater inflater;
	private List<AppTaobaoProduct> products;
	private ImageLoader imageLoader;
	private int screenWidth;
	private int pairRowHeight;
	private int tripleRowHeight;
	private int padding;
	private int imageSize;
	private int thumbSize;
	private String imageSuffix;
	private String thumbSuffix;
	Context context;
	
	public PairTripleGridAdapter(Context context, List<AppTaobaoProduct> products) {
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderHelper.getImageLoader(context);
		this.products = products;
		screenWidth = Utils.getWidth(context);
		this.context=context;
		// Cells are squares sized from the width: a width of 720 gives pair cells 360 high and
		// triple cells 240 high.
		pairRowHeight = screenWidth / 2;
		tripleRowHeight = screenWidth / 3;
		padding = Utils.dip2px(context, 5);
		double density = Utils.getDensityDpi(context);
		// The density is cast to int and matched against the DisplayMetrics buckets: low picks
		// 160/80, medium 200/100, high and extra high 320/160. Any other value, such as 480, falls
		// to 200/100.
		switch ((int) density) {
		case DisplayMetrics.DENSITY_LOW:
			imageSize = 160;
			thumbSize = 80;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			imageSize = 200;
			thumbSize = 100;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			imageSize = 320;
			thumbSize = 160;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			imageSize = 320;
			thumbSize = 160;
			break;
		default:
			imageSize = 200;
			thumbSize = 100;
			break;
		}
		// With imageSize 320 the suffix is _320x320.jpg. Pair rows append imageSuffix to each
		// picture URL and triple rows append thumbSuffix.
		imageSuffix = "_" + imageSize + "x" + imageSize + ".jpg";
		thumbSuffix = "_" + thumbSize + "x" + thumbSize + ".jpg";
	}

	/**
	 * Builds a pair row: a horizontal LinearLayout, pairRowHeight high, holding two square
	 * RelativeLayout cells. Each cell has a picture filling it and a one-line title along its
	 * bottom edge. The ids 0 to 3 let getView find these children again.
	 */
	private View createPairRow(Context context) {

		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, pairRowHeight));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);

		// Both cells share this one params object, so both get the same pairRowHeight square.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				pairRowHeight, pairRowHeight);
		RelativeLayout left = new RelativeLayout(context);
		left.setLayoutParams(params);
		left.setPadding(5, 0, 0, 0);
		RelativeLayout right = new RelativeLayout(context);
		right.setLayoutParams(params);
		right.setPadding(5, 0, 5, 0);

		// ALIGN_PARENT_BOTTOM places the title along the cell's bottom. Because the title is added
		// after the image, it is drawn over the picture.
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		ImageView imageLeft = new ImageView(context);
		imageLeft
				.setLayoutParams(new LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		imageLeft.setImageResource(R.drawable.default_image);
		imageLeft.setId(0);
		imageLeft.setScaleType(ScaleType.FIT_CENTER);
		imageLeft.setBackgroundColor(Color.WHITE);

		ImageView imageRight = new ImageView(context);
		imageRight.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageRight.setImageResource(R.drawable.default_image);
		imageRight.setId(1);
		imageRight.setScaleType(ScaleType.FIT_CENTER);
		imageRight.setBackgroundColor(Color.WHITE);

		TextView leftTitle = new TextView(context);
		leftTitle.setId(2);
		leftTitle.setTextSize(-1);
		leftTitle.setBackgroundColor(context.getResources().getColor(R.color.tranblack));

		leftTitle.setSingleLine(true);
		leftTitle.setEllipsize(TruncateAt.valueOf("END"));
		
		leftTitle.setLayoutParams(titleParams);
		leftTitle.setPadding(padding, padding, padding, padding);

		TextView rightTitle = new TextView(context);
		rightTitle.setId(3);
		rightTitle.setTextSize(-1);
		rightTitle.setBackgroundColor(context.getResources().getColor(R.color.tranblack));
		
		rightTitle.setSingleLine(true);
		rightTitle.setEllipsize(TruncateAt.valueOf("END"));
		rightTitle.setLayoutParams(titleParams);
		rightTitle.setPadding(padding, padding, padding, padding);

		left.addView(imageLeft);
		left.addView(leftTitle);
		right.addView(imageRight);
		right.addView(rightTitle);

		layout.addView(left);
		layout.addView(right);

		return layout;
	}

	/**
	 * Builds a triple row: three tripleRowHeight squares side by side, with ids 4 to 6 for
	 * getView. The outer two share sideParams and so both get its 5-pixel side margins, while the
	 * middle square has none.
	 */
	private View createTripleRow(Context context) {

		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, tripleRowHeight));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setPadding(5, 0, 5, 0);
		layout.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams sideParams = new LinearLayout.LayoutParams(
				tripleRowHeight, tripleRowHeight);
		sideParams.setMargins(5, 0, 5, 0);

		ImageView imageLeft = new ImageView(context);
		imageLeft.setLayoutParams(sideParams);
		imageLeft.setImageResource(R.drawable.default_image);
		imageLeft.setId(4);
		imageLeft.setScaleType(ScaleType.FIT_CENTER);
		imageLeft.setBackgroundColor(Color.WHITE);

		ImageView imageMiddle = new ImageView(context);
		imageMiddle.setLayoutParams(new LinearLayout.LayoutParams(
				tripleRowHeight, tripleRowHeight));
		imageMiddle.setImageResource(R.drawable.default_image);
		imageMiddle.setId(5);
		imageMiddle.setScaleType(ScaleType.FIT_CENTER);
		imageMiddle.setBackgroundColor(Color.WHITE);

		ImageView imageRight = new ImageView(context);
		imageRight.setLayoutParams(sideParams);
		imageRight.setImageResource(R.drawable.default_image);
		imageRight.setId(6);
		imageRight.setScaleType(ScaleType.FIT_CENTER);
		imageRight.setBackgroundColor(Color.WHITE);

		layout.addView(imageLeft);
		layout.addView(imageMiddle);
		layout.addView(imageRight);

		return layout;
	}

	@Override
	public int getCount() {
		// rows alternate between two and three products, five products per pair of rows
		int count = 2;
		// With more than five products there are two rows per full group of five, plus one for a
		// remainder of up to two and two for a larger one. For example, 12 products give 5 rows and
		// 13 give 6. Three to five products give 2 rows, and two or fewer, including none, give 1.
		if (products.size() > 2 * columns - 1) {
			// m is the size of the unfinished group and n the number of full groups of five.
			int m = products.size() % 5;
			int n = products.size() / 5;
			if (m == 0) {
				rowCount = 2 * n;
				count = 2 * n;
			} else {
				rowCount = 2 * n + (m > 2 ? 2 : 1);
				count = rowCount;
			}
		} else if (products.size() > 2) {
			rowCount = 2;
			count = 2;
		} else {
			rowCount = 1;
			count = 1;
		}
		return count;
	}

	/**
	 * Items here are rows, not products, so the row position itself serves as both item and id.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two view types make the list recycle pair rows only as pair rows and triple rows only as
	 * triple rows. That keeps the holder casts from the tag consistent with the row's type.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position % 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		PairRowHolder pairHolder = null;
		TripleRowHolder tripleHolder = null;
		// A new row is built for its type, its children are found once by id, and they are kept in
		// a holder set as the row's tag.
		if (convertView == null) {
			switch (type) {
			case TYPE_PAIR:
				pairHolder = new PairRowHolder(this);
				convertView = createPairRow(context);
				pairHolder.leftImageView = (ImageView) convertView.findViewById(0);
				pairHolder.rightImageView = (ImageView) convertView.findViewById(1);
				pairHolder.leftTitleView = (TextView) convertView.findViewById(2);
				pairHolder.rightTitleView = (TextView) convertView.findViewById(3);
				convertView.setTag(pairHolder);
				break;
			case TYPE_TRIPLE:
				tripleHolder = new TripleRowHolder(this);
				convertView = createTripleRow(context);
				tripleHolder.leftImageView = (ImageView) convertView.findViewById(4);
				tripleHolder.middleImageView = (ImageView) convertView.findViewById(5);
				tripleHolder.rightImageView = (ImageView) convertView.findViewById(6);
				convertView.setTag(tripleHolder);
				break;
			}

		} else {
			System.out.println("type=" + type);
			switch (type) {
			case TYPE_PAIR:
				pairHolder = (PairRowHolder) convertView.getTag();
				break;
			case TYPE_TRIPLE:
				tripleHolder = (TripleRowHolder) convertView.getTag();
				break;
			}
		}

		List<AppTaobaoProduct> imageUrlList = new ArrayList<AppTaobaoProduct>();
		switch (type) {
		case TYPE_PAIR:
			if(position < rowCount-1){
				// Pair row p starts at p*2 + p/2, so rows 0, 2 and 4 start at products 0, 5 and 10
				// and each pair row opens a new group of five.
				imageUrlList = products.subList(position*2 + position/2,position* 2 + position/2 + 2);
			}else{
				// The last row takes every remaining product, at most two.
				imageUrlList = products.subList(position*2 + position/2,products.size());
			}
			// A last row with fewer products than places hides the empty ones, which a recycled
			// row would otherwise still fill with earlier products.
			if (imageUrlList.size() >= 1) {
				AppTaobaoProduct imageLeft = imageUrlList.get(0);
				AppTaobaoProduct imageRight = imageUrlList.size() > 1 ? imageUrlList.get(1) : null;
				pairHolder.rightImageView.setVisibility(imageRight == null ? View.INVISIBLE : View.VISIBLE);
				pairHolder.rightTitleView.setVisibility(imageRight == null ? View.INVISIBLE : View.VISIBLE);
				// Listeners are replaced on every bind so that a recycled row opens the products
				// it now shows. An empty right slot gets a listener holding null.
				pairHolder.leftImageView.setOnClickListener(new PairLeftClickListener(this,imageLeft));
				pairHolder.rightImageView.setOnClickListener(new PairRightClickListener(this,imageRight));

				// Titles are shown bold and white through Html.fromHtml, and an empty right slot
				// gets an empty title.
				pairHolder.leftTitleView.setText(Html.fromHtml("<font color='white'><b>"+ imageLeft.getAppTitle()));
				pairHolder.rightTitleView.setText(Html.fromHtml("<font color='white'><b>"+ (imageRight == null ? "" : imageRight.getAppTitle())));

				// No picture is requested while SettingsPrefs.noImg is set, and the right picture
				// is requested only when a right product exists.
				if (!SettingsPrefs.noImg) {
					imageLoader.displayImage(imageLeft.getAppPicUrl() + imageSuffix,pairHolder.leftImageView, ImageLoaderHelper.displayOptions);
					if (imageRight != null) {
					imageLoader.displayImage(imageRight.getAppPicUrl() + imageSuffix, pairHolder.rightImageView, ImageLoaderHelper.displayOptions);
					}
				}
			}
			break;
		case TYPE_TRIPLE:
			if(position < rowCount-1){
				// Triple row p starts at p*3 - (p+1)/2, so rows 1, 3 and 5 start at products 2, 7
				// and 12, right after the two products of the pair row above.
				imageUrlList = products.subList(position * 3 - (position+1)/2,position * 3 -(position+1)/2+ 3);
			}else{
				// The last triple row takes the rest, at most three. With 13 products, row 5 gets
				// only product 12, so the middle and right slots are hidden below.
				imageUrlList = products.subList(position*3 - (position+1)/2,products.size());
			}
			// With rowCount from getCount, a triple row always gets at least one product. An empty
			// range occurs only for pair row 0 when there are no products.
			if(imageUrlList.size() >= 1){
				AppTaobaoProduct imageLeft = imageUrlList.get(0);
				AppTaobaoProduct imageMiddle = imageUrlList.size() > 1 ? imageUrlList.get(1) : null;
				AppTaobaoProduct imageRight = imageUrlList.size() > 2 ? imageUrlList.get(2) : null;
				// The left slot is never hidden because a non-empty range always fills it first.
				// Middle and right visibility is reset on each bind since a recycled row may have
				// hidden them.
				tripleHolder.middleImageView.setVisibility(imageMiddle == null ? View.INVISIBLE : View.VISIBLE);
				tripleHolder.rightImageView.setVisibility(imageRight == null ? View.INVISIBLE : View.VISIBLE);
				
				tripleHolder.leftImageView.setOnClickListener(new TripleLeftClickListener(this,imageLeft));
				tripleHolder.middleImageView.setOnClickListener(new TripleMiddleClickListener(this,imageMiddle));
				tripleHolder.rightImageView.setOnClickListener(new TripleRightClickListener(this,imageRight));
				if (!SettingsPrefs.noImg) {
					if (imageMiddle != null) {
					imageLoader.displayImage(imageMiddle.getAppPicUrl() + thumbSuffix,
							tripleHolder.middleImageView, ImageLoaderHelper.displayOptions);
					}
					if (imageRight != null) {
					imageLoader.displayImage(imageRight.getAppPicUrl() + thumbSuffix,
							tripleHolder.rightImageView, ImageLoaderHelper.displayOptions);
					}
					imageLoader.displayImage(imageLeft.getAppPicUrl() + thumbSuffix,
							tripleHolder.leftImageView, ImageLoaderHelper.displayOptions);
				}
			}
			break;
		}
		return convertView;
	}
	
}
