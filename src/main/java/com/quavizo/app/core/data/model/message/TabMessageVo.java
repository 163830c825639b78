package com.quavizo.app.core.data.model.message;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A message category row: its icon, title, latest message, unread count and whether the count shows. */
@Getter
@AllArgsConstructor
public class TabMessageVo {
    private int iconRes;
    private String title;
    private String subTitle;
    private int unReadCount;
    private int isShowUnReadCount;
}
