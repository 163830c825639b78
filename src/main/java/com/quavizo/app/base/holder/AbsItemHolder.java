/*
 * Base holder for list and pager rows that inflates a row layout, copies shared keyed tags onto
 * the new view and reads the owning fragment from one of those tags. Adapters call
 * onCreateViewHolder to inflate and tag the row, then createViewHolder to wrap it. Binding goes
 * through onBindItem, which calls five empty hooks in order so each subclass overrides the one it
 * uses.
 */
package com.quavizo.app.base.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;

import java.util.HashMap;

/**
 * @Description listView, recyclerView,ViewPager..中的Item Holder基类
 */

@SuppressWarnings("unchecked")
public abstract class AbsItemHolder<T, VH extends AbsHolder> extends VHolder<T, VH> {

    /**
     * Set only by the constructor.
     */
    protected Context context = null;

    /**
     * Set on every onCreateViewHolder from the view's fragment tag; it is null when that tag is
     * absent.
     */
    protected BaseFragment fragment;

    public AbsItemHolder(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = null;
        if (isAttachToParent()) {
            // Passing the parent with attachToRoot false applies the parent's layout params to the
            // row's root without adding the view; inflating with a null parent drops the root's
            // layout attributes.
            view = inflater.inflate(getLayoutId(), container, false);
        } else {
            view = inflater.inflate(getLayoutId(), null);
        }
        if (tags != null && tags.size() > 0) {
            // Each map entry becomes a keyed view tag, separate from the plain tag that
            // VHolder.bindViewHolder sets to the row data.
            for (int key : tags.keySet()) {
                view.setTag(key, tags.get(key));
            }
        }

        initFragment(view);

        return createViewHolder(view);
    }

    protected void initFragment(View view) {
        // Relies on the tags map holding a BaseFragment under tag_fragment; any other type there
        // makes this cast throw.
        fragment = (BaseFragment) view.getTag(R.id.tag_fragment);
    }

    /**
     * Binds a row through the hook its subclass overrides: bindData, bindItem, bindItemData,
     * onBindViewHolder or bindViewHolder.
     */
    @Override
    protected void onBindItem(@NonNull VH holder, @NonNull T data) {
        bindData(holder, data);
        bindItem(holder, data);
        bindItemData(holder, data);
        onBindViewHolder(holder, data);
        // This is the two-argument hook, not VHolder's public three-argument bindViewHolder, so
        // the call does not loop back into binding.
        bindViewHolder(holder, data);
    }

    protected void bindData(@NonNull VH holder, @NonNull T data) {
    }

    protected void bindItem(@NonNull VH holder, @NonNull T data) {
    }

    protected void bindItemData(@NonNull VH holder, @NonNull T data) {
    }

    protected void onBindViewHolder(@NonNull VH holder, @NonNull T data) {
    }

    protected void bindViewHolder(@NonNull VH holder, @NonNull T data) {
    }

    /**
     * Defaults to true, which inflates against the container.
     */
    protected boolean isAttachToParent() {
        return true;
    }

    public abstract VH createViewHolder(View view);
}
