package com.quavizo.app.core.data.model.new_game;

import com.quavizo.app.core.data.model.game.coupon.GameCouponsListVo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The head of the new-games list: the new games with their coupons. */
@Getter
@AllArgsConstructor
public class NewGameStartingHeaderVo {
    private List<GameCouponsListVo.DataBean> list;
}
