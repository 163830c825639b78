package com.quavizo.app.core.vm.chat;

import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.chat.AddChatVo;
import com.quavizo.app.core.data.model.chat.ChatRecommendVo;
import com.quavizo.app.core.data.model.chat.ChatTeamNoticeListVo;
import com.quavizo.app.core.data.model.game.GameDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apiserver.StubApiServer;

/** The chat view model's requests through ChatRepository to the stand-in server and the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatViewModelTest {
    private StubApiServer server;
    private ChatViewModel viewModel;

    static class Answer<T extends BaseVo> extends OnBaseCallback<T> {
        T vo;
        boolean finished;

        @Override
        public void onSuccess(T data) {
            vo = data;
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        T await() throws InterruptedException {
            for (int i = 0; i < 500 && !finished; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertTrue("no answer", finished);
            return vo;
        }
    }

    @Before
    public void setUp() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("im/data.json")) {
            ImServer.INSTANCE.load(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = StubApiServer.start();
        signIn(1001);
        viewModel = new ChatViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        signIn(0);
        server.stop();
    }

    private List<Integer> recommendedGames() throws InterruptedException {
        Answer<ChatRecommendVo> answer = new Answer<>();
        viewModel.getChatRecommend(answer);
        List<Integer> games = new ArrayList<>();
        for (ChatRecommendVo.DataBean bean : answer.await().getData()) {
            games.add(bean.getGameid());
        }
        return games;
    }

    @Test
    public void joiningARecommendedGroupPutsItsTeamInTheConversations() throws Exception {
        assertEquals(List.of(4, 5), recommendedGames());
        Answer<AddChatVo> join = new Answer<>();
        viewModel.loadChatHistory("5", join);
        assertEquals("20005", join.await().getData().getTid());
        assertTrue(ImServer.INSTANCE.team("20005").isMyTeam());
        assertEquals("20005", ImServer.INSTANCE.recentContacts().get(0).getContactId());
        assertEquals(SessionTypeEnum.Team, ImServer.INSTANCE.recentContacts().get(0).getSessionType());
        assertEquals(List.of(4), recommendedGames());

        Answer<AddChatVo> unknown = new Answer<>();
        viewModel.loadChatHistory("99", unknown);
        assertFalse(unknown.await().isStateOK());
    }

    @Test
    public void openingATeamLoadsItsNoticesPagedAndItsGame() throws Exception {
        Answer<ChatTeamNoticeListVo> notices = new Answer<>();
        viewModel.submitChatReport("20001", "1", notices);
        List<ChatTeamNoticeListVo.DataBean> list = notices.await().getData();
        assertEquals(2, list.size());
        assertEquals("维护通知", list.get(0).getTitle());
        Answer<ChatTeamNoticeListVo> next = new Answer<>();
        viewModel.submitChatReport("20001", "2", next);
        assertTrue(next.await().getData().isEmpty());

        Answer<GameDataVo> game = new Answer<>();
        viewModel.loadChatGroupInfo("20002", game);
        assertEquals(2, game.await().getData().getGameid());
        assertEquals(1, game.vo.getData().getGame_type());
    }
}
