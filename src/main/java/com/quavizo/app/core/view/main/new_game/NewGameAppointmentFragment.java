/*
 * Shows the new-game appointment list as one linear list and lets rows reserve or cancel an
 * appointment for a game. initData is the single loader, called on lazy load, on resume, on
 * refresh, from the swipe listener and on event code 20060. On success it replaces every adapter
 * row with the fetched games plus a NoMoreDataVo footer, or with a lone EmptyDataVo.
 * updateAppointment sends the reserve or cancel request through the same GameViewModel. When the
 * server accepts it, updateAppointment posts event 20060, so subscribers, this fragment's onEvent
 * among them when it receives it, reload.
 */
package com.quavizo.app.core.view.main.new_game;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameAppointmentOpVo;
import com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo;
import com.quavizo.app.core.data.model.new_game.NewGameAppointmentListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.view.main.holder.GameAppointmentTabItemHolder;
import com.quavizo.app.core.view.main.new0809.holder.NewNoDataItemHolder1;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;

import org.greenrobot.eventbus.EventBus;

public class NewGameAppointmentFragment extends BaseListFragment<GameViewModel> {
    @Override
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);
        // 20060: appointment state changed
        if (eventCenter.getCode() == 20060) {
            initData();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        setToolbarTitle("新游预约");
        setLayoutType(2);
        enablePullRefresh(false);
        enableLoadMore(false);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_3478f6, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The swipe gesture routes through reloadData to the same initData as every other trigger.
        swipeRefreshLayout.setOnRefreshListener(this::reloadData);
    }


    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    @Override
    protected void onResumeLoad() {
        super.onResumeLoad();
        initData();
    }

    private void reloadData() {
        initData();
    }

    private void initData() {
        // Without a view model nothing is requested and the list keeps whatever rows it already
        // shows.
        if (viewModel != null) {

            viewModel.getNewGameAppointmentGameList(new OnBaseCallback<NewGameAppointmentListVo>() {

                @Override
                public void onFinish() {
                    // Once the request finishes, this stops the loading view, ends the base
                    // refresh/load state and stops a running swipe spinner.
                    super.onFinish();
                    hideLoading();
                    finishRefreshAndLoad();
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(NewGameAppointmentListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                // Old rows are cleared before appending so a reload replaces the
                                // list instead of doubling it; three games, for example, give four
                                // rows: three GameAppointmentVo plus the NoMoreDataVo footer.
                                clearAdapterData();
                                appendItems(data.getData());
                                addItem(new NoMoreDataVo());
                            } else {
                                // A null or empty list still wipes the old rows, leaving only the
                                // EmptyDataVo placeholder.
                                clearAdapterData();
                                addItem(new EmptyDataVo());
                            }
                            // The adapter is notified once, after all row changes are made.
                            notifyAdapterDataChanged();

                        } else {
                            // On a rejected response the current rows stay as they are and only
                            // the server message is shown.
                            ToastT.showError(_mActivity, data.getMsg());
                        }
                    }

                }
            });
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each holder is picked by the class of the row object, and both tag extras carry this
        // fragment.
        return new BaseRecyclerAdapter.Builder()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(GameAppointmentVo.class,new GameAppointmentTabItemHolder(_mActivity))
                .register(NoMoreDataVo.class,new NewNoDataItemHolder1(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this)
                .putExtra(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected String getTitle() {
        return "新游预约";
    }

    @Override
    public Object getHeaderView() {
        return null;
    }


    /**
     * game_id goes to the server, while appointmentVo is the row object handed to the reserve or
     * cancel handler.
     */
    public void updateAppointment(int game_id, GameAppointmentVo appointmentVo) {
        if (viewModel != null) {
            viewModel.gameAppointment(game_id, new OnBaseCallback<GameAppointmentOpVo>() {

                @Override
                public void onStart() {
                    super.onStart();
                    // The loading view shown here is paired with dismissProgress in onFinish.
                    showLoading();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissProgress();
                }

                @Override
                public void onSuccess(GameAppointmentOpVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null ){
                                // The server's op value picks the branch. On "reserve" its message
                                // goes to reserveAppointment and no toast is shown here. On
                                // "cancel" the row is updated and then the message is shown as a
                                // success toast. Any other op, or a null data body, changes no
                                // row.
                                switch (data.getData().getOp()){
                                    case "reserve":
                                        String msg = data.getMsg();
                                        reserveAppointment(appointmentVo,msg);
                                        break;
                                    case "cancel":
                                        cancelAppointment(appointmentVo);
                                        ToastT.showSuccess(_mActivity, data.getMsg());
                                        break;
                                }
                            }
                            // Posted for every accepted response, whichever branch ran, so
                            // listeners refresh even when no row was updated here.
                            EventBus.getDefault().post(new EventCenter<>(20060));
                        } else {
                            ToastT.showError(_mActivity, data.getMsg());
                        }
                    }

                }
            });
        }
    }
}
