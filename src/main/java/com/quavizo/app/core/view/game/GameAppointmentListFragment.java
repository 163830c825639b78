/*
 * Shows a paged list of upcoming games that the user can reserve or un-reserve. Creation, lazy
 * init, pull-to-refresh and reload all go through initData, which resets to page 1 before
 * loadData. Load-more advances the page first. Page 1 replaces the adapter contents and later
 * pages append to them. An empty page ends paging, either with a placeholder item on page 1 or by
 * setting pageIndex to -1, which onLoadMore checks before each request. toggleAppointment changes
 * a list item in place from the server's reply; the fragment is put into the adapter as an extra
 * under tag_fragment.
 */
package com.quavizo.app.core.view.game;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameAppointmentListVo;
import com.quavizo.app.core.data.model.game.GameAppointmentOpVo;
import com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.game.holder.GameAppointmentItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;

/**
 * @Description: 游戏预约
 */
public class GameAppointmentListFragment extends BaseListFragment<GameViewModel> {

    /**
     * 1-based page number, or -1 once a later page has come back empty.
     */
    private int pageIndex = 1;
    /**
     * Sent as the request size and also returned by getPageSize.
     */
    private int pageSize9 = 12;

    private void initData() {
        pageIndex = 1;
        loadData();
    }

    private void loadData() {
        if (this.mViewModel != null)
            ((GameViewModel) this.mViewModel).getGameAppointmentList(pageIndex, pageSize9, new OnBaseCallback<GameAppointmentListVo>() {
                @Override
                public void onFinish() {
                    // Once the request finishes, this shows the content state and stops the
                    // refresh and load-more indicators.
                    super.onFinish();
                    showSuccess();
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(GameAppointmentListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                // Old items are cleared only when page 1 brings new data, just
                                // before appending it.
                                if (pageIndex == 1) {
                                    clearAdapterData();
                                }
                                appendItems(data.getData());
                            } else {
                                // An empty first page shows a placeholder item in place of the
                                // list. An empty later page sets the -1 end marker instead.
                                if (pageIndex == 1) {
                                    clearAdapterData();
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                } else {
                                    // For example, after pages 1 and 2 load, an empty page 3 sets
                                    // -1, so the next onLoadMore returns at once. Only initData
                                    // puts the index back to 1.
                                    pageIndex = -1;
                                }
                                setNoMore(true);
                                notifyAdapterDataChanged();
                            }
                        } else {
                            // On a failed state the items already shown stay as they are.
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        initData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // A negative index means the end has been reached, so no request is made.
        if (pageIndex < 0) {
            return;
        }
        // The index is raised before the request, so loadData fetches the next page.
        pageIndex += 1;
        loadData();
    }

    /**
     * 预约或取消预约
     */
    public void toggleAppointment(int id, GameAppointmentVo vo) {
        // vo is the list item itself, so the status written below changes what the adapter shows.
        if (this.mViewModel != null)
            ((GameViewModel) this.mViewModel).toggleGameAppointment(id, new OnBaseCallback<GameAppointmentOpVo>() {
                @Override
                public void onSuccess(GameAppointmentOpVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                // The server's op string sets the direction. "reserve" sets
                                // game_status to 1 and passes the message to onAppointmentSuccess.
                                // "cancel" sets it to 0, calls onAppointmentCancelled and shows
                                // the message. Any other op leaves vo unchanged.
                                switch (data.getData().getOp()) {
                                    case "reserve":
                                        String s = data.getMsg();
                                        vo.setGame_status(1);
                                        onAppointmentSuccess(vo, s);
                                        break;
                                    case "cancel":
                                        vo.setGame_status(0);
                                        onAppointmentCancelled(vo);
                                        ToastT.success(_mActivity, data.getMsg());
                                        break;
                                    default:
                                        break;
                                }
                                // This runs for every op with non-null data, so the row redraws
                                // with its new status.
                                notifyAdapterDataChanged();
                            }
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);

        initActionBar("新游预告");

        initData();
    }

    @Override
    protected void onReload() {
        super.onReload();
        initData();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // There are two item types: appointment rows and the EmptyDataVo placeholder that an empty
        // first page adds.
        return new BaseRecyclerAdapter.Builder()
                .register(GameAppointmentListVo.DataBean.class, new GameAppointmentItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageSize() {
        return pageSize9;
    }

    @Override
    public Object getCustomHeader() {
        return null;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }
}
