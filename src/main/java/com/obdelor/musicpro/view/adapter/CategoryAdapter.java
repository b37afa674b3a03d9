/*
 * Builds a vertical list of category rows, each either a banner pager or a horizontal RecyclerView
 * of that category's items. getItemViewType maps "category top" to the banner layout and every
 * other type to the list layout. In bind, the holder picks a nested adapter by the category's type
 * string. Banner auto-scrolling uses one Timer owned by the outer adapter: startTimer creates it
 * on demand, BannerTimerTask and BannerAdvanceTask move the pager on the main thread, and
 * cancelTimer stops it and clears the field so the next banner bind starts it again.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.binding.ItemCategoryBinding;
import com.obdelor.musicpro.binding.ItemCategoryHotBinding;
import com.obdelor.musicpro.binding.ItemPagerAlbumMainBinding;
import com.obdelor.musicpro.model.Category;
import com.obdelor.musicpro.viewmodel.ItemCategoryVM;
import com.obdelor.musicpro.viewmodel.ItemPagerAlbumMainVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CategoryAdapter extends BindingAdapter {

    private ArrayList<Category> categories;
    /**
     * Shared by every banner pager adapter of this list. It is null until startTimer runs, and
     * null again after cancelTimer.
     */
    private Timer timer;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CategoryAdapter(Context context, ArrayList<?> list) {
        super(context);
        // The cast checks only that the list is an ArrayList. Entries are read as Category in
        // getItemViewType and bindHolder.
        this.categories = (ArrayList<Category>) list;
    }

    @Override
    public void updateItems(List<?> list) {
        this.categories.addAll((List<Category>) list);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ItemCategoryHotBinding binding = (ItemCategoryHotBinding) createBinding(parent, R.layout.item_category_hot);
            return new CategoryViewHolder(binding);
        } else {
            ItemCategoryBinding binding = (ItemCategoryBinding) createBinding(parent, R.layout.item_category);
            return new CategoryViewHolder(binding);
        }
    }

    // View type 0 is the top banner pager, 1 is a horizontal list row
    @Override
    public int getItemViewType(int position) {
        // The type must be non-null, since equals is called on it. This test and the one in
        // CategoryViewHolder.bind both use "category top", so a banner holder only receives banner
        // rows.
        return categories.get(position).getType().equals("category top") ? 0 : 1;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        // createHolder only builds CategoryViewHolder instances, so this check passes for every
        // holder it made.
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind(categories.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void cancelTimer() {
        if (timer != null) {
            // Timer.cancel drops every scheduled BannerTimerTask. A cancelled Timer accepts no new
            // schedules, so the field is reset to null to let startTimer make a fresh one.
            timer.cancel();
            timer = null;
        }
    }

    class CategoryViewHolder extends BindingViewHolder {
        ItemCategoryHotBinding hotBinding;
        ItemCategoryBinding listBinding;
        BannerPagerAdapter pagerAdapter;

        public CategoryViewHolder(ViewDataBinding binding) {
            super(binding);
            // Only one of the two bindings is set per holder and the other stays null, so bind
            // must touch only the field that matches the row's layout.
            if (binding instanceof ItemCategoryBinding) {
                listBinding = (ItemCategoryBinding) binding;
                listBinding.rcvCategory.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                listBinding.rcvCategory.setLayoutManager(layoutManager);
            } else if (binding instanceof ItemCategoryHotBinding) {
                hotBinding = (ItemCategoryHotBinding) binding;
            }
        }

        public void bind(Category category) {
            String type = category.getType();

            // Banner rows have no listBinding, so they skip the ItemCategoryVM and go straight to
            // the pager setup below.
            if (!type.equals("category top"))
                loadViewModel(category);

            // A type not listed here keeps whatever nested adapter the recycled holder already
            // had.
            switch (type) {
                case "new":
                    listBinding.rcvCategory.setAdapter(new AlbumAdapter(context, category.getmListData()));
                    break;
                case "single":
                    listBinding.rcvCategory.setAdapter(new AlbumArtistAdapter(context, category.getmListData()));
                    break;
                case "song":
                    listBinding.rcvCategory.setAdapter(new AlbumSongsAdapter(context, category.getmListData()));
                    break;
                case "feature":
                    listBinding.rcvCategory.setAdapter(new AlbumFeatureAdapter(context, category.getmListData()));
                    break;
                case "moods":
                    listBinding.rcvCategory.setAdapter(new CategoryMoodAdapter(context, category.getmListData()));
                    break;
                case "category hot":
                    listBinding.rcvCategory.setAdapter(new AlbumAdapter(context, category.getmListData()));
                    break;
                case "category top":
                    // The first bind of a banner holder creates its pager adapter. It then links
                    // the circle indicator to the pager and to the adapter's data changes, and
                    // starts scrolling.
                    if (pagerAdapter == null) {
                        pagerAdapter = new BannerPagerAdapter(category.getmListData());
                        hotBinding.vpgAlbumMain.setAdapter(pagerAdapter);
                        hotBinding.circleIndicator.setViewPager(hotBinding.vpgAlbumMain);
                        pagerAdapter.registerDataSetObserver(hotBinding.circleIndicator.getDataSetObserver());
                        pagerAdapter.startTimer();
                    } else {
                        // On later binds, the timer is restarted only if cancelTimer cleared it.
                        // Otherwise the existing schedule keeps running and only the pages are
                        // replaced.
                        if (timer == null)
                            pagerAdapter.startTimer();
                        pagerAdapter.setModels(category.getmListData());
                    }
                    break;
                case "normal":
                    // The "normal" type reads getListAlbums, not getmListData like the other list
                    // types.
                    listBinding.rcvCategory.setAdapter(new AlbumAdapter(context, category.getListAlbums()));
                    break;
            }

        }

        private void loadViewModel(Category category) {
            // The view model is made once, then refreshed with setData on later binds.
            if (listBinding.getViewModel() == null) {
                listBinding.setViewModel(new ItemCategoryVM(context, category));
            } else {
                listBinding.getViewModel().setData(category);
            }
        }

        private LinearLayoutManager layoutManager;

        public class BannerPagerAdapter extends PagerAdapter {

            ArrayList<BaseModel> models;

            // Enclosing holder, reached by the auto-scroll task
            final CategoryViewHolder viewHolder = CategoryViewHolder.this;

            public BannerPagerAdapter(ArrayList<BaseModel> models) {
                // Keeps the given list itself; getCount and instantiateItem read it directly.
                this.models = models;
            }

            public void setModels(ArrayList<BaseModel> models) {
                this.models = models;
                notifyDataSetChanged();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BaseModel model = models.get(position);
                // Each page inflates a new binding that is not attached to the container. It is
                // added by hand, and its root view is returned as the page key that
                // isViewFromObject compares by identity.
                ItemPagerAlbumMainBinding binding = (ItemPagerAlbumMainBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(container.getContext()), R.layout.item_pager_album_main, container, false);
                if (binding.getViewModel() == null) {
                    binding.setViewModel(new ItemPagerAlbumMainVM(container.getContext(), model));
                } else {
                    binding.getViewModel().setData(model);
                }
                container.addView(binding.getRoot());
                return binding.getRoot();
            }

            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // setModels swaps the data under pages already shown; they are all rebuilt for it.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the root view returned by instantiateItem, so this cast needs
                // item_pager_album_main to have a RelativeLayout root.
                container.removeView((RelativeLayout) object);
            }

            // Advances the banner every 5 seconds
            private void startTimer() {
                if (timer == null) {
                    timer = new Timer();
                }
                // Each call adds one more BannerTimerTask to the shared Timer, reusing the Timer
                // when one already exists.
                timer.schedule(new BannerTimerTask(this), 5000, 5000);
            }
        }
    }
}
