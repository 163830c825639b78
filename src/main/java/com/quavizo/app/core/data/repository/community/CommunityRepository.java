package com.quavizo.app.core.data.repository.community;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.BadgeDecVo;
import com.quavizo.app.core.data.model.community.BadgeDetailInfoVo;
import com.quavizo.app.core.data.model.community.MyBadgeInfoVo;
import com.quavizo.app.core.data.model.community.NewCommunityUserVo;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.data.model.forum.ForumListVo;
import com.quavizo.app.core.data.model.community.ShowBadgeInfoVo;
import com.quavizo.app.core.data.model.community.integral.ActValueListVo;
import com.quavizo.app.core.data.model.community.integral.IntegralDetailListVo;
import com.quavizo.app.core.data.model.community.integral.IntegralMallListVo;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.lang.reflect.Type;
import java.util.Map;

import static com.quavizo.app.core.data.repository.community.task.TaskRepository.userMap;

/**
 * The community's requests: user pages, badges, points and the points mall. A view-model method's
 * name does not always tell what it asks for: its caller's use does (see each method).
 */
public class CommunityRepository extends BaseRepository {

    private void send(String api, Type type, OnNetWorkListener listener, Object... keyValues) {
        Map<String, String> map = userMap(api);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        request(map, type, listener);
    }

    public void loadCommunityReplies(int classify_id, String typeid, OnNetWorkListener listener) {
        send("community_replies", BaseVo.class, listener, "classify_id", classify_id, "typeid", typeid);
    }

    public void loadCommunityPostDetail(int id, OnNetWorkListener listener) {
        send("community_post_detail", BaseVo.class, listener, "id", id);
    }

    /** Cancels the user's like of a post (params: tid). */
    public void submitCommunityPost(Map<String, String> params, OnNetWorkListener listener) {
        Map<String, String> map = userMap("community_like_cancel");
        map.putAll(params);
        request(map, com.quavizo.app.core.data.model.forum.ForumReplyTopLikeVo.class, listener);
    }

    public void loadCommunityTopics(int classify_id, int typeid, OnNetWorkListener listener) {
        send("community_topics", BaseVo.class, listener, "classify_id", classify_id, "typeid", typeid);
    }

    public void getAdSwiperList(OnNetWorkListener listener) {
        send("community_ad_swiper", BaseVo.class, listener);
    }

    public void getIntegralMallData(OnNetWorkListener listener) {
        send("integral_mall", IntegralMallListVo.class, listener);
    }

    public void loadCommunityUserPosts(int id, OnNetWorkListener listener) {
        send("community_user_posts", BaseVo.class, listener, "id", id);
    }

    public void loadCommunityComments(int circle_id, int parent_id, OnNetWorkListener listener) {
        send("community_comments", BaseVo.class, listener, "circle_id", circle_id, "parent_id", parent_id);
    }

    public void likeCommunityPost(int id, OnNetWorkListener listener) {
        send("community_post_like", BaseVo.class, listener, "id", id);
    }

    /** The user's points records: type 1 income, 2 spending. */
    public void loadCommunityFollowers(int type, int page, int pageCount, OnNetWorkListener listener) {
        send("integral_list", IntegralDetailListVo.class, listener, "type", type, "page", page, "pagecount", pageCount);
    }

    public void loadCommunityFans(int limit, int page, int orderField, OnNetWorkListener listener) {
        send("community_fans", BaseVo.class, listener, "limit", limit, "page", page, "order_field", orderField);
    }

    public void deleteCommunityPost(int id, OnNetWorkListener listener) {
        send("community_post_delete", BaseVo.class, listener, "id", id);
    }

    public void collectCommunityPost(int id, OnNetWorkListener listener) {
        send("community_post_collect", BaseVo.class, listener, "id", id);
    }

    /** The games a user has played: its one caller hands the user's id, the page and the page size. */
    public void loadCommunityRanking(int typeid, int limit, int date_type, OnNetWorkListener listener) {
        send("community_user_games", com.quavizo.app.core.data.model.game.GameListVo.class, listener, "user_id", typeid, "page", limit, "pagecount", date_type);
    }

