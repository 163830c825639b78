package com.quavizo.app.core.data.repository.cloud;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.cloud.CloudCourseVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

/** Cloud hang-up: its tutorial and feedback on it. */
public class CloudRepository extends UserRepository {

    public void getCourseData(OnNetWorkListener callback) {
        request(api("cloud_course"), CloudCourseVo.class, callback);
    }

    public void submitFeedback(String content, OnNetWorkListener callback) {
        Map<String, String> map = api("cloud_feedback");
        map.put("content", content);
        request(map, BaseVo.class, callback);
    }
}
