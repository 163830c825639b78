/*
 * Gives community screens one entry point for posts, comments, follows, rankings, notices, badges
 * and user profile data, forwarding each call to the repository inherited from BaseViewModel.
 * Every method only checks that the repository is present, then passes on its arguments in their
 * original order together with the listener. Nothing is stored, validated or returned here. When
 * the repository is missing, the request is dropped silently and the listener is not called, so
 * results and errors arrive only through OnNetWorkListener callbacks.
 */
package com.quavizo.app.core.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.community.CommunityRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.vm.BaseViewModel;

import java.util.Map;

public class CommunityViewModel extends BaseViewModel<CommunityRepository> {
    public CommunityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * typeid is a String here but an int in loadCommunityTopics, so the two calls cannot share one
     * variable without conversion.
     */
    public void loadCommunityReplies(int classify_id, String typeid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadCommunityReplies(classify_id, typeid, listener);
        }
    }

    public void loadCommunityPostDetail(int id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadCommunityPostDetail(id, listener);
        }
    }

    /**
     * The post fields arrive as a map of strings, which is forwarded exactly as received.
     */
    public void submitCommunityPost(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.submitCommunityPost(params, listener);
        }
    }

    public void loadCommunityTopics(int classify_id, int typeid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadCommunityTopics(classify_id, typeid, listener);
        }
    }

    /**
     * 查论坛广告
     */
    public void getAdSwiperList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getAdSwiperList(listener);
        }
    }

    /**
     * 积分商城数据
     */
    public void getIntegralMallData(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getIntegralMallData(listener);
        }
    }

    public void loadCommunityUserPosts(int id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadCommunityUserPosts(id, listener);
        }
    }

    /**
     * circle_id and parent_id are both passed as given, and nothing here checks for zero or
     * negative ids.
     */
    public void loadCommunityComments(int circle_id, int parent_id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadCommunityComments(circle_id, parent_id, listener);
        }
    }

    public void likeCommunityPost(int id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.likeCommunityPost(id, listener);
        }
    }

    /**
     * Paging arguments come limit first and then page, the reverse of loadCommunityRecommend and
     * loadCommunityFeed. Swapping them still compiles, because both are int.
     */
    public void loadCommunityFollowers(int limit, int page, int orderField, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadCommunityFollowers(limit, page, orderField, listener);
        }
    }

    /**
     * Uses the same limit, page, orderField order as loadCommunityFollowers.
     */
    public void loadCommunityFans(int limit, int page, int orderField, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadCommunityFans(limit, page, orderField, listener);
        }
    }

    public void deleteCommunityPost(int id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.deleteCommunityPost(id, listener);
        }
    }

    public void collectCommunityPost(int id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.collectCommunityPost(id, listener);
        }
    }

    public void loadCommunityRanking(int typeid, int limit, int date_type, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadCommunityRanking(typeid, limit, date_type, listener);
        }
    }

    /**
     * Here page comes before limit, following the classify_id filter.
     */
    public void loadCommunityRecommend(int classify_id, int page, int limit, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadCommunityRecommend(classify_id, page, limit, listener);
        }
    }

    /**
     * Only relation_id is sent, with no reason text, unlike submitChatReport in ChatViewModel,
     * which also carries a remark.
     */
    public void reportCommunityPost(int relation_id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.reportCommunityPost(relation_id, listener);
        }
    }

    public void loadCommunityFeed(int page, int limit, int type, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadCommunityFeed(page, limit, type, listener);
        }
    }

    /**
     * Follow and unfollow are separate calls that take the same userId. This class keeps no follow
     * state, so the caller decides which one to send.
     */
    public void followCommunityUser(int userId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.followCommunityUser(userId, listener);
        }
    }

    /**
     * 显示信息
     */
    public void showInfo(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.showInfo(listener);
        }
    }

    public void unfollowCommunityUser(int userId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.unfollowCommunityUser(userId, listener);
        }
    }

    public void loadCommunityNotices(int type, int page, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadCommunityNotices(type, page, listener);
        }
    }

    /**
     * Pages with pageCount rather than limit, and page comes before pageCount, as in the user list
     * methods below.
     */
    public void getActValueListData(int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getActValueListData(page, pageCount, listener);
        }
    }

    /**
     * Unlike getBadgeDec, which takes only the id, this also needs badgeType as a String.
     */
    public void getBadgeDetailInfo(int id, String badgeType, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getBadgeDetailInfo(id, badgeType, listener);
        }
    }

    /**
     * Sends both the badge id and a level, whereas setShowBadge takes only badgeId; the two go to
     * different repository calls.
     */
    public void wearBadge(int id, int level, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.wearBadge(id, level, listener);
        }
    }

    /**
     * getUserGameFootPrint, getUserForumList and getCommunityUserLikeList share this uid, page,
     * pageCount order, so a caller can page any of them the same way.
     */
    public void getCommunityUserGameList(int uid, int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCommunityUserGameList(uid, page, pageCount, listener);
        }
    }

    public void setShowBadge(int badgeId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.setShowBadge(badgeId, listener);
        }
    }

    public void getBadgeDec(int id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getBadgeDec(id, listener);
        }
    }

    public void getUserGameFootPrint(int uid, int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getUserGameFootPrint(uid, page, pageCount, listener);
        }
    }

    /**
     * This method and getUserCenterInfo both take only a uid but go to separate repository
     * methods, and the repository decides which fields each one returns.
     */
    public void getCommunityUserInfo(int uid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCommunityUserInfo(uid, listener);
        }
    }

    public void getUserCenterInfo(int uid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getUserCenterInfo(uid, listener);
        }
    }

    public void getUserForumList(int uid, int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getUserForumList(uid, page, pageCount, listener);
        }
    }

    public void getCommunityUserLikeList(int uid, int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCommunityUserLikeList(uid, page, pageCount, listener);
        }
    }
}
