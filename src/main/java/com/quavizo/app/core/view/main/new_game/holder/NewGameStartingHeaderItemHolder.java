/*
 * Builds the header row for new game launches, with one card per game in the bound list. bindData
 * clears the row's container and adds a card from createGameView for each entry. createGameView
 * fills in the game's icon, name, suffix, labels, player count and launch date. It then adds one
 * coupon view per coupon, built by createCouponView, and each label view comes from
 * createLabelView. Taps on the game area go to the host fragment's game detail screen. Taps on a
 * coupon's draw button go to a NewGameStartingFragment found through a view tag, which
 * initFragment reads into subFragment.
 */
package com.quavizo.app.core.view.main.new_game.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.coupon.GameCouponsListVo;
import com.quavizo.app.core.data.model.new_game.NewGameStartingHeaderVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.view.main.new_game.NewGameStartingFragment;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.utils.CommonUtils;

import java.util.List;

/**
 * @description 新游首游头部
 */
public class NewGameStartingHeaderItemHolder extends AbsItemHolder<NewGameStartingHeaderVo, NewGameStartingHeaderItemHolder.ViewHolder> {

    /**
     * Set only in initFragment, from the item view's tag_sub_fragment tag. It is read only when a
     * coupon draw button is clicked.
     */
    private BaseFragment subFragment;

