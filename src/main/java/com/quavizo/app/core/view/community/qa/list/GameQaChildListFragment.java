/*
 * Shows one game's questions as a paged RecyclerView, with the fetching done by the enclosing
 * GameQaCollListFragment. initData asks the parent to reload from the first page, and onLoadMore
 * advances pageIndex and asks for that page. The parent hands each result back through
 * onQuestionsLoaded. pageIndex is shared by these paths and decides whether a result replaces the
 * list or extends it. Opening a detail page is forwarded to the parent, so the page goes on the
 * parent's stack.
 */
package com.quavizo.app.core.view.community.qa.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.community.qa.QuestionInfoVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.nodata.BlankDataVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.view.BlankItemHolder;
import com.quavizo.app.core.view.community.qa.GameQaCollListFragment;
import com.quavizo.app.core.view.community.qa.GameQaDetailFragment;
import com.quavizo.app.core.view.community.qa.holder.QuestionItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public class GameQaChildListFragment extends BaseListFragment {

    /**
     * Request code sent with the detail page, so a result returned from it can be matched.
     */
    public final static int REQUEST_DETAIL = 1110;

    private int pageIndex = 1;
    /**
     * Page size sent with each request; a page with fewer items than this is treated as the last
     * one.
     */
    private int pageSize7 = 12;

    /**
     * 加载游戏问答列表的当前页
     */
    private void loadParentPage() {
        // If the parent is not a GameQaCollListFragment, nothing is requested, although onLoadMore
        // has already advanced pageIndex.
        if (getParentFragment() != null && getParentFragment() instanceof GameQaCollListFragment) {
            ((GameQaCollListFragment) getParentFragment()).loadQuestionPage(pageIndex, pageSize7);
        }
    }

    /**
     * 游戏问答列表 点击事件
     */
    private void onItemClick(View view, int position, Object item) {
        if (item != null && item instanceof QuestionInfoVo) {
            QuestionInfoVo vo = (QuestionInfoVo) item;
            startForResult(GameQaDetailFragment.newInstance(vo.getQid()),REQUEST_DETAIL);
        }
    }


    public void onQuestionsLoaded(GameInfoVo data) {
        showSuccess();
        List<QuestionInfoVo> vos = data.getQuestion_list();
        if (vos != null) {
            // Only the first page replaces the existing rows; later pages are appended.
            if (pageIndex == 1) {
                clearAdapterData();
            }
            appendItems(vos);
            // A short page ends the list, so a blank footer row is added, for example when 7
            // questions arrive against a page size of 12.
            if (vos.size() < pageSize7) {
                addItem(new BlankDataVo());
            }
        } else {
            // A null list on the first page shows the empty-data placeholder, padded 24dp from the
            // top (72 px at density 3). On a later page, it only adds the blank footer.
            if (pageIndex == 1) {
                clearAdapterData();
                addItem(new EmptyDataVo(R.mipmap.img_empty_data_2).setLayout(2)
                        .setPaddingTop((int) (density * 24f)));
            } else {
                addItem(new BlankDataVo());
            }
            // Load-more is turned off only on this null-list path.
            setNoMore(true);
            notifyAdapterDataChanged();
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        pageIndex++;
        loadParentPage();
    }

    public void initData() {
        if (getParentFragment() != null && getParentFragment() instanceof GameQaCollListFragment) {
            // Resetting pageIndex makes the reply count as a first page, so old rows are cleared.
            pageIndex = 1;
            ((GameQaCollListFragment) getParentFragment()).refreshQuestions(pageSize7);
        }
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);

        // Pull-to-refresh is off, but onRefresh2 still reloads from page one.
        enablePullRefresh(false);
        setOnItemClickListener((view, position, item) -> onItemClick(view, position, item));

        initData();
    }

    @Override
    public void start(ISupportFragment toFragment) {
        // The parent is cast to BaseFragment without a type check, so any parent must be one.
        if (getParentFragment() != null) {
            ((BaseFragment) getParentFragment()).start(toFragment);
        } else {
            super.start(toFragment);
        }
    }

    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (getParentFragment() != null) {
            ((BaseFragment) getParentFragment()).startForResult(toFragment, requestCode);
        } else {
            super.startForResult(toFragment, requestCode);
        }
    }

    @Override
    protected void onRefresh2() {
        super.onRefresh2();
        initData();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter picks a holder by each item's class, and this fragment is attached under the
        // tag_fragment key so holders can reach it.
        return new BaseRecyclerAdapter.Builder<>()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(QuestionInfoVo.class, new QuestionItemHolder(_mActivity))
                .register(BlankDataVo.class, new BlankItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageSize() {
        return pageSize7;
    }

    @Override
    public Object getExtraData() {
        return null;
    }

}
