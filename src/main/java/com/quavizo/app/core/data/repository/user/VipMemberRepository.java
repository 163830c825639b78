package com.quavizo.app.core.data.repository.user;

import com.quavizo.app.core.data.model.user.MoneyCardChangeVo;
import com.quavizo.app.core.data.model.user.MoneyCardOrderVo;
import com.quavizo.app.core.data.model.user.SuperVipMemberInfoVo;
import com.quavizo.app.core.inner.OnNetWorkListener;

/** The saving card: the cards on sale, its orders and its changes. */
public class VipMemberRepository extends UserRepository {

    public void getProvinceCardInfo(OnNetWorkListener callback) {
        request(api("province_card_info"), SuperVipMemberInfoVo.class, callback);
    }

    public void getProvinceCardRecord(OnNetWorkListener callback) {
        request(api("province_card_order_list"), MoneyCardOrderVo.class, callback);
    }

    public void getProvinceCardRecordChange(OnNetWorkListener callback) {
        request(api("province_card_change_list"), MoneyCardChangeVo.class, callback);
    }
}
