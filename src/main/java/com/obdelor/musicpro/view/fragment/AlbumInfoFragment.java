/*
 * Shows an album's details through data binding: the album Parcelable passed in the arguments
 * feeds a FragmentInfoVM, which acts as both the presenter and the binding's view model.
 * createPresenter reads the album field, so initialize must run before it. When the view is built,
 * a one-time connectivity check decides whether the content or the network error panel shows, and
 * AlbumInfoRetryClickListener repeats that check on a tap. The host must be MainActivity, which
 * supplies the title and the toolbar.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingFragment;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.binding.FragmentInfoBinding;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.network.NetworkUtils;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.viewmodel.FragmentInfoVM;

public class AlbumInfoFragment extends BindingFragment {

    public static final String TAG = AlbumInfoFragment.class.getName();
    private Album album;
    private FragmentInfoVM viewModel;
    private MainActivity mainActivity;
    /**
     * Package-visible so AlbumInfoRetryClickListener can switch these two panels.
     */
    LinearLayout networkErrorLayout;
    LinearLayout contentLayout;
    private Button retryButton;

    public static AlbumInfoFragment newInstance(Bundle args) {
        AlbumInfoFragment fragment = new AlbumInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked, so attaching to any other activity throws ClassCastException.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainActivity.getToolbarHelper().setEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The region filter does not apply here; the item must already be in the menu, because
        // findItem returns null when it is absent.
        menu.findItem(R.id.actionFilterRegion).setVisible(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initialize() {
        Bundle arguments = getArguments();
        // Arguments must be set, as newInstance does, with the album under the key "album".
        album = arguments.getParcelable("album");
    }

    @Override
    protected BasePresenter createPresenter() {
        viewModel = new FragmentInfoVM(getActivity(), album);
        return viewModel;
    }

    @Override
    protected void setBinding(ViewDataBinding binding) {
        FragmentInfoBinding fragmentInfoBinding = (FragmentInfoBinding) binding;
        // A view model is set only when the binding has none, so an existing one is kept.
        if (fragmentInfoBinding.getViewModel() == null) {
            fragmentInfoBinding.setViewModel(viewModel);
        }
    }

    @Override
    protected void initViews(View v) {
        networkErrorLayout = (LinearLayout) v.findViewById(R.id.ll_Notifi_Network_Error);
        contentLayout = (LinearLayout) v.findViewById(R.id.llContent);
        retryButton = (Button) v.findViewById(R.id.btn_try_again);

        // This check runs once, when the view is built; the retry button checks again later.
        if (NetworkUtils.isNetworkAvailable()) {
            contentLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }

        mainActivity.setFragmentTitle(this, getString(R.string.album_info));
        setHasOptionsMenu(true);

        retryButton.setOnClickListener(new AlbumInfoRetryClickListener(this));
    }
}
