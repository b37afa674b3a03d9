/*
 * Binds one region in a single-choice list. A click clears the selection flag on every region in
 * the shared list and marks this one. It then refreshes both this row and the whole adapter, and
 * stores the region's name in AppPrefs.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Region;
import com.obdelor.musicpro.prefs.AppPrefs;
import com.obdelor.musicpro.view.adapter.RegionAdapter;

import java.util.ArrayList;

public class ItemRegionVM extends BaseItemViewModel {
    private Region region;
    private ArrayList<Region> listRegion;
    private RegionAdapter regionAdapter;

    public boolean getIsSelected() {
        return region.isSelected;
    }

    public String getName() {
        return region.name;
    }

    public ItemRegionVM(Context context, Region region, ArrayList<Region> listRegion, RegionAdapter regionAdapter) {
        super(context);
        this.region = region;
        this.listRegion = listRegion;
        this.regionAdapter = regionAdapter;
    }

    @Override
    public void setData(Object data) {
        this.region = (Region) data;
        notifyChange();
    }

    public void onItemClicked(View view) {
        // The loop variable shadows the field, so after the loop region again refers to this row's
        // own region.
        for (Region region : listRegion) {
            region.setSelected(false);
        }
        region.setSelected(true);
        notifyChange();
        regionAdapter.notifyDataSetChanged();
        AppPrefs.setSelectedRegion(region.getName());
    }
}
