/*
 * Forwards a click on one child of a FixedListView to that list's item click listener, and looks
 * up the row id from its adapter.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ui.FixedListView;

public class FixedListItemClickListener implements View.OnClickListener {

    final FixedListView listView;
    final int position;

    public FixedListItemClickListener(FixedListView fixedListView, int position) {
        this.listView = fixedListView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (FixedListView.getItemClickListener(listView) != null) {
            long id;
            if (FixedListView.getAdapter(listView) != null) {
                id = FixedListView.getAdapter(listView).getItemId(position);
            } else {
                // With no adapter the id is -1; the AdapterView and view arguments are always
                // null.
                id = -1L;
            }
            FixedListView.getItemClickListener(listView).onItemClick(null, null, position, id);
        }
    }
}
