package com.quavizo.app.core.view.user.welfare;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.welfare.MyCardListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.user.welfare.MyGiftCardViewModel;
import com.tsyuleqeq.btgame.R;

/** The gift cards the user has received, with their codes, a page at a time. */
public class MyCardListFragment extends BaseListFragment<MyGiftCardViewModel> {

    private int page = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("我的礼包");
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        load();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        page++;
        load();
    }

    private void load() {
        mViewModel.loadGiftCards(page, getPageSize(), new OnBaseCallback<MyCardListVo>() {
            @Override
            public void onSuccess(MyCardListVo vo) {
                showSuccess();
                finishRefreshAndLoad();
                if (vo == null || !vo.isStateOK()) {
                    ToastT.showError(_mActivity, vo == null ? null : vo.getMsg());
                    return;
                }
                if (page == 1) {
                    clearData();
                }
                if (vo.getData() != null && !vo.getData().isEmpty()) {
                    addAllData(vo.getData());
                } else if (page == 1) {
                    addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                }
                setNoMore(vo.getData() == null || vo.getData().size() < getPageSize());
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .register(MyCardListVo.DataBean.class, new CardItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    /** One card: its game and name, and its code. */
    static class CardItemHolder extends AbsItemHolder<MyCardListVo.DataBean, CardItemHolder.ViewHolder> {
        CardItemHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_card;
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        protected void bindItem(@NonNull ViewHolder holder, @NonNull MyCardListVo.DataBean item) {
            holder.name.setText(item.getGamename() + " " + item.getCardname());
            holder.code.setText(item.getCard());
        }

        static class ViewHolder extends AbsHolder {
            final TextView name;
            final TextView code;

            ViewHolder(View view) {
                super(view);
                name = findView(R.id.tv_card_name);
                code = findView(R.id.tv_card_code);
            }
        }
    }
}
