/*
 * Shows a list of Unit entries in a RecyclerView, each row giving the unit's name and, unless
 * multiselect is on, currentValue formatted through that unit's formatArea. Callers set the public
 * fields multiselect, currentValue and clickListener directly. Rows read those fields only when
 * they are bound, so the adapter must be notified before visible rows change.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;

import java.util.List;

public final class UnitsAdapter extends RecyclerView.Adapter<UnitsAdapter.UnitHolder> {
    public final List<Unit> units;
    public boolean multiselect;
    public double currentValue;
    public UnitClickListener clickListener;

    public UnitsAdapter(List<Unit> units) {
        this.units = units;
    }

    @NonNull
    @Override
    public UnitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UnitHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UnitHolder holder, int position) {
        final Unit unit = units.get(position);
        holder.nameView.setText(unit.getName());
        holder.valueView.setText(unit.formatArea(currentValue, true));
        // In multiselect mode the value view is set to GONE, so it also takes no layout space.
        holder.valueView.setVisibility(multiselect ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // clickListener is read at tap time, so it can be set or replaced after binding; while
            // it is null, taps do nothing.
            if (clickListener != null) clickListener.onUnitClick(unit);
        });
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    public interface UnitClickListener {
        void onUnitClick(Unit unit);
    }

    public static final class UnitHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView valueView;

        public UnitHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.unit_name);
            valueView = view.findViewById(R.id.unit_value);
        }
    }
}
