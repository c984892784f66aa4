/*
 * Forwards a click on one cell of a GridLinearLayout to its item click listener, with the cell's
 * id taken from the adapter.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ui.GridLinearLayout;

public class GridItemClickListener implements View.OnClickListener {

    final GridLinearLayout layout;
    final int position;

    public GridItemClickListener(GridLinearLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (GridLinearLayout.getItemClickListener(layout) != null) {
            long id;
            if (GridLinearLayout.getAdapter(layout) != null) {
                id = GridLinearLayout.getAdapter(layout).getItemId(position);
            } else {
                // Without an adapter the id is -1; the listener always gets null for the
                // AdapterView and view.
                id = -1L;
            }
            GridLinearLayout.getItemClickListener(layout).onItemClick(null, null, position, id);
        }
    }
}
