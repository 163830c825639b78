package com.quavizo.app.core.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A page of goods: those on sale, or the user's trade records. */
@Getter
@Setter
public class TradeGoodListVo extends BaseVo {
    private List<TradeGoodInfoVo> data;
}
