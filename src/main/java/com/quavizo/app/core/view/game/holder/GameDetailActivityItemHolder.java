/*
 * Binds one row of a game's activity list, where each item is either a news or rebate entry (type
 * 1) or a menu shortcut (type 2). bindItem sets the row's margins, fills the title and content
 * text, and picks an action label and a row click handler from the entry's rebate_apply_type. The
 * action label always routes through onActivityClick, which repeats the same per-type dispatch and
 * sends menu items to onMenuItemClick. Every navigation needs fragment to be set, and does nothing
 * while it is null.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.detail.GameActivityVo;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.core.view.game.GameCommentRewardFragment;
import com.quavizo.app.core.view.game.GameCouponListFragment;
import com.quavizo.app.core.view.kefu.NewKefuCenterFragment;
import com.quavizo.app.core.view.strategy.DiscountStrategyFragment;
import com.quavizo.app.core.view.tryplay.TryGameTaskFragment;
import com.quavizo.app.model.UserInfoModel;
import com.quavizo.app.utils.CommonUtils;

/**
 * Item type is GameActivityVo.ItemBean, and getType() decides whether its news bean or its menu
 * bean is read.
 */
public class GameDetailActivityItemHolder extends AbsItemHolder<GameActivityVo.ItemBean, GameDetailActivityItemHolder.ViewHolder> {

    private float density = ScreenUtil.getDensity(context);

    public GameDetailActivityItemHolder(Context context) {
        super(context);
    }


    /**
     * Row handler for rebate_apply_type 2: it opens the news bean's url in the in-app browser, the
     * same way openNewsPage does for type 0.
     */
    private void openActivityUrl(GameActivityVo.ItemBean newslistBean, View v) {
        if (fragment != null) {
            BrowserActivity.open(fragment.getActivity(), newslistBean.getNewslistBean().getUrl());
        }
    }

    /**
     * Row handler for rebate_apply_type 3, which opens the customer service page.
     */
    private void openKefuCenter(View v) {
        if (fragment != null) {
            fragment.openPage(new NewKefuCenterFragment());
        }
    }

    /**
     * Handles taps on the action label. Type 1 items branch on rebate_apply_type (0 and 2 open the
     * url, 1 applies for the rebate, 3 opens customer service), type 2 items go to the menu
     * handler, and any other type does nothing.
     */
    private void onActivityClick(GameActivityVo.ItemBean dataBean, View v) {

        if (dataBean.getType() == 1) {
            if (dataBean.getNewslistBean() == null) return;

            // Any rebate_apply_type other than 0 to 3 falls through every branch, so the tap does
            // nothing.
            if (dataBean.getNewslistBean().getRebate_apply_type() == 0) {

                if (fragment != null) {
                    BrowserActivity.open(fragment.getActivity(), dataBean.getNewslistBean().getUrl());
                }

            } else if (dataBean.getNewslistBean().getRebate_apply_type() == 1) {

                // The rebate request needs a logged-in user, because the uid and token come from
                // the stored user info; if checkLogin() returns false, nothing opens.
                if (fragment != null && fragment.checkLogin()) {
                    UserInfoVo.DataBean userInfo = UserInfoModel.getInstance().getUserInfo();

                    String rebate_url = dataBean.getNewslistBean().getRebate_url();

                    // The rebate url is split on "#". uid and token are appended to the part
                    // before it, and the part after it is kept. For example, "h?a=1#/p" becomes
                    // "h?a=1&uid=5&token=t#/p". A url without "#" gets no fragment part, and
                    // a query string must already be present for the leading "&" to fit.
                    String[] rebate_urls = rebate_url.split("#");

                    // uid and token go in before the "#" part of the rebate url
                    rebate_url = dataBean.getNewslistBean().getRebate_url().split("#")[0] +
                            "&uid=" + userInfo.getUid() + "&token=" + userInfo.getToken()
                            + (rebate_urls.length > 1 ? "#" + rebate_urls[1] : "");

                    BrowserActivity.openWithOptions(fragment.getActivity(), rebate_url, true, "", "", false);
                }
            } else if (dataBean.getNewslistBean().getRebate_apply_type() == 2) {

                if (fragment != null) {
                    BrowserActivity.open(fragment.getActivity(), dataBean.getNewslistBean().getUrl());
                }
            } else if (dataBean.getNewslistBean().getRebate_apply_type() == 3) {

                if (fragment != null) {
                    fragment.openPage(new NewKefuCenterFragment());
                }
            }

        } else if (dataBean.getType() == 2) {

            // A menu item with no menu bean is ignored, as is any tap while fragment is null.
            if (dataBean.getMenuInfoBean() == null || fragment == null) return;

            onMenuItemClick(dataBean.getMenuInfoBean().getId(), dataBean);

        }
    }

