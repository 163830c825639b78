package com.quavizo.app.core.view.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavizo.app.base.BaseViewPagerFragment;
import com.quavizo.app.core.data.model.game.GameAppointmentOpVo;
import com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.view.main.new_game.NewGameAppointmentFragment;
import com.quavizo.app.core.view.main.new_game.NewGameTopListFragment;
import com.quavizo.app.core.vm.game.GameViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's new-games page: the week's new games and the games to reserve.
 */
public class MainGamePageFragment extends BaseViewPagerFragment<GameViewModel> {

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initAdapter();
        showSuccess();
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"新游首发", "新游预约"};
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(new NewGameTopListFragment());
        pages.add(new NewGameAppointmentFragment());
        return pages;
    }

    /** Reserves the game or cancels its reservation; the lists that show it reload (event 20060). */
    public void gameAppointment(int gameid, GameAppointmentVo appointmentVo) {
        mViewModel.gameAppointment(gameid, new OnBaseCallback<GameAppointmentOpVo>() {
            @Override
            public void onSuccess(GameAppointmentOpVo data) {
                if (data.isStateOK() && data.getData() != null) {
                    appointmentVo.setGame_status("reserve".equals(data.getData().getOp()) ? 1 : 0);
                    ToastT.showSuccess(_mActivity, data.getMsg());
                    EventBus.getDefault().post(new EventCenter<>(20060));
                } else {
                    ToastT.showError(_mActivity, data.getMsg());
                }
            }
        });
    }
}
