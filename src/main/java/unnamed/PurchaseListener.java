/*
 * Receives the item detail request started from the cart button in ProductInfoClickListener; it
 * only prints resultData on state 2 and ignores every other state.
 */
package unnamed;

import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

class PurchaseListener implements AsyncListener {

	@Override
	public void onStateChange(AsyncData data, int state, Object resultData) {
		switch (state) {
		case 2:
			System.out.println("pibuy" + resultData);
			break;
		}
	}

	final ProductInfoClickListener owner;

	PurchaseListener(ProductInfoClickListener owner) {
		this.owner = owner;
	}
}