    /**
     * Dispatches on the menu id rather than a list position. Ids 1 and 5 share the discount
     * strategy page, 3 opens the coupon list for the item's game id, 6 opens the trial task for
     * its tid, 7 opens comment rewards through openPage, and any other id does nothing.
     */
    private void onMenuItemClick(int pos, GameActivityVo.ItemBean item) {

        switch (pos) {
            case 1:
            case 5:
                if (fragment != null) {
                    fragment.start(new DiscountStrategyFragment());
                }
                break;
            case 3:
                if (fragment != null) {
                    fragment.start(GameCouponListFragment.newInstance(item.getGemeId()));
                }
                break;
            case 7:
                if (fragment != null) {
                    fragment.openPage(new GameCommentRewardFragment());
                }
                break;
            case 6:
                if (fragment != null) {
                    fragment.start(TryGameTaskFragment.newInstance(item.getTid()));
                }
                break;
        }
    }


    /**
     * Row handler for rebate_apply_type 0, which opens the news url.
     */
    private void openNewsPage(GameActivityVo.ItemBean newslistBean, View v) {
        if (fragment != null) {
            BrowserActivity.open(fragment.getActivity(), newslistBean.getNewslistBean().getUrl());
        }
    }

    /**
     * Row handler for rebate_apply_type 1. It reads the bean's getRebate_url() without a null
     * check, because it is only set on rows whose news bean was non-null.
     */
    private void applyRebate(GameActivityVo.ItemBean newslistBean, View v) {
        if (fragment != null && fragment.checkLogin()) {
            UserInfoVo.DataBean userInfo = UserInfoModel.getInstance().getUserInfo();

            String rebate_url = newslistBean.getNewslistBean().getRebate_url();

            // The url is rebuilt as in onActivityClick: uid and token go before the "#", and a
            // url without "#" gets no fragment part.
            String[] rebate_urls = rebate_url.split("#");

            // uid and token go in before the "#" part of the rebate url
            rebate_url = newslistBean.getNewslistBean().getRebate_url().split("#")[0] +
                    "&uid=" + userInfo.getUid() + "&token=" + userInfo.getToken()
                    + (rebate_urls.length > 1 ? "#" + rebate_urls[1] : "");

            BrowserActivity.openWithOptions(fragment.getActivity(), rebate_url, true, "", "", false);
        }
    }


