/*
 * Generic row binder used by adapters: it creates a holder, binds data to it, and takes lifecycle
 * callbacks for the holder's view. An adapter pushes the view type, position, item count and
 * shared tags in through setters before use. bindViewHolder stores the row data as the item view's
 * plain tag and then runs the binding hooks through onBindItem. Subclasses override the hooks they
 * need; the defaults do nothing.
 */
package com.quavizo.app.base.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * @Description Adapter.Item Holder
 */

@SuppressWarnings("unchecked")
public abstract class VHolder<T, VH extends RecyclerView.ViewHolder> {

    /**
     * Keyed tags that AbsItemHolder copies onto each created view; may be null when setTags was
     * never called.
     */
    protected HashMap<Integer, Object> tags;

    protected int viewType;
    protected int position;
    /** The number of rows in the adapter at the last bind. */
    protected int itemCount;

    public long getItemId(@NonNull T data) {
        // Equal data objects give equal ids, and the int hash is widened to a long.
        return data.hashCode();
    }

    public int getViewType() {
        return viewType;
    }

    @NonNull
    public abstract VH onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
                                          @NonNull ViewGroup viewGroup);

    public void bindViewHolder(@NonNull VH VH, @NonNull T data, @NonNull List<Object> payloads) {
        // Lets click handlers read the row's data back from the view. payloads are not used, so a
        // partial update re-runs the full bind.
        VH.itemView.setTag(data);
        onBindItem(VH, data);
    }

    /** Holders bind under one of these names; each one is handed the row. */
    protected void onBindItem(@NonNull VH VH, @NonNull T data) {
        bindData(VH, data);
        bindItem(VH, data);
        bindItemData(VH, data);
        onBindViewHolder(VH, data);
    }

    protected void bindData(@NonNull VH VH, @NonNull T data) {
    }

    protected void bindItem(@NonNull VH VH, @NonNull T data) {
    }

    protected void bindItemData(@NonNull VH VH, @NonNull T data) {
    }

    protected void onBindViewHolder(@NonNull VH VH, @NonNull T data) {
    }

    /**
     * Returns the live adapter position, which is RecyclerView.NO_POSITION (-1) while an update is
     * pending; it does not read the position field.
     */
    public final int getPosition(@NonNull RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setTags(HashMap<Integer, Object> tags) {
        this.tags = tags;
    }

    /**
     * Returning false lets RecyclerView discard a view that could not be recycled, for example one
     * still running a transient animation.
     */
    public boolean onFailedToRecycleView(@NonNull VH holder){
        return false;
    }

    public void onViewRecycled(@NonNull VH holder){

    }

    public void onViewAttachedToWindow(@NonNull VH holder){

    }

    public void onViewDetachedFromWindow(@NonNull VH holder){

    }
}
