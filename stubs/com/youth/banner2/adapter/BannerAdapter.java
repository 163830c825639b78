package com.youth.banner2.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner2.listener.OnBannerListener;

import java.util.List;

/**
 * Stand-in for banner 2.x (relocated; not served): the slides of a banner; a tap on one reaches the
 * banner's listener.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mDatas;
    private OnBannerListener<T> listener;

    public BannerAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    public void setOnBannerListener(OnBannerListener<T> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T data = mDatas.get(position);
        onBindView(holder, data, position, getItemCount());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBannerClick(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
