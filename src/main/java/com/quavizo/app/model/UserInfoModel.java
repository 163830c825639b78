package com.quavizo.app.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.data.repository.community.task.TaskRepository;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.ui.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user. Sign-in is a service this build does not have: the user is the one a sign-in
 * answer last handed to {@link #setUserInfo}, and until then nobody is signed in. Also the user's
 * cached community card, and how levels and the month card are shown next to a name.
 */
public class UserInfoModel {

    private static final UserInfoModel INSTANCE = new UserInfoModel();

    private UserInfoVo.DataBean userInfo;
    private NewUserCenterVo.DataBean userCenterData;

    public static UserInfoModel getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(UserInfoVo.DataBean userInfo) {
        this.userInfo = userInfo;
        userCenterData = null;
    }

    public UserInfoVo.DataBean getUserInfo() {
        return userInfo;
    }

    public boolean isLogined() {
        return userInfo != null && userInfo.getToken() != null && !userInfo.getToken().isEmpty();
    }

    public int getUserId() {
        return userInfo == null ? 0 : userInfo.getUid();
    }

    public int getUid() {
        return getUserId();
    }

    public boolean isCurrentUser(int userId) {
        return isLogined() && userId == getUserId();
    }

    public NewUserCenterVo.DataBean getUserCenterData() {
        return userCenterData;
    }

    public NewUserCenterVo.DataBean getUserCenterInfo() {
        return userCenterData;
    }

    public void setUserCenterData(NewUserCenterVo.DataBean data) {
        userCenterData = data;
    }

    /** Fetches the signed-in user's community card again; the pages showing it hear event 50004. */
    public void refreshUserCenterInfo() {
        if (isLogined()) {
            new TaskRepository().getUserCenterInfo(new OnBaseCallback<NewUserCenterVo>() {
                @Override
                public void onSuccess(NewUserCenterVo vo) {
                    if (vo != null && vo.isStateOK()) {
                        setUserCenterData(vo.getData());
                        EventBus.getDefault().post(new EventCenter(50004));
                    }
                }
            });
        }
    }

    public static void setUserLevel(int level, ImageView icon, TextView text) {
        icon.setVisibility(View.VISIBLE);
        text.setText("LV" + level);
    }

    public static void setUserVipLevel(int vipLevel, ImageView icon, TextView text) {
        int visibility = vipLevel > 0 ? View.VISIBLE : View.GONE;
        icon.setVisibility(visibility);
        text.setVisibility(visibility);
        text.setText("VIP" + vipLevel);
    }

    public static void setMonthCard(boolean isMember, View frame) {
        frame.setVisibility(isMember ? View.VISIBLE : View.GONE);
    }
}
