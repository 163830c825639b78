package com.quavizo.app.core.data.repository.kefu;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.kefu.KefuInfoDataVo;
import com.quavizo.app.core.data.model.kefu.QuestionListVo;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;
import java.util.TreeMap;

/** Customer-service requests: the service centre's contacts and question types, the questions of one type, feedback. */
public class KefuRepository extends BaseRepository {

    public void getKefuInfo(OnNetWorkListener callback) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "kefu_info");
        request(map, KefuInfoDataVo.class, callback);
    }

    public void getQuestionList(int id, OnNetWorkListener callback) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "kefu_question_list");
        map.put("id", String.valueOf(id));
        request(map, QuestionListVo.class, callback);
    }

    public void submitFeedback(String content, String contact, OnNetWorkListener callback) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "kefu_feedback");
        map.put("content", content);
        map.put("contact", contact);
        request(map, BaseVo.class, callback);
    }
}
