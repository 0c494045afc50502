/*
 * Shows a list of fuel-type strings as RecyclerView rows. The row whose text equals rowToHighLight
 * gets a tick, and every other row has its tick hidden. Each view holder registers itself once,
 * when it is created, as the click listener on its fuel-type text view. A tap looks up the string
 * at the holder's current adapter position and hands it to the IFuelTypeRecyclerAdapter callback
 * given at construction. The list, callback and highlight value stay fixed for the adapter's life.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle;

import checks.Checks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.databinding.FuelTypeItemsBinding;

import java.util.List;

public final class FuelTypeRecyclerAdapter extends RecyclerView.Adapter<FuelTypeRecyclerAdapter.FuelTypeListViewViewHolder> {

    private final List<String> fuelTypeList;
    private final IFuelTypeRecyclerAdapter iFuelTypeRecyclerAdapter;
    /**
     * Unlike the list and the callback, this value is not passed to Checks.checkNotNullParameter.
     */
    private final String rowToHighLight;

    public FuelTypeRecyclerAdapter(
            List<String> fuelTypeList,
            IFuelTypeRecyclerAdapter iFuelTypeRecyclerAdapter,
            String rowToHighLight
    ) {
        Checks.checkNotNullParameter(fuelTypeList, "fuelTypeList");
        Checks.checkNotNullParameter(iFuelTypeRecyclerAdapter, "iFuelTypeRecyclerAdapter");

        this.fuelTypeList = fuelTypeList;
        this.iFuelTypeRecyclerAdapter = iFuelTypeRecyclerAdapter;
        this.rowToHighLight = rowToHighLight;
    }

    @Override
    public int getItemCount() {
        return fuelTypeList.size();
    }

    @Override
    public void onBindViewHolder(
            final FuelTypeListViewViewHolder holder,
            int position
    ) {
        Checks.checkNotNullParameter(holder, "holder");
        FuelTypeItemsBinding binding = holder.getBinding();
        binding.fuelType.setText(fuelTypeList.get(position));
        // Both branches set visibility because holders are reused across positions. With list
        // ["Petrol", "Diesel"] and rowToHighLight "Diesel", position 1 gets VISIBLE and position 0
        // gets GONE, even if its holder last showed Diesel.
        if (Checks.areEqual(fuelTypeList.get(position), rowToHighLight)) {
            binding.tick.setVisibility(View.VISIBLE);
        } else {
            binding.tick.setVisibility(View.GONE);
        }
    }

    @Override
    public FuelTypeListViewViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        Checks.checkNotNullParameter(parent, "parent");
        FuelTypeItemsBinding binding = FuelTypeItemsBinding.inflate(
                LayoutInflater.from
                        (parent.getContext()),
                parent,
                false);
        return new FuelTypeListViewViewHolder(binding);
    }

    public final class FuelTypeListViewViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final FuelTypeItemsBinding binding;

        public FuelTypeListViewViewHolder(FuelTypeItemsBinding binding) {
            super(binding.getRoot());
            Checks.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The listener is set here rather than in onBindViewHolder, so it is attached once per
            // holder. The row it reports comes from the position read at click time.
            binding.fuelType.setOnClickListener(this);
        }

        public final FuelTypeItemsBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View v) {
            // viewId is null only when v is null, so the id test below also skips a null view.
            Integer viewId = v != null ? v.getId() : null;
            if (viewId != null && viewId == R.id.fuel_type) {
                iFuelTypeRecyclerAdapter.showVehicleClassScreen(fuelTypeList.get(FuelTypeListViewViewHolder.this
                        .getAdapterPosition()));
            }
        }
    }

    public interface IFuelTypeRecyclerAdapter {
        void showVehicleClassScreen(String fuelType);
    }
}
