/*
 * Shows a product's large pictures in a swipeable pager. On creation it prepares the image loader,
 * empties its cache, takes the picture URL list from the ProductInfo passed in the launching
 * intent under "productinfoimgs", and builds a ProductPagerAdapter sized to that list. The list
 * lives in the static imageUrls field, so it is shared by every instance and keeps its value after
 * a screen closes. The loader cache is emptied again when the screen is destroyed.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.cyvino.taobao.demo.m1.vo.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductPagerAdapter;
import unnamed.ImageLoaderHelper;

public class ProductInfoDetailImgActivity extends FragmentActivity {
	private static final boolean DEBUG = false;
	private static final String TAG = ProductInfoDetailImgActivity.class.getSimpleName();

	/**
	 * Static, so whatever list was stored last, by this screen or by loadImageUrls, is what
	 * onCreate falls back to when the intent carries no ProductInfo.
	 */
	public static List<String> imageUrls; // 大图URL地址
	private ProductPagerAdapter adapter;
	private ViewPager viewPager;
	private ProductInfo productInfo;

	private void loadImageUrls() {
		// Replaces any earlier list with a new one rather than appending to it.
		imageUrls = new ArrayList<String>();

		imageUrls.add("http://img9.ph.126.net/dpgpwbIxZukVSccM7817Zg==/56294995358958989.jpg");
		imageUrls.add("http://img0.ph.126.net/0eh7CGh6xJRZ3v8h9VVCQA==/626844773151884220.jpg");
		imageUrls.add("http://img1.ph.126.net/uXG9C8M4AlzNGPI6osMwXA==/2794202093823915651.jpg");
		imageUrls.add("http://img7.ph.126.net/pAKmoZo6mRWkvsT8JRe9Mg==/1563312020668235317.jpg");
		imageUrls.add("http://img1.ph.126.net/uc9HOGfNKvq3NpV1QWR7eQ==/667377169798220131.jpg");
		imageUrls.add("http://img8.ph.126.net/F0j-8tBy33-GavruaRKWGg==/2662753279700066418.jpg");
		imageUrls.add("http://img2.ph.126.net/8rldYVBk1nMS28RxiejuIg==/2554385413666459752.jpg");
		imageUrls.add("http://img6.ph.126.net/y-5xju8gYf8RARU1lZ4ELw==/993043717852454116.jpg");
		imageUrls.add("http://img9.ph.126.net/FOUeJUbepHQnF4WRS-LTfw==/1114922382768152009.jpg");
		imageUrls.add("http://img6.ph.126.net/XRgzc5M4sVALHnZvuYjgGQ==/3080743620115383766.jpg");
		imageUrls.add("http://img2.ph.126.net/jOrfaB22Gcr0cIaFItlDYQ==/2726085149459960402.jpg");
		imageUrls.add("http://img6.ph.126.net/yp1uuVDEdKUiMdChwdGbNw==/1548393846902578316.jpg");
		imageUrls.add("http://img4.ph.126.net/K8CcygW5RyVwyTM1HYKCRw==/2631791032261890154.jpg");
		imageUrls.add("http://img6.ph.126.net/0LD4C-ccNZVNjmEpL8KyNQ==/619244948780703426.jpg");
		imageUrls.add("http://img0.ph.126.net/XIWqLH7PuaN97nOwltsVjg==/2751417897363921980.jpg");

		// below url just for test
		imageUrls.add("");
		imageUrls.add(null);
		imageUrls.add("http://not_exist_image");
		imageUrls.add("wrongformatstring");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_info_detail_imgs);

		// The loader is set up before its cache is cleared and before the pager can ask for any
		// page.
		ImageLoaderHelper.init(this);
		ImageLoaderHelper.clearCache(this);
		System.gc();
		productInfo = (ProductInfo) getIntent().getSerializableExtra("productinfoimgs");
		// Without the extra, imageUrls keeps its previous static value; if that is still null, the
		// size() call below throws NullPointerException.
		if (productInfo != null) {
			imageUrls = productInfo.getAppPicUrls();
		}
		// The adapter receives only the count taken at this moment, so the number of pages is
		// fixed at creation even if the list changes later.
		adapter = new ProductPagerAdapter(this, getSupportFragmentManager(), imageUrls.size());

		viewPager = (ViewPager) findViewById(R.id.main_viewpager);
		viewPager.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the loader cache again so what it gathered for this screen is not kept once the
		// screen is gone.
		ImageLoaderHelper.clearCache(this);
		System.gc();
	}
}
