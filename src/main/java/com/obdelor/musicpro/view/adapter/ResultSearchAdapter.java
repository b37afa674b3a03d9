/*
 * Shows search results as sections: a header row, result rows, then a "see more" footer, all in
 * one RecyclerView. getItemViewType reads each model's getType string and returns 0, 1 or 2;
 * inflateViewHolder inflates the matching layout and a ResultSearchViewHolder stores that one
 * binding. bind repeats the same getType test to choose which binding and view model to use, so
 * the type string decides both the layout and the binding. For example, [header, song, song,
 * footer] gives types 0, 1, 1, 2.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.binding.HeaderResultSearchBinding;
import com.obdelor.musicpro.binding.ItemResultSearchBinding;
import com.obdelor.musicpro.binding.SeeMoreResultSearchBinding;
import com.obdelor.musicpro.viewmodel.HeaderResultSearchVM;
import com.obdelor.musicpro.viewmodel.ItemResultSearchVM;
import com.obdelor.musicpro.viewmodel.SeeMoreResultSearchVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ResultSearchAdapter extends BindingAdapter {
    /**
     * Headers, results and footers in display order; the getType of each entry controls its row
     * kind.
     */
    private ArrayList<BaseModel> items;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ResultSearchAdapter(Context context, ArrayList<?> items) {
        super(context);
        this.items = (ArrayList<BaseModel>)items;
    }

    @Override
    public void updateItems(List<?> items) {
        this.items.addAll((Collection<? extends BaseModel>) items);
    }

    public BindingAdapter.BindingViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        ResultSearchViewHolder resultSearchViewHolder;
        // 0 selects the header layout and 1 the result layout; every other value gets the see-more
        // layout.
        if(viewType==0) {
            HeaderResultSearchBinding headerBinding = (HeaderResultSearchBinding) createBinding(parent, R.layout.layout_header_result_search);
            resultSearchViewHolder = new ResultSearchViewHolder(headerBinding);
        }
        else if(viewType==1) {
            ItemResultSearchBinding itemBinding = (ItemResultSearchBinding) createBinding(parent, R.layout.item_result_search);
            resultSearchViewHolder = new ResultSearchViewHolder(itemBinding);
        }
        else {
            SeeMoreResultSearchBinding seeMoreBinding = (SeeMoreResultSearchBinding) createBinding(parent, R.layout.layout_see_more_result_search);
            resultSearchViewHolder = new ResultSearchViewHolder(seeMoreBinding);
        }

        return resultSearchViewHolder;
    }

    // 0 = section header, 2 = "see more" footer, 1 = result item
    @Override
    public int getItemViewType(int position) {
        BaseModel model = items.get(position);
        // equals is called on the returned string, so a model whose getType is null throws
        // NullPointerException here.
        if(model.getType().equals("header")) return 0;
        else if(model.getType().equals("footer")) return 2;
        else return 1;
    }

    public void bindHolder(BindingAdapter.BindingViewHolder holder, int position) {
        BaseModel model = items.get(position);
        ((ResultSearchViewHolder)holder).bind(model);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ResultSearchViewHolder extends BindingAdapter.BindingViewHolder {
        ItemResultSearchBinding itemBinding;
        HeaderResultSearchBinding headerBinding;
        SeeMoreResultSearchBinding seeMoreBinding;

        public ResultSearchViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding);
            // Only the binding matching the inflated layout is kept; the other two fields stay
            // null.
            if(dataBinding instanceof ItemResultSearchBinding) itemBinding = (ItemResultSearchBinding) dataBinding;
            else if(dataBinding instanceof HeaderResultSearchBinding) headerBinding = (HeaderResultSearchBinding) dataBinding;
            else if(dataBinding instanceof SeeMoreResultSearchBinding) seeMoreBinding = (SeeMoreResultSearchBinding) dataBinding;
        }

        public void bind(BaseModel model) {
            // Must give the same answer as getItemViewType for this model, because only the
            // binding for the inflated layout is non-null.
            if(model.getType().equals("header")) {
                if(headerBinding.getViewModel()==null)
                    headerBinding.setViewModel(new HeaderResultSearchVM(context, model));
                else headerBinding.getViewModel().setData(model);
            } else if(model.getType().equals("footer")) {
                // The footer and result bindings expose their view model through getVm and setVm,
                // while the header binding uses getViewModel and setViewModel.
                if(seeMoreBinding.getVm()==null)
                    seeMoreBinding.setVm(new SeeMoreResultSearchVM(context, model));
                else seeMoreBinding.getVm().setData(model);
            } else {
                // Any type other than header or footer is a result row, matching type 1 from
                // getItemViewType.
                if(itemBinding.getVm()==null)
                    itemBinding.setVm(new ItemResultSearchVM(context, model));
                else itemBinding.getVm().setData(model);
            }
        }
    }
}
