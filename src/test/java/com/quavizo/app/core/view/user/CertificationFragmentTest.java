package com.quavizo.app.core.view.user;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.Gson;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.model.UserInfoModel;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class CertificationFragmentTest {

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
    public void realNameIsSavedAndKeptOnTheUser() {
        CertificationFragment page = CertificationFragment.newInstance();
        FragmentHolderActivity activity = host(page);

        // Without both fields nothing is sent.
        ((EditText) page.findViewById(R.id.et_real_name)).setText("张三");
        page.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> true);
        assertFalse(server.find("users", "uid", "1001").has("real_name"));

        ((EditText) page.findViewById(R.id.et_idcard)).setText("110101199001011234");
        page.findViewById(R.id.tv_submit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("张三", server.find("users", "uid", "1001").get("real_name").getAsString());
        assertEquals("110101199001011234", UserInfoModel.getInstance().getUserInfo().getIdcard());
    }
}
