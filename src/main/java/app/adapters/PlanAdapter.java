/*
 * Lists purchase plans in pricing cards. Each bind fills a card from its Plan and shows either the
 * price and buy flag or the active flag. It also attaches a PurchaseClickListener that carries the
 * adapter, the holder and the bound position. boundHolders keeps the holders currently bound: each
 * is added on bind at most once and removed when RecyclerView recycles it.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Plan;

import java.util.ArrayList;
import java.util.List;

public final class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

    public ArrayList<PlanViewHolder> boundHolders = new ArrayList<>();

    public interface PlanListener {
    }

    public PlanListener listener;

    /**
     * The list is stored by reference, so getItemCount and binding see any later changes the
     * caller makes to it. A notify call is still needed to redraw.
     */
    public PlanAdapter(ArrayList<Plan> plans) {
        this.plans = plans;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_pricing, parent, false);
        return new PlanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        final var plan = plans.get(position);
        holder.plan = plan;
        holder.nameText.setText(plan.getName());
        holder.descriptionText.setText(plan.getDescription());
        holder.validityText.setText(plan.getValidity());
        // The amount becomes text through StringBuilder.append, so it shows in its plain string
        // form with no formatting added.
        holder.priceText.setText(new StringBuilder("").append(plan.getAmount()).toString());
        // Both branches set all three views because holders are reused. Setting only some would
        // leave a recycled card with the previous plan's visibility.
        if (plan.isActive()) {
            holder.priceText.setVisibility(View.GONE);
            holder.buyFlagText.setVisibility(View.GONE);
            holder.activeFlagText.setVisibility(View.VISIBLE);
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.buyFlagText.setVisibility(View.VISIBLE);
            holder.activeFlagText.setVisibility(View.GONE);
        }
        // A holder can be bound again before it is recycled; the contains check keeps it from
        // being listed twice.
        if (!boundHolders.contains(holder)) boundHolders.add(holder);

        // A new listener replaces the old one on each bind, so the captured position is the one
        // from this bind.
        holder.root.setOnClickListener(new PurchaseClickListener(this, holder, position));

        for (var h : boundHolders) {
        }
    }

    @Override
    public void onViewRecycled(@NonNull PlanViewHolder holder) {
        super.onViewRecycled(holder);
        boundHolders.remove(holder);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public List<Plan> plans;

    /**
     * The views are looked up once per inflated card. plan is reassigned on every bind.
     */
    public final class PlanViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView nameText;
        public final TextView activeFlagText;
        public final TextView buyFlagText;
        public final TextView validityText;
        public final TextView descriptionText;
        public final TextView priceText;
        public Plan plan;

        public PlanViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            nameText = itemView.findViewById(R.id.name);
            activeFlagText = itemView.findViewById(R.id.activeFlag);
            buyFlagText = itemView.findViewById(R.id.buyFlag);
            validityText = itemView.findViewById(R.id.validity);
            descriptionText = itemView.findViewById(R.id.description);
            priceText = itemView.findViewById(R.id.price);
        }

        @NonNull
        @Override
        public String toString() {
            // Appends the displayed plan name in single quotes to the default holder string.
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }

}
