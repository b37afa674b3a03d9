/*
 * Shows the queue of active downloads held by the DownloadTracker singleton and redraws it when
 * the tracker reports a download id. initViews makes this fragment the tracker's id listener and
 * prepares the RecyclerView. loadData then reads the queue and builds the adapter. The tracker is
 * registered on resume, unregistered on pause, and the listener is cleared when the view is
 * destroyed.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BaseFragment;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.model.QueueDownload;
import com.obdelor.musicpro.view.adapter.DownloadingAdapter;

import java.util.List;

public class DownloadingFragment
        extends BaseFragment
        implements DownloadTracker.IdListener {
    private RecyclerView recyclerView;
    private DownloadingAdapter adapter;
    private List<QueueDownload> downloads;

    public static DownloadingFragment newInstance() {
        return new DownloadingFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_downloading;
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected void initViews(View view) {
        // The listener is set before the adapter exists, while onDownloadId relies on the adapter
        // that loadData creates.
        DownloadTracker.getInstance(this.context).setIdListener(this);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rcv_data);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void loadData() {
        this.downloads = DownloadTracker.getInstance(this.context).getQueue();
        this.adapter = new DownloadingAdapter(this.context, this.downloads);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so each resume is matched by one unregister.
        DownloadTracker.getInstance(this.context).register();
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadTracker.getInstance(this.context).unregister();
    }

    @Override
    public void onDownloadId(String text) {
        this.downloads = DownloadTracker.getInstance(this.context).getQueue();
        this.adapter.notifyDataSetChanged();

        Log.e("onDownloadUpdated", "size: " + downloads.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops this fragment as the tracker's id listener once its views are gone.
        DownloadTracker.getInstance(this.context).clearIdListener();
    }
}
