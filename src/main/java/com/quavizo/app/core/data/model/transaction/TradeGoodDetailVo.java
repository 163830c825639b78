package com.quavizo.app.core.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

import lombok.Getter;
import lombok.Setter;

/** One good's detail (goods_info). */
@Getter
@Setter
public class TradeGoodDetailVo extends BaseVo {
    private TradeGoodInfoVo data;
}
