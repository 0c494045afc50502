/*
 * Lists VehicleType entries as RecyclerView rows. Each row's title and description text are looked
 * up from MarketingMaterialsManager using keys built from the vehicle's id. The row whose id
 * equals rowToHighLight shows a tick, and every other row hides it. Each holder listens for taps
 * on its vehicleInfo view, set once at creation. On a tap it passes the whole VehicleType at its
 * current adapter position to the IVehicleRecyclerAdapter callback.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle;

import checks.Checks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.databinding.VehicleDetailsItemsBinding;
import com.talvario.drivewell.features.ecoscore.data.VehicleType;

import java.util.List;
import java.util.Locale;

public final class VehicleRecyclerAdapter
        extends RecyclerView.Adapter<VehicleRecyclerAdapter.VehicleListViewViewHolder> {

    private final List<VehicleType> vehicles;
    private final IVehicleRecyclerAdapter iVehicleRecyclerAdapter;
    private final MarketingMaterialsManager marketingMaterialsManager;
    /**
     * Compared against each vehicle's raw id. Unlike the other three constructor arguments, it is
     * not passed to Checks.checkNotNullParameter.
     */
    private final String rowToHighLight;

    public VehicleRecyclerAdapter(
            List<VehicleType> vehicles,
            IVehicleRecyclerAdapter iVehicleRecyclerAdapter,
            MarketingMaterialsManager marketingMaterialsManager,
            String rowToHighLight
    ) {
        Checks.checkNotNullParameter(vehicles, "vehicles");
        Checks.checkNotNullParameter(iVehicleRecyclerAdapter, "iVehicleRecyclerAdapter");
        Checks.checkNotNullParameter(marketingMaterialsManager, "marketingMaterialsManager");

        this.vehicles = vehicles;
        this.iVehicleRecyclerAdapter = iVehicleRecyclerAdapter;
        this.marketingMaterialsManager = marketingMaterialsManager;
        this.rowToHighLight = rowToHighLight;
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public void onBindViewHolder(
            final VehicleListViewViewHolder holder,
            int position
    ) {
        Checks.checkNotNullParameter(holder, "holder");
        VehicleType vehicle = vehicles.get(position);
        // The key uses the id upper-cased with Locale.ROOT, so id "suv" gives
        // VEHICLE_CLASS_NAME_SUV on any device locale. Upper-casing with the default locale could
        // turn "i" into a dotted capital under a Turkish locale, and the key would not match.
        String title =
                marketingMaterialsManager.resolve("VEHICLE_CLASS_NAME_"
                        + vehicle.getId().toUpperCase(Locale.ROOT)).getText();
        // Uses the same upper-cased id suffix as the title, so both strings for one vehicle class
        // come from matching keys.
        String description =
                marketingMaterialsManager.resolve("VEHICLE_CLASS_DESCRIPTION_"
                        + vehicle.getId().toUpperCase(Locale.ROOT)).getText();
        holder.getBinding().title.setText(title);
        holder.getBinding().description.setText(description);
        // Matches on the id as stored, not its upper-cased key form. Both branches run because a
        // reused holder may still show the tick from its previous row.
        if (Checks.areEqual(vehicle.getId(), rowToHighLight)) {
            holder.getBinding().tick.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().tick.setVisibility(View.GONE);
        }
    }

    @Override
    public VehicleListViewViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        Checks.checkNotNullParameter(parent, "parent");
        VehicleDetailsItemsBinding binding = VehicleDetailsItemsBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new VehicleListViewViewHolder(binding);
    }

    public final class VehicleListViewViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final VehicleDetailsItemsBinding binding;

        public VehicleListViewViewHolder(VehicleDetailsItemsBinding binding) {
            super(binding.getRoot());
            Checks.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // Registered once per holder. Which vehicle is reported is decided at click time, not
            // at bind time.
            binding.vehicleInfo.setOnClickListener(this);
        }

        public final VehicleDetailsItemsBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View v) {
            Integer viewId = v != null ? v.getId() : null;
            // Only the vehicleInfo view has this holder as its listener, so this test matches it.
            // A null view gives a null id and is ignored.
            if (viewId != null && viewId == R.id.vehicleInfo) {
                iVehicleRecyclerAdapter.showVehicleClassScreen(vehicles.get(
                        VehicleListViewViewHolder.this.getAdapterPosition()
                ));
            }
        }
    }

    public interface IVehicleRecyclerAdapter {
        void showVehicleClassScreen(VehicleType vehicle);
    }
}
