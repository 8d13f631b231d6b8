/*
 * Reports a tapped layer row and its index to the adapter's listener.
 */
package app.adapters;

import android.view.View;

public final class LayerClickListener implements View.OnClickListener {

    public final LayerAdapter adapter;
    public final LayerAdapter.LayerViewHolder holder;

    public LayerClickListener(LayerAdapter adapter, LayerAdapter.LayerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The index is holder.position minus one, so a holder at position 3 reports index 2.
        adapter.listener.onLayerSelected(holder.layer, holder.position - 1);
    }
}
