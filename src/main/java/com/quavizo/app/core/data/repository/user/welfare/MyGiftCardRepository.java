package com.quavizo.app.core.data.repository.user.welfare;

import com.quavizo.app.core.data.model.welfare.MyCardListVo;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.data.repository.community.task.TaskRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

/** The signed-in user's gift cards. */
public class MyGiftCardRepository extends BaseRepository {

    public void loadGiftCards(int page, int pageSize, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("my_card_list");
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageSize));
        request(map, MyCardListVo.class, listener);
    }
}
