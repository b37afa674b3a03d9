/*
 * Lists the user's saved playlists and lets several be picked for deletion. The selection state
 * lives here: a mode flag, a count, and parallel lists of names and Playlist objects. Outside code
 * drives it through the increment, decrement and getter methods, and updateTitle shows the count
 * in the toolbar. The delete menu item opens a confirm dialog whose Yes and No listeners delete or
 * unmark the chosen playlists, then call resetSelection to clear the state and restore the menu.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.ListScreenFragment;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.MyPlaylistsAdapter;
import com.obdelor.musicpro.viewmodel.ListMyPlaylistsVM;

import java.util.ArrayList;

public class MyPlaylistsFragment extends ListScreenFragment {

    public static final String TAG = MyPlaylistsFragment.class.getName();

    private MainActivity activity;
    /**
     * Read from the arguments in initialize and shared with the adapter and both delete dialog
     * listeners.
     */
    ArrayList<Playlist> playlists;
    private MyPlaylistsAdapter adapter;
    private ListMyPlaylistsVM viewModel;

    /**
     * Set in onCreateOptionsMenu; the show and hide methods and resetSelection all need the menu
     * to have been built first.
     */
    private MenuItem deleteItem;
    private MenuItem searchItem;

    private boolean inSelectionMode;
    /**
     * Tracked apart from the selected lists; decrementSelected stops at zero, while
     * incrementSelected has no upper bound.
     */
    private int selectedCount;

    /**
     * Created on first use by the getters; resetSelection clears them directly, so a getter must
     * have been called before it runs.
     */
    ArrayList<String> selectedNames;
    ArrayList<Playlist> selectedPlaylists;

    public static MyPlaylistsFragment newInstance(Bundle bundle) {
        MyPlaylistsFragment fragment = new MyPlaylistsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        activity.getNavigationHelper().setNavigationEnabled(true);

        // Hide delete action.
        hideDeleteItem();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // The layout manager comes from the view model, which receives this fragment in
        // createPresenter; playlists must already be set by initialize.
        recyclerView.setLayoutManager(viewModel.getLayoutManager());
        adapter = new MyPlaylistsAdapter(context, playlists);
        recyclerView.setAdapter(adapter);

        activity.setFragmentTitle(this, getString(R.string.header_my_playlists));
        setHasOptionsMenu(true);
    }

    @Override
    protected boolean shouldHandleNetwork() {
        // Playlists come from the arguments rather than from a request, so no network handling is
        // asked for.
        return false;
    }

    @Override
    protected void onRetryClicked(View v) {
        // Does nothing.
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Get menu items.
        MenuItem shuffleItem = menu.findItem(R.id.action_list_play);
        MenuItem filterRegionItem = menu.findItem(R.id.actionFilterRegion);
        // Kept as fields so that the show and hide methods can toggle them and
        // onOptionsItemSelected can match the delete item by identity.
        deleteItem = menu.findItem(R.id.action_delete);
        searchItem = menu.findItem(R.id.action_seach);

        // Hide menu items.
        filterRegionItem.setVisible(false);
        shuffleItem.setVisible(false);
        // Delete starts hidden and appears only once showDeleteItem is called.
        deleteItem.setVisible(false);

        // Show menu items.
        searchItem.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete item is matched by identity; every item, delete included, still goes to the
        // superclass afterwards.
        if (item == deleteItem) {
            showDeleteConfirmDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initialize() {
        // playlists is null when the bundle has no "list playlists" entry.
        playlists = this.getArguments().getParcelableArrayList("list playlists");
    }

    @Override
    protected BasePresenter createPresenter() {
        viewModel = new ListMyPlaylistsVM(this);
        return viewModel;
    }

    public void showDeleteItem() {
        // Changes the item only when its visibility differs.
        if (!deleteItem.isVisible()) {
            deleteItem.setVisible(true);
        }
    }

    public void hideDeleteItem() {
        if (deleteItem.isVisible()) {
            deleteItem.setVisible(false);
        }
    }

    public void showSearchItem() {
        if (!searchItem.isVisible()) {
            searchItem.setVisible(true);
        }
    }

    public void hideSearchItem() {
        if (searchItem.isVisible()) {
            searchItem.setVisible(false);
        }
    }

    public boolean isSelectionMode() {
        return inSelectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.inSelectionMode = selectionMode;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * An extra decrement leaves the count at 0 instead of going negative.
     */
    public void decrementSelected() {
        if (selectedCount > 0) {
            selectedCount--;
        }
    }

    public void incrementSelected() {
        selectedCount++;
    }

    public ArrayList<String> getSelectedNames() {
        if (selectedNames == null) {
            selectedNames = new ArrayList<>();
        }
        return selectedNames;
    }

    public ArrayList<Playlist> getSelectedPlaylists() {
        if (selectedPlaylists == null) {
            selectedPlaylists = new ArrayList<>();
        }
        return selectedPlaylists;
    }

    /**
     * With 3 selected, the string "3" fills the header_my_playlists_del format; with none
     * selected, the plain playlists title is restored.
     */
    public void updateTitle() {
        if (selectedCount == 0) {
            activity.setToolbarTitle(getString(R.string.header_my_playlists));
        } else {
            String title = String.format(
                    getString(R.string.header_my_playlists_del),
                    String.valueOf(selectedCount));
            activity.setToolbarTitle(title);
        }
    }

    private void showDeleteConfirmDialog() {
        View promptView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_dialog_confirm_delete_playlist, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(promptView);
        // Not cancelable, so back or outside taps cannot close it and only Yes or No dismisses it.
        dialogBuilder.setCancelable(false);
        AlertDialog alertDialog = dialogBuilder.create();

        TextView btnYes = (TextView) promptView.findViewById(R.id.btnYes);
        TextView btnNo = (TextView) promptView.findViewById(R.id.btnNo);

        btnYes.setOnClickListener(new ConfirmDeleteListener(this, alertDialog)
                );

        btnNo.setOnClickListener(new CancelDeleteListener(this, alertDialog));

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Called by both dialog listeners. It returns every piece of selection state to the unselected
     * start, including the menu, where search shows again and delete is hidden.
     */
    final void resetSelection() {
        selectedNames.clear();
        selectedPlaylists.clear();

        selectedCount = 0;
        inSelectionMode = false;

        updateTitle();

        // Redraws every row after the selection has been cleared.
        adapter.notifyDataSetChanged();

        searchItem.setVisible(true);
        deleteItem.setVisible(false);
    }
}
