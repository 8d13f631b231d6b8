/*
 * Toggles one import item's selection when its row is tapped, redraws that row and tells the
 * adapter's listener that the selection changed.
 */
package app.adapters;

import android.view.View;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.ImportItem;

public final class ImportItemClickListener implements View.OnClickListener {
    public final ImportAdapter adapter;
    public final ImportItem item;
    public final ImportAdapter.ImportViewHolder holder;

    public ImportItemClickListener(ImportAdapter adapter, ImportItem item, ImportAdapter.ImportViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        item.setSelected(!item.getSelected());
        // Uses the holder's current adapter position, so the right row redraws even if rows
        // shifted after binding.
        adapter.notifyItemChanged(holder.getAdapterPosition());
        adapter.listener.onItemsSelected();
    }
}
