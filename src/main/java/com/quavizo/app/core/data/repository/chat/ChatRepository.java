package com.quavizo.app.core.data.repository.chat;

import com.google.gson.Gson;
import com.mvvm.http.rx.RxSchedulers;
import com.quavizo.app.config.URL;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.chat.AddChatVo;
import com.quavizo.app.core.data.model.chat.ChatActivityRecommendVo;
import com.quavizo.app.core.data.model.chat.ChatRecommendVo;
import com.quavizo.app.core.data.model.chat.ChatTeamNoticeListVo;
import com.quavizo.app.core.data.model.game.GameDataVo;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.network.rx.RxSubscriber;

import java.util.Map;
import java.util.TreeMap;

/**
 * The team chats' requests to the main API: joining a game's team, a team's game, notices and activities,
 * the recommended teams, and the user's chat settings.
 */
public class ChatRepository extends BaseRepository {

    /** The chat rules text. */
    public void chatRuleTxt(OnNetWorkListener listener) {
        request(params("chat_rule"), BaseResponseVo.class, listener);
    }

    /** Joins the team of a game (token is the game id); answers the team's id. */
    public void loadChatHistory(String token, OnNetWorkListener listener) {
        Map<String, String> map = params("chat_join");
        map.put("gameid", token);
        request(map, AddChatVo.class, listener);
    }

    /** The activities recommended in a team's chat. */
    public void loadChatUserInfo(String chatUserId, OnNetWorkListener listener) {
        Map<String, String> map = params("chat_activity");
        map.put("tid", chatUserId);
        request(map, ChatActivityRecommendVo.class, listener);
    }

    /** The game a team belongs to. */
    public void loadChatGroupInfo(String groupId, OnNetWorkListener listener) {
        Map<String, String> map = params("chat_team_game");
        map.put("tid", groupId);
        request(map, GameDataVo.class, listener);
    }

    /** A team's notices newer than lastId (token is the team id). */
    public void loadChatMessagesSince(String token, long lastId, OnNetWorkListener listener) {
        Map<String, String> map = params("chat_notice_since");
        map.put("tid", token);
        map.put("last_id", String.valueOf(lastId));
        request(map, ChatTeamNoticeListVo.class, listener);
    }

    /** The teams recommended to a user who has joined none of them. */
    public void getChatRecommend(OnNetWorkListener listener) {
        request(params("chat_recommend"), ChatRecommendVo.class, listener);
    }

    /** The app user behind an IM account (token): the envelope's data is the uid. */
    public void loadChatFriendInfo(String token, OnNetWorkListener listener) {
        Map<String, String> map = params("chat_user");
        map.put("account", token);
        request(map, BaseResponseVo.class, listener);
    }

    /** One page of a team's notices (remark is the team id, objectId the page). */
    public void submitChatReport(String remark, String objectId, OnNetWorkListener listener) {
        Map<String, String> map = params("chat_notices");
        map.put("tid", remark);
        map.put("page", objectId);
        request(map, ChatTeamNoticeListVo.class, listener);
    }

    /** Saves the user's chat settings; answers them as stored. */
    public void submitChatSettings(Map<String, String> params, OnNetWorkListener listener) {
        Map<String, String> map = new TreeMap<>(params);
        map.put("api", "chat_settings");
        request(map, BaseResponseVo.class, listener);
    }

    /** The game of a team (token is the team id), as loadChatGroupInfo. */
    public void deleteChatMessage(String token, OnNetWorkListener listener) {
        Map<String, String> map = params("chat_team_game");
        map.put("tid", token);
        request(map, GameDataVo.class, listener);
    }

    /** Sets the user's nickname in a team (token is the team id). */
    public void updateChatNickname(String token, String name, OnNetWorkListener listener) {
        Map<String, String> map = params("chat_nickname");
        map.put("tid", token);
        map.put("nickname", name);
        request(map, BaseResponseVo.class, listener);
    }

    /** Uploads an image for a team's chat (token is the team id); the envelope's data is its URL. */
    public void uploadChatImage(String token, String base64, OnNetWorkListener listener) {
        Map<String, String> map = params("chat_image");
        map.put("tid", token);
        map.put("image", base64);
        request(map, BaseResponseVo.class, listener);
    }

    /** Clears the user's history of a team's chat (token is the team id). */
    public void clearChatHistory(String token, OnNetWorkListener listener) {
        Map<String, String> map = params("chat_clear");
        map.put("tid", token);
        request(map, BaseResponseVo.class, listener);
    }

    private static Map<String, String> params(String api) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", api);
        return map;
    }

    private void request(Map<String, String> map, Class<? extends BaseVo> type, OnNetWorkListener listener) {
        addDisposable(apiService.requestData(URL.getApiUrl(map), createPostData(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        BaseVo vo = gson.fromJson(gson.toJson(baseResponseVo), type);
                        if (listener != null) {
                            listener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                }.addListener(listener)));
    }
}
