package com.quavizo.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.forum.ForumCategoryVo;
import com.quavizo.app.core.data.repository.game.ForumRepository;
import com.quavizo.app.core.data.repository.game.SearchGameRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import apiserver.StubApiServer;

/** Requests through the repositories, HttpHelper and the stand-in server, answered on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private StubApiServer server;

    /** Records what the repository hands back, and on which thread. */
    static class Recorder implements OnNetWorkListener<BaseVo> {
        BaseVo success;
        String failure;
        boolean onMainThread;
        boolean finished;

        @Override
        public void onSuccess(BaseVo data) {
            success = data;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 1000 && !finished; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertTrue("no answer", finished);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StubApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void repositoryCallComesBackAsTypedModelOnMainThread() throws Exception {
        Recorder recorder = new Recorder();
        new ForumRepository().getCategoryData(recorder);
        recorder.await();

        ForumCategoryVo categories = (ForumCategoryVo) recorder.success;
        assertTrue(categories.isStateOK());
        assertEquals(3, categories.getData().size());
        assertEquals(3, categories.getData().get(2).getCate_id());
        assertEquals(1, categories.getData().get(2).getOnly_show());
        assertTrue(recorder.onMainThread);
    }

    @Test
    public void unknownApiAnswersWithErrorEnvelope() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("api", "no_such_api");
        Recorder recorder = new Recorder();
        new SearchGameRepository().requestGameRank(map, recorder);
        recorder.await();

        assertFalse(recorder.success.isStateOK());
        assertEquals("unknown api: no_such_api", recorder.success.getMsg());
        assertNull(recorder.failure);
    }

    @Test
    public void serverDownReachesFailure() throws Exception {
        server.stop();
        Map<String, String> map = new HashMap<>();
        map.put("tid", "1");
        Recorder recorder = new Recorder();
        new ForumRepository().requestForumDetail(map, recorder);
        recorder.await();

        assertNotNull(recorder.failure);
        assertNull(recorder.success);
    }
}
