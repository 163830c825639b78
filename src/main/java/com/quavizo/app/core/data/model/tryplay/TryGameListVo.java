package com.quavizo.app.core.data.model.tryplay;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;

/** The try-play trials. */
@Getter
public class TryGameListVo extends BaseVo {
    private List<TryGameItemVo.DataBean> data;
}
