package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.tryplay.TryGameItemVo;

import java.util.List;

import lombok.Getter;

/** The try-play block of a page: a title and its trials. */
@Getter
public class MainPageTryGameVo {
    private String title;
    private List<TryGameItemVo.DataBean> infoVoList;
}
