package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XRecyclerView (not served by any registry): a RecyclerView with header views above
 * the adapter's rows, and a listener asked to load more when the list is scrolled to its end
 * (unless loading more is off, a page is loading, or there is no more) and to refresh on
 * {@link #refresh()}. It draws no pull-down header or load-more footer.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int HEADER_TYPE_BASE = 100000;

    public boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMore;
    private boolean refreshing;
    private boolean noMore;
    private LoadingListener loadingListener;
    private final List<View> headerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;

    public XRecyclerView(@NonNull Context context) {
        super(context);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** The pull-down header's look (time line, spinner style, arrow): this stand-in draws no header. */
    public void setRefreshTimeVisible(boolean visible) {
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
    }

    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            refreshing = true;
            noMore = false;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyItemInserted(headerViews.size() - 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || lm == null || loadingListener == null || !loadingMoreEnabled
                || loadingMore || refreshing || noMore) {
            return;
        }
        int last;
        if (lm instanceof StaggeredGridLayoutManager) {
            last = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        } else {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm.getChildCount() > 0 && last >= lm.getItemCount() - 1 && lm.getItemCount() > lm.getChildCount()) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    /** The adapter's rows below the header views. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        WrapAdapter(Adapter<ViewHolder> inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + headerViews.size(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from + headerViews.size(), to + headerViews.size());
                }
            });
        }

        private boolean isHeader(ViewHolder holder) {
            return holder.getItemViewType() >= HEADER_TYPE_BASE;
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerViews.size();
            return position < headers ? HEADER_TYPE_BASE + position : inner.getItemViewType(position - headers);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE_BASE) {
                return new ViewHolder(headerViews.get(viewType - HEADER_TYPE_BASE)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isHeader(holder)) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isHeader(holder)) {
                inner.onBindViewHolder(holder, position - headerViews.size(), payloads);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!isHeader(holder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!isHeader(holder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!isHeader(holder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            return !isHeader(holder) && inner.onFailedToRecycleView(holder);
        }
    }
}
