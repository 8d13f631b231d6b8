/*
 * Row holder for a RecyclerView that finds its ProgressBar once, by the progressBar id, when the
 * holder is created, and keeps it in a public field for the adapter.
 */
package app.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressViewHolder(View v) {
        super(v);
        progressBar = v.findViewById(R.id.progressBar);
    }
}
