package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvino.taobao.demo.m1.ProductInfoDetailImgActivity;

/**
 * Builds the pages of ProductInfoDetailImgActivity: one picture of ProductInfoDetailImgActivity.imageUrls
 * per page, chosen by the position kept in the arguments, so the pager can recreate the page.
 */
public class FragmentFactory {

	public static Fragment createFragment(Context context, int position) {
		Fragment fragment = new PictureFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	public static class PictureFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			ImageView imageView = new ImageView(getActivity());
			String url = ProductInfoDetailImgActivity.imageUrls.get(getArguments().getInt("position"));
			if (!TextUtils.isEmpty(url)) {
				ImageLoaderHelper.getImageLoader(getActivity()).displayImage(url, imageView);
			}
			return imageView;
		}
	}
}
