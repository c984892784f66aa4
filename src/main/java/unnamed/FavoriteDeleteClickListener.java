/*
 * Asks for confirmation before a favorite is deleted. A tap on the row's delete button shows an
 * AlertDialog whose positive button runs DialogConfirmListener and whose negative button runs
 * DialogCancelListener. The product and row position are fixed at bind time and read later by the
 * confirm listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.cyvino.taobao.demo.m1.vo.ProductInfo;

class FavoriteDeleteClickListener implements View.OnClickListener {

		final FavoritesAdapter adapter;
		final ProductInfo pi;
		final int position;
		FavoriteDeleteClickListener(FavoritesAdapter adapter, ProductInfo pi,int position) {
			this.adapter=adapter;
			this.pi=pi;
			this.position=position;
		}
		
		@Override
		public void onClick(View v) {
			new AlertDialog.Builder(adapter.mContext).setTitle("").setMessage("确定要删除该收藏?")				
			.setPositiveButton("确定", 
					new DialogConfirmListener(this)
			).setNegativeButton("取消", 
					new DialogCancelListener(this)
			).show();
		}
	}
