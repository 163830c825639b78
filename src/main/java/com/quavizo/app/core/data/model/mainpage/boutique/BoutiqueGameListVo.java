package com.quavizo.app.core.data.model.mainpage.boutique;

import java.util.List;

import lombok.Getter;

/** A row of boutique games of a game type. */
@Getter
public class BoutiqueGameListVo {
    private int game_type;
    private List<BoutiqueGameVo> data;
}
