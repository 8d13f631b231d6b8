package app.adapters;

import android.view.View;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.ImportItem;

/**
 * A tap anywhere on the row performs the checkbox's own click, so it toggles exactly as a tap on
 * the box does.
 */
public final class ImportRowClickListener implements View.OnClickListener {
    public final ImportAdapter adapter;
    public final ImportItem item;
    public final ImportAdapter.ImportViewHolder holder;
    public final int kind;

    public ImportRowClickListener(ImportAdapter adapter, ImportItem item, ImportAdapter.ImportViewHolder holder, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        holder.checkBox.performClick();
    }
}
