package com.quavizo.app.core.view.user;

import static com.quavizo.app.core.view.ScreenTests.findText;
import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.rowWith;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import com.google.gson.Gson;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.view.user.newvip.NewUserVipFragment;
import com.quavizo.app.core.view.user.provincecard.NewProvinceCardFragment;
import com.quavizo.app.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VipPagesTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
        UserInfoModel.getInstance().setUserInfo(new Gson().fromJson("{\"uid\":1001,\"token\":\"t1001\"}", UserInfoVo.DataBean.class));
    }

    @After
    public void tearDown() {
        UserInfoModel.getInstance().setUserInfo(null);
        server.stop();
    }

    @Test
    public void vipPageShowsCardsCouponsAndRewardsAndClaimsACoupon() {
        Activity activity = host(new NewUserVipFragment());
        waitUntil(() -> shows(activity, "周三"));
        assertTrue(shows(activity, "月卡"));
        assertTrue(shows(activity, "¥40"));
        assertFalse(shows(activity, "已领取"));

        rowWith(activity, "满100可用").findViewById(com.quavizo.app.core.R.id.tv_confirm).performClick();
        waitUntil(() -> shows(activity, "已领取"));
        assertEquals(1, server.table("vip_coupon_claims").size());
        assertEquals("2", server.table("vip_coupon_claims").get(0).getAsJsonObject().get("coupon_id").getAsString());
    }

    @Test
    public void savingCardPageShowsTheCardsOnSale() {
        Activity activity = host(new NewProvinceCardFragment());
        waitUntil(() -> shows(activity, "省钱卡90天"));
        assertTrue(shows(activity, "48"));
        // A tap picks the card: its days show white on the picked colour.
        rowWith(activity, "省钱卡90天").performClick();
        waitUntil(() -> findText(activity.getWindow().getDecorView(), "省钱卡90天").getCurrentTextColor() == Color.WHITE);
        assertEquals(Color.parseColor("#232323"), findText(activity.getWindow().getDecorView(), "省钱卡30天").getCurrentTextColor());
    }
}
