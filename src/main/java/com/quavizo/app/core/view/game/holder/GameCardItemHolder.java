/*
 * Binds a game's gift-card section. bindItem gives the inner list a fresh CardListAdapter, or an
 * EmptyAdapter with one placeholder image when there are no cards. updateCardList then fills that
 * adapter with either the first three cards or all of them, depending on the expanded flag, and
 * tapping the more row flips the flag and refills the list. Each card row has a claim button whose
 * label and colours depend on stock; after login and user-state checks it asks the hosting
 * fragment to claim or 淘号 the card. The detail link opens a dialog built by showCardDetail.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.adapter.abs.EmptyAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.detail.GameCardListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.utilcode.ScreenUtils;
import com.quavizo.app.core.tool.utilcode.SizeUtils;
import com.quavizo.app.core.ui.dialog.CustomDialog;
import com.quavizo.app.core.view.game.GameDetailInfoFragment;
import com.quavizo.app.core.view.user.welfare.MyCardListFragment;

import java.util.ArrayList;
import java.util.List;

public class GameCardItemHolder extends AbsItemHolder<GameCardListVo, GameCardItemHolder.ViewHolder> {

    /**
     * Screen density, read once in the constructor; card rows multiply their corner and stroke
     * sizes by it to get pixels.
     */
    private float density;
    //true 展开显示，false 收起显示
    private boolean expanded = false;

    /**
     * Adapter from the latest bindItem call; updateCardList fills this field rather than
     * bindItem's local variable, so bindItem assigns it before calling updateCardList.
     */
    CardListAdapter cardAdapter;

    public GameCardItemHolder(Context context) {
        super(context);
        density = ScreenUtil.getScreenDensity(context);
    }
    
    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_detail_card;
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull GameCardListVo item) {
        // A new layout manager and adapter are created on every bind, so no card rows from a
        // previous item stay in a recycled view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        // The inner list does not take part in nested scrolling, so scrolling is left to the outer
        // page.
        holder.giftRecyclerView.setNestedScrollingEnabled(false);
        holder.giftRecyclerView.setLayoutManager(linearLayoutManager);

        List<GameInfoVo.CardlistBean> list = new ArrayList<>();
        // Starts empty; updateCardList adds the visible cards afterwards.
        CardListAdapter cardAdapter = new CardListAdapter(context, list);
        holder.giftRecyclerView.setAdapter(cardAdapter);
        this.cardAdapter = cardAdapter;

        // With no cards, an EmptyAdapter with one placeholder replaces the card adapter, the more
        // row gets no click listener and expanded keeps its previous value.
        if (item == null || item.getCardlist() == null || item.getCardlist().isEmpty()) {
            List<EmptyDataVo> emptyDataVoList = new ArrayList<EmptyDataVo>();
            emptyDataVoList.add(new EmptyDataVo(R.mipmap.img_empty_data_2));
            holder.giftRecyclerView.setAdapter(new EmptyAdapter(context, emptyDataVoList));
        } else {

            holder.moreLayout.setOnClickListener(view -> {
                toggleExpanded(holder, item, view);
            });
            // Collapse before filling, so a newly bound item shows at most three cards.
            expanded = false;
            updateCardList(holder, item);
        }

        // The my-cards link is wired in both branches. The more row is then hidden when the list
        // is null or has three or fewer cards, because collapsed and expanded would show the same
        // rows; for example, 5 cards leave it visible and 3 hide it.
        holder.userGiftText.setOnClickListener(this::openMyCardList);

        //游戏礼包默认有3条数据
        holder.moreLayout.setVisibility(item.getCardlist() == null || item.getCardlist().size() <= 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Flips expanded and refills the adapter, so repeated taps alternate between the first three
     * cards and all cards.
     */
    private void toggleExpanded(ViewHolder holder, @NonNull GameCardListVo item, View view) {
        expanded = !expanded;
        updateCardList(holder, item);
    }

    private void openMyCardList(View view) {
        // The user's card list opens only when a fragment is attached and checkLogin passes;
        // otherwise the tap does nothing here.
        if (fragment != null && fragment.checkLogin()) {
            fragment.start(new MyCardListFragment());
        }
    }

    /**
     * Dismisses only a dialog that is still showing, so a second close tap does nothing.
     */
    private static void dismissDialog(final CustomDialog dia, View v) {
        if (dia != null && dia.isShowing()) {
            dia.dismiss();
        }
    }

    /**
     * Builds a new dialog from a fresh layout on each call, sized to the screen width minus 28 dp,
     * and fills it from cardlistBean. Outside taps do not close it, so the close text is the way
     * out.
     */
    public void showCardDetail(GameInfoVo.CardlistBean cardlistBean) {
        CustomDialog customDialog = new CustomDialog(context,
                LayoutInflater.from(context).inflate(R.layout.layout_dialog_card_detail, null),
                ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context,28),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        customDialog.setCanceledOnTouchOutside(false);

        TextView tvContent = customDialog.findViewById(R.id.tv_gift_content);
        TextView tvUsage = customDialog.findViewById(R.id.tv_gift_usage);
        TextView tvTime = customDialog.findViewById(R.id.tv_gift_time);
        TextView tvRequirement = customDialog.findViewById(R.id.tv_gift_requirement);
        LinearLayout llRequirement = customDialog.findViewById(R.id.ll_gift_requirement);
        TextView tvClose = customDialog.findViewById(R.id.tv_close);

        tvClose.setOnClickListener(tempView -> dismissDialog(customDialog, tempView));

        //是否显示充值要求
        if (cardlistBean.isRechargeGift()) {
            // The requirement row appears only for recharge gifts and is hidden otherwise.
            llRequirement.setVisibility(View.VISIBLE);
            tvRequirement.setText(cardlistBean.getGiftRequirement());
        } else {
            llRequirement.setVisibility(View.GONE);
        }

        tvContent.setText(cardlistBean.getCardcontent());
        // Empty or null usage falls back to a fixed hint telling the user to redeem the card in
        // the game.
        if (!TextUtils.isEmpty(cardlistBean.getCardusage())) {
            tvUsage.setText(cardlistBean.getCardusage());
        } else {
            tvUsage.setText("请在游戏内兑换使用");
        }

        // Empty validity falls back to a fixed "unlimited" text.
        if (!TextUtils.isEmpty(cardlistBean.getYouxiaoqi())) {
            tvTime.setText(cardlistBean.getYouxiaoqi());
        } else {
            tvTime.setText("无限制");
        }
        customDialog.show();
    }

    /**
     * Inner and non-static, so rows read density, context and fragment from the enclosing holder.
     */
    class CardListAdapter extends AbsAdapter<GameInfoVo.CardlistBean> {

        public CardListAdapter(Context context, List<GameInfoVo.CardlistBean> list) {
            super(context, list);
        }

        @Override
        public AbsViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_game_list_card;
        }

        @Override
        public void onBindViewHolder3(RecyclerView.ViewHolder holder, final GameInfoVo.CardlistBean item, final int position) {
            // The cast holds because this adapter's createViewHolder returns its own ViewHolder.
            ViewHolder viewHolder = (ViewHolder) holder;
            // 名称
            viewHolder.gameName.setText(item.getCardname());
            // Set on every bind; setFlags replaces all of the paint's flags with the underline
            // flag alone.
            viewHolder.detailButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.contentText.setText(item.getCardcontent());
            // Stock decides the button: 0 shows 淘号 in grey, and any other value shows 领取 in
            // orange. The same value is captured for the click handler.
            int kucun = item.getCardkucun();
            viewHolder.leftCount.setText(String.valueOf(kucun));
            GradientDrawable buttonBackground;
            // A new background on each bind; for example, density 3 gives a 15 px corner and a 3
            // px stroke, while at density 1.5 the int cast truncates the stroke to 1 px.
            buttonBackground = new GradientDrawable();
            buttonBackground.setCornerRadius(5 * density);

            if (kucun == 0) {
                // 如果礼包剩余次数为0次，更改文字
                viewHolder.receiveButton.setText("淘号");
                // 改变颜色
                buttonBackground.setStroke((int) (1 * density), ContextCompat.getColor(context, R.color.color_cccccc));
                viewHolder.receiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_cccccc));
            } else {
                viewHolder.receiveButton.setText("领取");
                // 改变颜色
                buttonBackground.setStroke((int) (1 * density), ContextCompat.getColor(context, R.color.color_ff8f19));
                viewHolder.receiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_ff8f19));
            }
            viewHolder.receiveButton.setBackground(buttonBackground);

            // Type 1 hides both extra buttons. Type 2 also hides them but styles the recharge text
            // with a red outline, a 4-unit corner and the item's label. Other types keep whatever
            // visibility the layout or an earlier bind left.
            if (item.getCard_type() == 1) {
                viewHolder.detailButton.setVisibility(View.GONE);
                viewHolder.rechargeButton.setVisibility(View.GONE);
            } else if (item.getCard_type() == 2) {
                //充值礼包
                viewHolder.detailButton.setVisibility(View.GONE);
                viewHolder.rechargeButton.setVisibility(View.GONE);
                GradientDrawable rechargeButtonBackground = new GradientDrawable();
                rechargeButtonBackground.setCornerRadius(4 * density);
                rechargeButtonBackground.setStroke((int) (1 * density), ContextCompat.getColor(context, R.color.color_ff6c6c));
                viewHolder.rechargeButton.setTextColor(ContextCompat.getColor(context, R.color.color_ff6c6c));
                viewHolder.rechargeButton.setBackground(rechargeButtonBackground);
                viewHolder.rechargeButton.setText(item.getLabel());
            }

            // Listeners are reassigned on every bind, so a recycled row acts on its current item.
            viewHolder.detailButton.setOnClickListener(view -> {
                onDetailClick(item, view);
            });

            viewHolder.receiveButton.setOnClickListener(view -> {
                onReceiveClick(kucun, item, view);
            });

        }

        /**
         * Needs an attached fragment, a passing login check and a passing checkUserState. The
         * fragment must be a GameDetailInfoFragment for the cast to succeed. Zero stock calls
         * taoCard and any other stock calls receiveCard, both with the card id.
         */
        private void onReceiveClick(int kucun, GameInfoVo.CardlistBean item, View view) {
            if (fragment != null && fragment.checkLogin()) {
                if (fragment.checkUserState()) {
                    if (kucun == 0) {
                        // 库存为0时淘号
                        ((GameDetailInfoFragment) fragment).taoCard(item.getCardid());
                    } else {
                        ((GameDetailInfoFragment) fragment).receiveCard(item.getCardid());
                    }
                }
            }
        }

        private void onDetailClick(GameInfoVo.CardlistBean cardlistBean, View view) {
            showCardDetail(cardlistBean);
        }

        /**
         * Looks up the row's views once per inflated row.
         */
        class ViewHolder extends AbsAdapter.AbsViewHolder {

            private TextView gameName;
            private TextView leftCount;
            private TextView detailButton;
            private TextView rechargeButton;
            private TextView receiveButton;
            private TextView contentText;

            public ViewHolder(View itemView) {
                super(itemView);
                gameName = (TextView) findView(R.id.tv_game_name);
                leftCount = (TextView) findView(R.id.tv_game_card_left);
                detailButton = (TextView) findView(R.id.tv_card_detail);
                rechargeButton = (TextView) findView(R.id.tv_card_recharge);
                receiveButton = (TextView) findView(R.id.tv_receive);
                contentText = (TextView) findView(R.id.tv_card_content);
            }
        }

    }

    /**
     * Returns early when there are no cards, and does nothing when cardAdapter is null. Collapsed
     * shows the first three cards, so 7 cards give subList(0, 3); expanded shows them all, and the
     * more text and arrow switch to match. If moreText or moreIcon is missing, the adapter is
     * cleared and left empty.
     */
    private void updateCardList(ViewHolder holder, GameCardListVo item) {
        if (item.getCardlist() == null || item.getCardlist().isEmpty()) {
            return;
        }
        List<GameInfoVo.CardlistBean> cardlistBeanList = new ArrayList<>();
        if (cardAdapter != null) {
            cardAdapter.clear();
            if (holder.moreText != null && holder.moreIcon != null) {
                if (!expanded) {
                    holder.moreText.setText("查看全部礼包");
                    holder.moreIcon.setImageResource(R.mipmap.ic_game_detail_more_txt_down);
                    //游戏礼包默认有3条数据
                    if (item.getCardlist().size() > 3) {
                        // The sublist's elements are copied into a new list before being handed to
                        // the adapter.
                        cardlistBeanList.addAll(item.getCardlist().subList(0, 3));
                    } else {
                        cardlistBeanList.addAll(item.getCardlist());
                    }
                } else {
                    holder.moreText.setText("收起");
                    holder.moreIcon.setImageResource(R.mipmap.ic_game_detail_more_txt_up);
                    cardlistBeanList.addAll(item.getCardlist());
                }
            }

            cardAdapter.addAll(cardlistBeanList);
            // A full refresh, since the row count changes between three and all on each toggle.
            cardAdapter.notifyDataSetChanged();
        }
    }

    public class ViewHolder extends AbsHolder {

        private TextView userGiftText;
        private RecyclerView giftRecyclerView;
        private ImageView noDataImage;
        private LinearLayout moreLayout;
        private TextView moreText;
        private ImageView moreIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            userGiftText = (TextView) findView(R.id.tv_user_gift);
            giftRecyclerView = (RecyclerView) findView(R.id.recyclerView_gift);
            noDataImage = (ImageView) findView(R.id.iv_no_data_gift);
            moreLayout = (LinearLayout) findView(R.id.ll_gift_more);
            moreText = (TextView) findView(R.id.tv_gift_more_text_action);
            moreIcon = (ImageView) findView(R.id.iv_gift_more_text_action);
        }
    }
}
