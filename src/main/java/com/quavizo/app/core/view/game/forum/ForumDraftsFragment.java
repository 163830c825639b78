package com.quavizo.app.core.view.game.forum;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.model.UserInfoModel;
import com.tsyuleqeq.btgame.R;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/** The user's saved drafts, newest first: a tap goes on editing one, 删除 deletes it. */
public class ForumDraftsFragment extends BaseListFragment<AbsViewModel> {

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("草稿箱");
        enableLoadMore(false);
        setOnItemClickListener((view, position, item) -> {
            if (item instanceof ForumDraftsBean) {
                ForumDraftsBean draft = (ForumDraftsBean) item;
                ForumChangeFragment edit = ForumChangeFragment.newInstanceForGame(draft.getGameId(), draft.getGameIcon(), draft.getGameName(), null);
                edit.getArguments().putLong("baseId", draft.getBaseObjId());
                start(edit);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        load();
    }

    @Override
    public void onEvent(EventCenter eventCenter) {
        if (eventCenter.getCode() == 50001) {
            load();
        }
    }

    void load() {
        List<ForumDraftsBean> drafts = new ArrayList<>();
        for (ForumDraftsBean draft : LitePal.findAll(ForumDraftsBean.class)) {
            if (draft.getUid() == UserInfoModel.getInstance().getUid()) {
                drafts.add(0, draft);
            }
        }
        clearData();
        if (drafts.isEmpty()) {
            addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
        } else {
            addAllData(drafts);
        }
        showSuccess();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .register(ForumDraftsBean.class, new DraftItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    /** One draft: its title, summary and a delete button. */
    static class DraftItemHolder extends AbsItemHolder<ForumDraftsBean, DraftItemHolder.ViewHolder> {
        DraftItemHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_forum_draft;
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        protected void bindItem(@NonNull ViewHolder holder, @NonNull ForumDraftsBean item) {
            holder.title.setText(TextUtils.isEmpty(item.getTitle()) ? "无标题" : item.getTitle());
            holder.summary.setText(item.getSummary());
            holder.delete.setOnClickListener(v -> {
                item.delete();
                ((ForumDraftsFragment) fragment).load();
            });
        }

        static class ViewHolder extends AbsHolder {
            final TextView title;
            final TextView summary;
            final TextView delete;

            ViewHolder(View view) {
                super(view);
                title = findView(R.id.tv_draft_title);
                summary = findView(R.id.tv_draft_summary);
                delete = findView(R.id.tv_draft_delete);
            }
        }
    }
}
