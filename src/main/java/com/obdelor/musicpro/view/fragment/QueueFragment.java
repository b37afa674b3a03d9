/*
 * Shows the playback queue in a RecyclerView backed by the FragmentQueueVM adapter, with an
 * end-side drawer of actions for one song. showSong stores the song, rebuilds the drawer's menu
 * and header for it and opens the drawer, and QueueItemClickListener reads that same song when an
 * entry is tapped. QueueDrawerListener unlocks the drawer while it is open and relocks it on
 * close, so users cannot swipe it open. The host must be a MainActivity: its player bar is hidden
 * in initViews and made visible again when the view is destroyed.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingFragment;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.binding.FragmentQueueBinding;
import com.obdelor.musicpro.binding.PlaylistDrawerHeaderBinding;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.util.DialogUtil;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.DrawerPlaylistAdapter;
import com.obdelor.musicpro.viewmodel.FragmentQueueVM;
import com.obdelor.musicpro.viewmodel.PlaylistDrawerHeaderVM;

import java.util.ArrayList;

public class QueueFragment extends BindingFragment {
    public static final String TAG = QueueFragment.class.getName();
    /**
     * Created in createPresenter and bound in setBinding; ClearQueueCallback also reaches it to
     * clear the queue.
     */
    public FragmentQueueVM viewModel;
    MainActivity activity;
    private FragmentQueueBinding binding;
    private PlaylistDrawerHeaderBinding headerBinding;
    /**
     * The song the drawer currently acts on; showSong sets it and QueueItemClickListener reads it.
     */
    Song song;

    public QueueFragment() {
    }

    public static QueueFragment newInstance() {
        Bundle args = new Bundle();
        QueueFragment fragment = new QueueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity is a MainActivity.
        this.activity = (MainActivity)context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the hidePlayerBar call from initViews when the view goes away.
        this.activity.getPlayerBar().setVisible(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_queue, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear_all) {
            // Clearing happens only after the user confirms, through ClearQueueCallback.
            DialogUtil.showConfirmDialog(this.context, R.string.msg_do_you_want_clear_queue, new ClearQueueCallback(this));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_queue;
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // setBinding reads viewModel, so this must have run before setBinding.
        this.viewModel = new FragmentQueueVM(this.context);
        return this.viewModel;
    }

    @Override
    protected void setBinding(ViewDataBinding dataBinding) {
        this.binding = (FragmentQueueBinding)dataBinding;
        // Inflated with no parent so setupDrawerList can later attach it as the drawer list's
        // header view.
        this.headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getActivity()), R.layout.layout_playlist_drawer_header, null, false);
        this.binding.setViewModel(this.viewModel);
    }

    @Override
    protected void initViews(View view) {
        this.activity.setFragmentTitle(this, this.getString(R.string.queue));
        this.setupRecyclerView();
        // Starts locked closed so the user can't swipe the drawer open; showSong opens it from
        // code.
        this.lockDrawer();
        this.setupDrawerListener();
        this.activity.hidePlayerBar();
        this.setHasOptionsMenu(true);
    }

    private void setupDrawerListener() {
        this.binding.drawerLayout.addDrawerListener(new QueueDrawerListener(this));
    }

    public void showSong(Song song) {
        this.song = song;
        // buildMenuItems reads this.song, so the song is stored first; the entries depend on
        // whether the song is local.
        this.setupDrawerList(this.binding.queueList);
        this.headerBinding.setVm(new PlaylistDrawerHeaderVM(this.context, song));
        if (!this.binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            this.binding.drawerLayout.openDrawer(Gravity.END);
        }

    }

    public void closeDrawer() {
        if (this.binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            this.binding.drawerLayout.closeDrawer(Gravity.END);
        }

    }

    public boolean isDrawerOpen() {
        return this.binding.drawerLayout.isDrawerOpen(Gravity.END);
    }

    public void unlockDrawer() {
        // Changes the mode only when the end drawer is locked closed; any other mode is left as it
        // is.
        if (this.binding.drawerLayout.getDrawerLockMode(Gravity.END) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            this.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

    }

    public void lockDrawer() {
        if (this.binding.drawerLayout.getDrawerLockMode(Gravity.END) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            this.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

    }

    private void setupRecyclerView() {
        this.binding.queueContent.queueList.setLayoutManager(new LinearLayoutManager(this.context));
        this.binding.queueContent.queueList.setAdapter(this.viewModel.getAdapter());
    }

    private void setupDrawerList(ListView listView) {
        // The adapter and the click listener get the same items list, so a tapped row maps back to
        // the entry it shows.
        ArrayList items = this.buildMenuItems();
        DrawerPlaylistAdapter drawerAdapter = new DrawerPlaylistAdapter(this.context, items);
        listView.setAdapter(drawerAdapter);
        // The header is added only on the first call; later calls only swap the adapter and the
        // click listener.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(this.headerBinding.getRoot(), null, false);
        }

        listView.setOnItemClickListener(new QueueItemClickListener(this, items));
    }

    /**
     * Returns an empty list while no song is set. Online songs get five entries and local songs
     * only Play Now and Add Track To Playlist. The int is the action type QueueItemClickListener
     * switches on; for example, View Album is 5.
     */
    private ArrayList<ItemDrawerPlaylist> buildMenuItems() {
        ArrayList items = new ArrayList();
        if (this.song != null) {
            if (!this.song.isSongLocal) {
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_album, "View Album", 5));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_download, "Download Now", 2));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_info, "Get More Info", 4));
            } else {
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));
            }
        }

        return items;
    }
}
