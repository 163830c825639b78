package com.quavizo.app.core.data.repository.game;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.qa.QaDetailVo;
import com.quavizo.app.core.data.model.game.GameDataVo;
import com.quavizo.app.core.data.model.game.ReportItemVo;
import com.quavizo.app.core.data.model.game.detail.CardCodeVo;
import com.quavizo.app.core.data.model.game.detail.GameCouponListVo;
import com.quavizo.app.core.data.model.tryplay.TryGameTaskVo;
import com.quavizo.app.core.data.repository.community.task.TaskRepository;
import com.quavizo.app.core.data.repository.main.MainRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

/**
 * The game lists' requests (MainRepository) and one game's: its detail, gift cards, coupons and
 * questions, with the user's game applications and reports.
 */
public class GameRepository extends MainRepository {

    /** The game with its gift cards and activities. */
    public void getGameInfo(int gameid, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("game_detail");
        map.put("gameid", String.valueOf(gameid));
        request(map, GameDataVo.class, listener);
    }

    /** A page of the game's questions, as the game's question_list. */
    public void getGameQuestions(int gameid, int page, int pageCount, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("game_qa_list");
        map.put("gameid", String.valueOf(gameid));
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));
        request(map, GameDataVo.class, listener);
    }

    /** Receives a gift card ("card_receive") or takes one already given out ("card_tao"). */
    public void getCard(String api, int cardid, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap(api);
        map.put("cardid", String.valueOf(cardid));
        request(map, CardCodeVo.class, listener);
    }

    public void getGameCouponList(int gameid, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("game_coupon_list");
        map.put("gameid", String.valueOf(gameid));
        request(map, GameCouponListVo.class, listener);
    }

    public void reportList(OnNetWorkListener listener) {
        request(TaskRepository.userMap("report_list"), ReportItemVo.class, listener);
    }

    public void submitGameApply(String name, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("game_apply");
        map.put("gamename", name);
        request(map, BaseVo.class, listener);
    }

    /** A try-play trial with its tasks. */
    public void getTryGameTask(int tid, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("try_game_task");
        map.put("tid", String.valueOf(tid));
        request(map, TryGameTaskVo.class, listener);
    }

    /** A question with its answers. */
    public void getQuestionDetail(int qid, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("game_qa_detail");
        map.put("qid", String.valueOf(qid));
        request(map, QaDetailVo.class, listener);
    }

    /** Answers the question for the user. */
    public void answerQuestion(int qid, String content, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("game_qa_answer");
        map.put("qid", String.valueOf(qid));
        map.put("content", content);
        request(map, BaseVo.class, listener);
    }
}
