package com.quavizo.app.core.data.repository.user;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.user.CurrencyListVo;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.data.model.user.UserVipCountListVo;
import com.quavizo.app.core.data.model.user.newvip.DayRrewardListInfoVo;
import com.quavizo.app.core.data.model.user.newvip.SuperUserInfoVo;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;
import java.util.TreeMap;

/** The user's own records: coins, VIP growth value, the VIP page and its coupons, the VIP's seven-day
 * rewards, the real name. */
public class UserRepository extends BaseRepository {

    public void getCurrencyList(int type, OnNetWorkListener callback) {
        Map<String, String> map = api("user_currency_list");
        map.put("type", String.valueOf(type));
        request(map, CurrencyListVo.class, callback);
    }

    public void loadGrowthValueList(int page, int pageCount, OnNetWorkListener callback) {
        Map<String, String> map = api("vip_growth_list");
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));
        request(map, UserVipCountListVo.class, callback);
    }

    public void getSuperDayRewardList(OnNetWorkListener callback) {
        request(api("vip_day_reward_list"), DayRrewardListInfoVo.class, callback);
    }

    public void saveCertification(String realName, String idCard, OnNetWorkListener callback) {
        Map<String, String> map = api("user_certification");
        map.put("real_name", realName);
        map.put("idcard", idCard);
        request(map, UserInfoVo.class, callback);
    }

    public void getSuperUserInfo(OnNetWorkListener callback) {
        request(api("vip_info"), SuperUserInfoVo.class, callback);
    }

    public void getCoupon(int couponId, OnNetWorkListener callback) {
        Map<String, String> map = api("vip_get_coupon");
        map.put("coupon_id", String.valueOf(couponId));
        request(map, BaseVo.class, callback);
    }

    protected static Map<String, String> api(String api) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", api);
        return map;
    }
}
