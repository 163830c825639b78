package com.quavizo.app.core.data.repository.cloud;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.cloud.CloudCourseVo;
import com.quavizo.app.core.data.model.game.VeTokenVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

/** Cloud hang-up: its tutorial and feedback on it; a cloud game's session token, starting and stopping the hang-up. */
public class CloudRepository extends UserRepository {

    public void getCourseData(OnNetWorkListener callback) {
        request(api("cloud_course"), CloudCourseVo.class, callback);
    }

    public void getVeToken(String gid, OnNetWorkListener callback) {
        Map<String, String> map = api("cloud_ve_token");
        map.put("gid", gid);
        request(map, VeTokenVo.class, callback);
    }

    public void startHangup(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = api("cloud_start_hangup");
        map.putAll(params);
        request(map, BaseVo.class, callback);
    }

    public void stopCloudGame(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = api("cloud_stop_game");
        map.putAll(params);
        request(map, BaseVo.class, callback);
    }

    public void submitFeedback(String content, OnNetWorkListener callback) {
        Map<String, String> map = api("cloud_feedback");
        map.put("content", content);
        request(map, BaseVo.class, callback);
    }
}