    public NewGameStartingHeaderItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return com.tsyuleqeq.btgame.R.layout.item_new_game_starting_header;
    }

    public class ViewHolder extends AbsHolder {
        private TextView titleView;
        private LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) findViewById(R.id.tv_title);
            container = (LinearLayout) findViewById(com.tsyuleqeq.btgame.R.id.ll_container);
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull NewGameStartingHeaderVo itemVo) {
        //添加动态生成的新游内容
        int size = itemVo.getList().size();
        // A recycled holder still holds the cards from its last bind. Without this clear, each
        // rebind would append another full set.
        holder.container.removeAllViews();
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The right gap is 8dp turned into pixels. For example, density 2.0 gives 16px and
            // density 3.0 gives 24px. The last card also gets this margin.
            params.setMargins(0, 0, (int) (ScreenUtil.getScreenDensity(context) * 8), 0);
            holder.container.addView(createGameView(itemVo.getList().get(i)), params);
        }
    }

    private View createGameView(GameCouponsListVo.DataBean bean) {
        // The card is inflated with no parent. Its real layout params come from the addView call
        // in bindData.
        View gameView = LayoutInflater.from(context).inflate(com.tsyuleqeq.btgame.R.layout.item_new_game_starting_header_item_vouchers, null);

        LinearLayout ll_game_info = gameView.findViewById(com.tsyuleqeq.btgame.R.id.ll_game_info);
        ImageView iv_game_icon = gameView.findViewById(com.tsyuleqeq.btgame.R.id.iv_game_icon);
        TextView tv_game_name = gameView.findViewById(com.tsyuleqeq.btgame.R.id.tv_game_name);
        TextView tv_game_suffix = gameView.findViewById(com.tsyuleqeq.btgame.R.id.tv_game_suffix);
        LinearLayout ll_game_tag_container = gameView.findViewById(com.tsyuleqeq.btgame.R.id.ll_game_tag_container);
        LinearLayout ll_voucher_container = gameView.findViewById(com.tsyuleqeq.btgame.R.id.ll_voucher_container);
        TextView tv_game_play_count = gameView.findViewById(com.tsyuleqeq.btgame.R.id.tv_game_play_count);
        TextView tv_game_online_time = gameView.findViewById(com.tsyuleqeq.btgame.R.id.tv_game_online_time);

        // The card is freshly inflated, so this clear only removes tag views that the layout
        // itself declares.
        ll_game_tag_container.removeAllViews();

        final GameInfoVo gameInfo = bean.getGameinfo();
        // The suffix view shows only for a non-empty alternate name. A null or "" name hides it
        // with GONE, so it takes up no space.
        if (!TextUtils.isEmpty(gameInfo.getOtherGameName())) {
            tv_game_suffix.setVisibility(View.VISIBLE);
            tv_game_suffix.setText(gameInfo.getOtherGameName());
        } else {
            tv_game_suffix.setVisibility(View.GONE);
        }
        GlideUtils.loadRoundImageDefault(context, gameInfo.getGameicon(), iv_game_icon);
        final int game_id = gameInfo.getGameid();
        tv_game_name.setText(gameInfo.getGamename());
        //游戏标签
        for (int i = 0; i < gameInfo.getGame_labels().size(); i++) {
            final List<GameInfoVo.GameLabelsBean> labelsVoList = gameInfo.getGame_labels();
            View labelView = createLabelView(labelsVoList.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 0, (int) (ScreenUtil.getScreenDensity(context) * 6), 0);
            ll_game_tag_container.addView(labelView, params);
        }
        //游玩人数
        tv_game_play_count.setText(CommonUtils.formatPlayCount(gameInfo.getPlay_count()) + "人在玩");
        //上线时间
        tv_game_online_time.setText(CommonUtils.formatTimeStamp(gameInfo.getAppointment_begintime() * 1000L, "MM月dd日上线"));

        // gameInfo is final and captured here, so each card's click opens its own game.
        ll_game_info.setOnClickListener(v -> onGameClick(gameInfo, v));

        List<GameCouponsListVo.CouponVo> voucherList = bean.getCoupon_list();
        ll_voucher_container.removeAllViews();
        // With a null or empty coupon list, the voucher row stays empty after the clear above.
        if (voucherList != null && !voucherList.isEmpty()) {
            for (int i = 0, len = voucherList.size(); i < len; i++) {
                final GameCouponsListVo.CouponVo voucherVo = voucherList.get(i);
                View vocherView = createCouponView(voucherVo, game_id);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Only even positions get the 6dp right gap, and odd ones get 0. So with 4
                // coupons, indexes 0 and 2 have a gap after them and indexes 1 and 3 do not, which
                // places them in pairs.
                params.setMargins(0, 0, i % 2 == 0 ? (int) (ScreenUtil.getScreenDensity(context) * 6) : 0, 0);
                ll_voucher_container.addView(vocherView, params);
            }
        }
        return gameView;
    }

    private View createCouponView(GameCouponsListVo.CouponVo vo, final int game_id) {
        View couponView = LayoutInflater.from(context).inflate(com.tsyuleqeq.btgame.R.layout.item_new_game_vouchers, null);

        TextView tv_count_voucher = couponView.findViewById(com.tsyuleqeq.btgame.R.id.tv_count_voucher);
        TextView tv_count_condition = couponView.findViewById(com.tsyuleqeq.btgame.R.id.tv_count_condition);
        TextView tv_count_left = couponView.findViewById(com.tsyuleqeq.btgame.R.id.tv_count_left);
        TextView tv_draw_voucher = couponView.findViewById(com.tsyuleqeq.btgame.R.id.tv_draw_voucher);

        tv_count_voucher.setText(String.valueOf(vo.getAmount()));
        tv_count_left.setText(vo.getRemain_days());
        tv_count_condition.setText(vo.getCoupon_name());

        // The draw button gets a white oval background. This is done in code and is not shared
        // between coupon views.
        GradientDrawable drawable = new GradientDrawable();//创建drawable

        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(ContextCompat.getColor(context, R.color.white));

        tv_draw_voucher.setBackground(drawable);

        // Status picks the look of the coupon. A value of 1 is drawable and keeps the button
        // enabled. Values 10 and -1 are both shown as done and disable the button. Any other
        // status keeps the layout's default background and text, and leaves the enabled state
        // unchanged.
        if (vo.getStatus() == 1) {
            couponView.setBackgroundResource(com.tsyuleqeq.btgame.R.mipmap.img_new_game_voucher_normal);
            tv_draw_voucher.setTextColor(ContextCompat.getColor(context, com.tsyuleqeq.btgame.R.color.color_f64e4e));
            tv_draw_voucher.setText("立即\n领取");
            tv_draw_voucher.setEnabled(true);
        } else if (vo.getStatus() == 10) {
            couponView.setBackgroundResource(com.tsyuleqeq.btgame.R.mipmap.img_new_game_voucher_selected);
            tv_draw_voucher.setTextColor(ContextCompat.getColor(context, com.tsyuleqeq.btgame.R.color.color_9b9b9b));
            tv_draw_voucher.setText("已领取");
            tv_draw_voucher.setEnabled(false);
        } else if (vo.getStatus() == -1) {
            couponView.setBackgroundResource(com.tsyuleqeq.btgame.R.mipmap.img_new_game_voucher_selected);
            tv_draw_voucher.setTextColor(ContextCompat.getColor(context, com.tsyuleqeq.btgame.R.color.color_9b9b9b));
            tv_draw_voucher.setText("已领完");
            tv_draw_voucher.setEnabled(false);
        }
        // The listener is set for every status. A disabled button does not deliver clicks, though,
        // so only enabled buttons reach onCouponDrawClick.
        tv_draw_voucher.setOnClickListener(v -> onCouponDrawClick(vo, game_id, v));
        return couponView;
    }

    private View createLabelView(GameInfoVo.GameLabelsBean bean) {
        TextView textView = new TextView(context);
        //文字颜色
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);

        textView.setText(bean.getLabel_name());
        textView.setTextColor(ContextCompat.getColor(context, com.tsyuleqeq.btgame.R.color.color_232323));

        float density = ScreenUtil.getScreenDensity(context);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // The radius is 4dp in pixels, so density 3.0 gives 12px.
        float radius = 4 * density;
        int stockWidth = (int) (1 * density);
        gradientDrawable.setStroke(stockWidth, ContextCompat.getColor(context, com.tsyuleqeq.btgame.R.color.color_9b9b9b));
        // The array holds x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. Only the top-right and bottom-left corners are rounded.
        gradientDrawable.setCornerRadii(new float[]{0, 0, radius, radius, 0, 0, radius, radius});
        //设置padding
        int paddingLR = (int) (6 * density);
        int paddingTB = (int) (2 * density);
        textView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);

        textView.setBackground(gradientDrawable);
        // The text size is 10sp, so it scales with the user's font size setting and not only with
        // density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int) (20 * density)
                );
        textView.setLayoutParams(layoutParams);

        return textView;
    }

    private void onGameClick(GameInfoVo vo, View v) {
        // The field is copied into a local before the null check. Without a host fragment, the tap
        // is ignored.
        BaseFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.goGameDetail(vo.getGameid(), vo.getGame_type());
        }
    }

    private void onCouponDrawClick(GameCouponsListVo.CouponVo vo, int game_id, View v) {
        BaseFragment subFragment = this.subFragment;
        // The draw request is passed on only when the tagged fragment is a
        // NewGameStartingFragment. It carries the coupon id and the game id captured when the card
        // was built. Any other tag value, or none, makes the click do nothing.
        if (subFragment != null && subFragment instanceof NewGameStartingFragment) {
            ((NewGameStartingFragment) subFragment).drawCoupon(vo.getCoupon_id(), game_id);
        }
    }

    @Override
    protected void initFragment(View itemView) {
        // The base setup runs first. Then the sub fragment is read from the item view's tag. A
        // missing tag, or one that is not a BaseFragment, leaves it null or fails the cast.
        super.initFragment(itemView);
        subFragment = (BaseFragment) itemView.getTag(com.tsyuleqeq.btgame.R.id.tag_sub_fragment);
    }
}