    public void loadCommunityRecommend(int classify_id, int page, int limit, OnNetWorkListener listener) {
        send("community_recommend", BaseVo.class, listener, "classify_id", classify_id, "page", page, "limit", limit);
    }

    /** A user's badges by classification (the badge page calls it with the user's id). */
    public void reportCommunityPost(int relation_id, OnNetWorkListener listener) {
        send("badge_my", MyBadgeInfoVo.class, listener, "user_id", relation_id);
    }

    public void loadCommunityFeed(int page, int limit, int type, OnNetWorkListener listener) {
        send("community_feed", BaseVo.class, listener, "page", page, "limit", limit, "type", type);
    }

    public void followCommunityUser(int userId, OnNetWorkListener listener) {
        send("community_follow", BaseVo.class, listener, "user_id", userId);
    }

    /** The signed-in user's badges and the ones shown on their page. */
    public void showInfo(OnNetWorkListener listener) {
        send("badge_show_info", ShowBadgeInfoVo.class, listener);
    }

    /** Shows the badge on the signed-in user's page, or stops showing it when it is shown. */
    public void setShowBadge(int badgeId, OnNetWorkListener listener) {
        send("badge_set_show", BaseVo.class, listener, "badge_id", badgeId);
    }

    /** How a badge is got. */
    public void getBadgeDec(int id, OnNetWorkListener listener) {
        send("badge_dec", BadgeDecVo.class, listener, "id", id);
    }

    public void unfollowCommunityUser(int userId, OnNetWorkListener listener) {
        send("community_unfollow", BaseVo.class, listener, "user_id", userId);
    }

    public void loadCommunityNotices(int type, int page, OnNetWorkListener listener) {
        send("community_notices", BaseVo.class, listener, "type", type, "page", page);
    }

    /** The user's activity-value records. */
    public void getActValueListData(int page, int pageCount, OnNetWorkListener listener) {
        send("act_value_list", ActValueListVo.class, listener, "page", page, "pagecount", pageCount);
    }

    /** A badge's levels for the signed-in user. */
    public void getBadgeDetailInfo(int id, String badgeType, OnNetWorkListener listener) {
        send("badge_detail", BadgeDetailInfoVo.class, listener, "id", id, "badge_type", badgeType);
    }

    /** Wears the badge at the level, or takes it off when it is the one worn. */
    public void wearBadge(int id, int level, OnNetWorkListener listener) {
        send("badge_wear", BaseVo.class, listener, "id", id, "level", level);
    }

    /** The games a user has played, with the hours. */
    public void getCommunityUserGameList(int uid, int page, int pageCount, OnNetWorkListener listener) {
        Map<String, String> map = userMap("community_user_games");
        map.put("user_id", String.valueOf(uid));
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));
        request(map, com.quavizo.app.core.data.model.welfare.MyFavouriteGameListVo.class, listener);
    }

    /** The games a user has looked at, the latest first. */
    public void getUserGameFootPrint(int uid, int page, int pageCount, OnNetWorkListener listener) {
        send("user_game_footprint", com.quavizo.app.core.data.model.game.GameListVo.class, listener,
                "user_id", uid, "page", page, "pagecount", pageCount);
    }

    /** A user's community page header. */
    public void getCommunityUserInfo(int uid, OnNetWorkListener listener) {
        send("community_user_info", NewCommunityUserVo.class, listener, "user_id", uid);
    }

    /** A user's community card (name, avatar, likes, badges). */
    public void getUserCenterInfo(int uid, OnNetWorkListener listener) {
        send("community_user_center", NewUserCenterVo.class, listener, "user_id", uid);
    }

    /** The posts a user has written, the newest first. */
    public void getUserForumList(int uid, int page, int pageCount, OnNetWorkListener listener) {
        send("community_user_forum", ForumListVo.class, listener, "user_id", uid, "page", page, "pagecount", pageCount);
    }

    /** The posts a user has liked. */
    public void getCommunityUserLikeList(int uid, int page, int pageCount, OnNetWorkListener listener) {
        send("community_user_likes", ForumListVo.class, listener, "user_id", uid, "page", page, "pagecount", pageCount);
    }
}
