package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;

import java.util.List;

/**
 * Adapter over the list passed in. It keeps that list object itself, so changes made to it by the
 * caller appear after a notify call.
 */
public final class AreaListAdapter extends RecyclerView.Adapter<AreaListAdapter.AreaHolder> {
    public List<AreaData> areas;
    public UnitSelectionListener unitSelectionListener;

    public interface UnitSelectionListener {
    }

    public AreaListAdapter(List<AreaData> areas) {
        this.areas = areas;
    }

    @NonNull
    @Override
    public AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AreaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AreaHolder holder, int position) {
        // The holder keeps its bound area because holders are recycled. The listeners created
        // below read the row's current item, not one from an earlier bind.
        holder.area = areas.get(position);
        holder.nameView.setText(holder.area.name);
        holder.descriptionView.setText(holder.area.description);
        // New listeners on every bind, so a reused holder never keeps listeners from its previous
        // position.
        holder.itemView.setOnClickListener(new HomeNavigationClickListener(this, holder));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    public static final class AreaHolder extends RecyclerView.ViewHolder {
        public AreaData area;
        public final TextView nameView;
        public final TextView descriptionView;
        public final TextView deleteButton;

        public AreaHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.area_name);
            descriptionView = view.findViewById(R.id.area_description);
            deleteButton = view.findViewById(R.id.area_delete);
        }
    }
}
