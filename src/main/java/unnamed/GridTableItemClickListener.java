/*
 * Passes a click on one GridTable cell to the table's item click listener, along with the cell's
 * adapter id.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ui.GridTable;

public class GridTableItemClickListener implements View.OnClickListener {

    final GridTable table;
    final int position;

    public GridTableItemClickListener(GridTable table, int position) {
        this.table = table;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (GridTable.getItemClickListener(table) != null) {
            long id;
            if (GridTable.getAdapter(table) != null) {
                id = GridTable.getAdapter(table).getItemId(position);
            } else {
                // The id is -1 when no adapter is set, and both view arguments passed on are null.
                id = -1L;
            }
            GridTable.getItemClickListener(table).onItemClick(null, null, position, id);
        }
    }
}
