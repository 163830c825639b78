package com.quavizo.app.core.data.repository.community.task;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.data.model.community.task.TaskSignInfoVo;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;
import java.util.TreeMap;

/**
 * The signed-in user's daily sign-in.
 */
public class TaskRepository extends BaseRepository {

    /** A request for the signed-in user (createPostData adds the user). */
    public static Map<String, String> userMap(String api) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", api);
        return map;
    }

    public void getSignData(OnNetWorkListener callback) {
        request(userMap("sign_info"), TaskSignInfoVo.class, callback);
    }

    public void userSign(OnNetWorkListener callback) {
        request(userMap("user_sign"), BaseVo.class, callback);
    }

    public void getUserCenterInfo(OnNetWorkListener callback) {
        request(userMap("community_user_center"), NewUserCenterVo.class, callback);
    }
}
