package com.quavizo.app.core.data.model.game.new0809;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.game.new0809.item.CommonStyle1DataBeanVo;
import com.quavizo.app.core.data.model.game.new0809.item.IconMenuVo;
import com.quavizo.app.core.data.model.game.new0809.item.LunboGameDataBeanVo;
import com.quavizo.app.core.view.main.new0809.creator.MainPageTuiJianCreator;

import java.util.List;

/** The home "recommend" page: its modules, top to bottom. */
public class MainCommonDataVo extends BaseVo {
    public DataBean data;

    public static class DataBean {
        public LunboGameDataBeanVo lunbo;
        public BannerListVo banner;
        public IconMenuVo icon_menu;
        public List<CommonStyle1DataBeanVo> style_list;
        public MainPageTuiJianCreator.TabInfoListVo tab_info;
    }
}