    /**
     * Runs on every bind, including reuse of a recycled row, so every listener and label it sets
     * has to be set or cleared each time.
     */
    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull GameActivityVo.ItemBean item) {
        // The last row gets no bottom margin, while every other row gets a 10dp gap below it; both
        // keep 15dp on each side. The cast assumes the row's parent gives it RelativeLayout
        // params.
        if (holder.getLayoutPosition() == (itemCount - 1)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rootView.getLayoutParams();
            lp.setMargins(ScreenUtil.dp2px(context, 15f), 0,
                    ScreenUtil.dp2px(context, 15f), 0);
            holder.rootView.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rootView.getLayoutParams();
            lp.setMargins(ScreenUtil.dp2px(context, 15f), 0,
                    ScreenUtil.dp2px(context, 15f), ScreenUtil.dp2px(context, 10f));
            holder.rootView.setLayoutParams(lp);
        }

        // A reused row starts without the earlier item's row click and action label.
        holder.rootView.setOnClickListener(null);
        holder.actionView.setText("");
        holder.actionView.setBackground(null);
        // A type 1 item with a null news bean, or any type other than 1 or 2, keeps whatever title
        // and content text the view already held.
        if (item.getType() == 1) {
            GameInfoVo.NewslistBean newslistBean = item.getNewslistBean();
            if (newslistBean != null) {

                holder.titleView.setText(newslistBean.getTitle());
                // Appending "000" turns a seconds timestamp string into milliseconds, so
                // "1700000000" becomes 1700000000000. A non-numeric string makes Long.parseLong
                // throw. This publish time is then always replaced by one of the four branches
                // below.
                holder.contentView.setText(CommonUtils.formatTime(Long.parseLong(newslistBean.getFabutime() + "000"), "yyyy-MM-dd HH:mm"));

                // "0" marks an unset begin or end time. With both set the label shows a range,
                // with only a begin it shows a start date, with only an end it shows a deadline,
                // and with neither it shows an ongoing notice.
                if (!"0".equals(newslistBean.getBegintime()) && !"0".equals(newslistBean.getEndtime())) {
                    holder.contentView.setText("限时活动：" + CommonUtils.formatTime(Long.parseLong(newslistBean.getBegintime() + "000"), "MM月dd日") + "-" + CommonUtils.formatTime(Long.parseLong(newslistBean.getEndtime() + "000"), "MM月dd日"));
                } else if (!"0".equals(newslistBean.getBegintime()) && "0".equals(newslistBean.getEndtime())) {
                    holder.contentView.setText("长期活动：" + CommonUtils.formatTime(Long.parseLong(newslistBean.getBegintime() + "000"), "MM月dd日") + "起");
                } else if ("0".equals(newslistBean.getBegintime()) && !"0".equals(newslistBean.getEndtime())) {
                    holder.contentView.setText("限时活动：截至" + CommonUtils.formatTime(Long.parseLong(newslistBean.getEndtime() + "000"), "MM月dd日"));
                } else {
                    holder.contentView.setText("长期活动：进行中");
                }

                // The tag is shown only when is_newest is exactly 1.
                holder.tagView.setVisibility(newslistBean.getIs_newest() == 1 ? View.VISIBLE : View.GONE);
                // Each known rebate_apply_type gets its own label text and row handler. Any other
                // value leaves the label blank and the row click cleared, as the reset above set
                // them.
                if (newslistBean.getRebate_apply_type() == 0) {
                    holder.actionView.setText("查看");
                    holder.actionView.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.actionView.setBackgroundResource(R.drawable.shape_55c0fe_5571fe_big_radius);
                    holder.rootView.setOnClickListener(v -> openNewsPage(item, v));
                } else if (newslistBean.getRebate_apply_type() == 1) {
                    holder.actionView.setText("申请");
                    holder.actionView.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.actionView.setBackgroundResource(R.drawable.shape_55c0fe_5571fe_big_radius);
                    holder.rootView.setOnClickListener(v -> applyRebate(item, v));
                } else if (newslistBean.getRebate_apply_type() == 2) {
                    holder.actionView.setText("自动发放");
                    holder.actionView.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.actionView.setBackgroundResource(R.drawable.shape_55c0fe_5571fe_big_radius);
                    holder.rootView.setOnClickListener(v -> openActivityUrl(item, v));
                } else if (newslistBean.getRebate_apply_type() == 3) {
                    holder.actionView.setText("联系客服");
                    holder.actionView.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.actionView.setBackgroundResource(R.drawable.shape_55c0fe_5571fe_big_radius);
                    holder.rootView.setOnClickListener(v -> openKefuCenter(v));
                }

                // Items whose news_status is "strategy" hide the whole content block, so their
                // time label is not shown.
                if ("strategy".equals(newslistBean.getNews_status())) {
                    holder.contentLayout.setVisibility(View.GONE);
                } else {
                    holder.contentLayout.setVisibility(View.VISIBLE);
                }
            }

        } else if (item.getType() == 2) {
            // Menu items fill only the title and content from the menu bean's tag and message;
            // they get no row click, and the action label stays blank.
            GameActivityVo.TopMenuInfoBean menuInfoBean = item.getMenuInfoBean();
            if (menuInfoBean != null) {
                holder.titleView.setText(menuInfoBean.getTag());
                holder.contentView.setText(menuInfoBean.getMessage());
            }
        }


        // Set last and for every item type, so tapping the label always goes through
        // onActivityClick whatever the row click was set to.
        holder.actionView.setOnClickListener(v -> onActivityClick(item, v));
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // The ids looked up in ViewHolder must exist in this layout, or the lookups return null
        // and bindItem fails.
        return R.layout.item_game_detail_item_activity_list;
    }

    /**
     * Finds the row's views once when it is built, so each bind reuses them without searching
     * again; rootView carries both the margins and the row click.
     */
    public class ViewHolder extends AbsHolder {

        private TextView titleView;
        private TextView tagView;
        private TextView contentView;
        private TextView actionView;
        private LinearLayout rootView;
        private LinearLayout contentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_activity_name);
            tagView = itemView.findViewById(R.id.tv_activity_tag);
            contentView = itemView.findViewById(R.id.tv_activity_content);
            actionView = itemView.findViewById(R.id.tv_activity_action);
            rootView = itemView.findViewById(R.id.ll_rootView);
            contentLayout = itemView.findViewById(R.id.ll_activi_content);
        }
    }
}
