/*
 * Shows OurApp entries in a RecyclerView, using plain view lookups instead of data binding. Each
 * row shows a name, description and image. Tapping the row opens the app's site link through
 * MoreAppSiteClickListener, and tapping the demo button opens its store link through
 * MoreAppStoreClickListener; both reach this adapter's context.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.model.OurApp;

import java.util.List;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MoreAppViewHolder> {
    List<OurApp> apps;
    Context context;

    public MoreAppAdapter(Context context, List<OurApp> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreAppViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_app, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(MoreAppViewHolder holder, int position) {
        // A null entry leaves the row unbound, so a recycled holder keeps the previous item's text
        // and listeners.
        final OurApp app = apps.get(position);
        if (app != null) {
            holder.bindApp(app);
            // A new listener on each bind, so the row click always targets the app shown now.
            holder.itemView.setOnClickListener(new MoreAppSiteClickListener(this, app));
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class MoreAppViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, used by the store click listener to reach its context
        final MoreAppAdapter adapter = MoreAppAdapter.this;
        ImageView productImageView, demoButton;
        TextView nameView, descriptionView;

        public MoreAppViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            descriptionView = itemView.findViewById(R.id.tv_description);
            demoButton = itemView.findViewById(R.id.btn_demo);
            productImageView = itemView.findViewById(R.id.img_product);
        }

        public void bindApp(OurApp app) {
            nameView.setText(app.getName());
            descriptionView.setText(app.getDescription());
            // getImage is used as a drawable resource id, not as a path or URL.
            productImageView.setImageResource(app.getImage());
            // Replaced on every bind, in the same way as the row listener set in onBindViewHolder.
            demoButton.setOnClickListener(new MoreAppStoreClickListener(this, app));
        }
    }
}
