/*
 * Fragment pager adapter with a page count fixed at construction. Each page's fragment is built by
 * FragmentFactory from the stored context and the page position.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ProductPagerAdapter extends FragmentStatePagerAdapter {
	private final int count;
	private Context context;

	public ProductPagerAdapter(Context context, FragmentManager fm, int count) {
		super(fm);
		this.count = count;
		this.context = context;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentStatePagerAdapter calls this whenever it needs a fragment for a position that
		// has none.
		return FragmentFactory.createFragment(context, position);
	}
}
