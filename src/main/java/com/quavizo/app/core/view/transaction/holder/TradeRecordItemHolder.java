/*
 * Binds one row of a trade-record list to a TradeGoodInfoVo and wires its action buttons.
 * onBindItem resets the row's reused views, fills the shared fields, then switches on the goods
 * status to choose the status label, which of two action buttons are shown, their styling and
 * their click handlers. Click handlers delegate to a TransactionGoodItemActionHelper built per
 * bind, and their completion callbacks funnel into refreshRecordList, which reloads the list
 * fragment held in the item view's tag. initFragment must run before binding, because colors are
 * resolved through the activity it captures.
 */
package com.quavizo.app.core.view.transaction.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.transaction.TradeGoodInfoVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.view.transaction.TransactionSpecificationFragment;
import com.quavizo.app.core.view.transaction.base.TransactionGoodItemActionHelper;
import com.quavizo.app.core.view.transaction.buy.TransactionBuyFragment;
import com.quavizo.app.core.view.transaction.record.TransactionRecordListFragment;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.utils.CommonUtils;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

/**
 * Row binder for the transaction record list: the first type argument is the bound data and the
 * second is the inner ViewHolder. It is non-static, so the holder can reach density, context and
 * refreshRecordList.
 */
public class TradeRecordItemHolder extends AbsItemHolder<TradeGoodInfoVo,TradeRecordItemHolder.ViewHolder> {
    /**
     * REQUEST_CODE_ACTION is handed to the helper's edit call and REQUEST_CODE_BUY to
     * startForResult when opening the purchase screen, so the host fragment can tell those results
     * apart.
     */
    public static final int REQUEST_CODE_ACTION = 1876;
    public static final int REQUEST_CODE_RESERVED = 1892;
    public static final int REQUEST_CODE_BUY = 1908;

    /**
     * Assigned only in initFragment and used as the Context for nearly every color lookup in
     * onBindItem.
     */
    private Activity activity;
    /**
     * Fragment taken from the item view's tag; refreshRecordList reloads through it only when it
     * is a TransactionRecordListFragment.
     */
    private BaseFragment fragment8;
    /**
     * Screen density used to turn dp into pixels, e.g. at density 3 a 60 dp corner radius becomes
     * 180 px and a 1 dp stroke becomes 3 px.
     */
    private float density;
    /**
     * Density is read once here, before any ViewHolder is created, so holder constructors and
     * binds can rely on it.
     */
    public TradeRecordItemHolder(Context context) {
        super(context);
        density = ScreenUtil.getDensity(context);
    }

    /**
     * Runs after the superclass sets fragment; when fragment is null, activity and fragment8 stay
     * unset, so later color lookups through activity and list refreshes depend on this having
     * succeeded.
     */
    @Override
    protected void initFragment(View itemView) {
        super.initFragment(itemView);
        if (fragment != null){
            activity = fragment.getActivity();
            fragment8 = (BaseFragment)itemView.getTag(R.id.tag_sub_fragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transaction_record;
    }

    @Override
    public TradeRecordItemHolder.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.countdownView.k();
    }

    /**
     * Edit clicks from the off-shelf, rejected and pending states all end in applyEditAction with
     * the item's gid, so they share one request code and behaviour.
     */
    private void onEditClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        applyEditAction(actionHelper, data.getGid());
    }

    private void onExplainClick(TransactionGoodItemActionHelper actionHelper, View view) {
        applyExplainAction(actionHelper);
    }

    /**
     * Used for purchased items; delete handlers for sold, rejected and off-shelf items take the
     * same path.
     */
    private void onDeleteClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        applyDeleteAction(actionHelper, data.getGid());
    }

    private void onEditFailClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        applyEditAction(actionHelper, data.getGid());
    }

    private void onEditPendingClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        applyEditAction(actionHelper, data.getGid());
    }

    /**
     * Reached only for a seller's in-trade item whose game is closed.
     */
    private void onDelistClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        applyDelistAction(actionHelper, data.getGid());
    }

    /**
     * Passes price, game id and the bargain and auto-price flags so the helper can prefill the
     * price change; on success the list reloads.
     */
    private void onPriceChangeClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        applyModifyPriceAction(actionHelper, data.getGid(), data.getGoods_price(), data.getGameid(), data.getCan_bargain(), data.getAuto_price());
    }

    /**
     * Opens the purchase screen for a buyer's in-trade item, forwarding the item's display fields,
     * its price, game id and game type, the constant 1 and goods type. The result comes back under
     * REQUEST_CODE_BUY. With no host fragment nothing happens.
     */
    private void onPayClick(TradeGoodInfoVo data, View view) {
        String gid = data.getGid();
        String goodsPic = data.getGoods_pic();
        String goodsTitle = data.getGoods_title();
        String gameName = data.getGamename();
        String goodsPrice = data.getGoods_price();
        String goodsGameId = data.getGameid();
        String gameType = data.getGame_type();
        if (fragment != null) {
            BaseFragment buyFragment = TransactionBuyFragment.newInstance(gid, data.getGamename(), data.getGame_suffix(), data.getGameicon(), data.getGenre_str(), data.getPlay_count(), data.getXh_showname(), data.getServer_info(), data.getProfit_rate(), goodsPrice, goodsGameId, gameType, 1, data.getGoods_type());
            fragment.startForResult(buyFragment, REQUEST_CODE_BUY);
        }
    }

    private void onRemoveClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        applyRemoveAction(actionHelper, data.getGid());
    }

    /**
     * Pending items and closed-game items under review both call offShelfPendingGood on the
     * helper, but with differently named reload callbacks that each end in refreshRecordList.
     */
    private void onOffShelfPendingClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        actionHelper.offShelfPendingGood(data.getGid(), () -> reloadAfterOffShelfPending());
    }

    private void reloadAfterOffShelfPending() {
        refreshRecordList();
    }

    private void onOffShelfClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        actionHelper.offShelfPendingGood(data.getGid(), () -> reloadAfterCancel());
    }

    private void reloadAfterCancel() {
        refreshRecordList();
    }

    /**
     * For items on sale this goes through offShelfGood rather than offShelfPendingGood.
     */
    private void onOffShelfActionClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        applyOffShelfAction(actionHelper, data.getGid());
    }

    private void onDeleteSoldClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        applyDeleteAction(actionHelper, data.getGid());
    }

    private void onDeleteFailClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        applyDeleteAction(actionHelper, data.getGid());
    }

    private void onDeleteOffShelfClick(TransactionGoodItemActionHelper actionHelper, TradeGoodInfoVo data, View view) {
        applyDeleteAction(actionHelper, data.getGid());
    }

    /**
     * Target of the underlined status text on rejected items; it pushes a fresh specification page
     * onto the host fragment's stack.
     */
    private void onSpecificationClick(View view) {
        fragment.start(new TransactionSpecificationFragment());
    }

    /**
     * Rows are reused, so every view touched by any status branch is first reset to a neutral
     * state, then one branch re-enables only what its status needs. A branch that skips a view
     * relies on that reset.
     */
    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull TradeGoodInfoVo item) {
        // A new helper per bind; the lambdas below capture it and the item, so each click acts on
        // the item bound at that moment, not on a later one reusing this row.
        TransactionGoodItemActionHelper actionHelper = new TransactionGoodItemActionHelper(fragment);
        GlideUtils.loadImage(context, item.getGameicon(), holder.goodsImage, R.mipmap.ic_placeholder);
        // TextUtils.isEmpty treats both null and "" as empty, and either hides the suffix view.
        if (!TextUtils.isEmpty(item.getGame_suffix())) {
            holder.suffixText.setVisibility(View.VISIBLE);
            holder.suffixText.setText(item.getGame_suffix());
        } else {
            holder.suffixText.setVisibility(View.GONE);
        }
        holder.titleText.setText(item.getGoods_title());
        holder.gameNameText.setText(item.getGamename());
        holder.priceText.setText(item.getGoods_price());
        // Discount badge only for game type "1"; "1".equals also makes a null type fall to the
        // hidden branch.
        if("1".equals(item.getGame_type())){
            // Rates in (0.01, 0.1] get a leading "0": for 0.08 the text is "0" plus
            // formatNumber(0.8) plus the suffix. Rates in (0.1, 0.2] skip it: 0.15 gives
            // formatNumber(1.5). Exactly 0.1 lands in the first band. Rates of 0.01 or less, or
            // above 0.2, hide the badge.
            if (item.getProfit_rate() <= 0.1 && item.getProfit_rate() > 0.01) {
                holder.percentLayout.setVisibility(View.VISIBLE);
                holder.percentText.setText("0" + CommonUtils.formatNumber(item.getProfit_rate() * 10) + "折");
                holder.percentText1.setText("抄底");
            }else if (item.getProfit_rate() <= 0.2 && item.getProfit_rate() > 0.1) {
                holder.percentLayout.setVisibility(View.VISIBLE);
                holder.percentText.setText(CommonUtils.formatNumber(item.getProfit_rate() * 10) + "折");
                holder.percentText1.setText("捡漏");
            }else {
                holder.percentLayout.setVisibility(View.GONE);
            }
        }else {
            holder.percentLayout.setVisibility(View.GONE);
        }

        holder.serverInfoText.setText("区服: " + item.getServer_info());
        holder.explainText1.setText(item.getGoods_description());
        // Reset block: both buttons, fail reason, time text and countdown start hidden. Status
        // text gets default color and paint flags and loses its click handler, undoing what the
        // rejected and other branches may have set on an earlier item.
        holder.actionButton1.setVisibility(View.GONE);
        holder.actionButton2.setVisibility(View.GONE);
        holder.failReasonText.setVisibility(View.GONE);
        holder.timeText.setVisibility(View.GONE);
        holder.countdownView.setVisibility(View.GONE);
        // setFlags replaces every paint flag; this wipes the underline the rejected branch adds,
        // so a reused row never keeps it.
        holder.statusText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        holder.statusText.setOnClickListener(null);
        holder.statusText.setClickable(false);

        holder.xhRechargeText.setText("小号累充"+ CommonUtils.formatNumber(item.getXh_pay_game_total())+"元");
        // shown when the game is closed for trading
        String statusStr = "该游戏暂不支持账号交易";
        switch (item.getGoods_status()){
            // Rejected: edit and delete buttons, the reason shown below, and a status label that
            // is underlined and opens the specification page.
            case -1://审核未通过
                statusStr = "审核未通过";
                holder.actionButton1.setVisibility(View.VISIBLE);
                holder.actionButton1.setText("修改");
                holder.actionButton1.setOnClickListener(v -> onEditFailClick(actionHelper, item, v));
                GradientDrawable actionButton1Drawable = new GradientDrawable();
                actionButton1Drawable.setCornerRadius(60 * density);
                actionButton1Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_5571fe));
                holder.actionButton1.setBackground(actionButton1Drawable);
                holder.actionButton1.setTextColor(ContextCompat.getColor(activity,R.color.color_5571fe));

                holder.actionButton2.setVisibility(View.VISIBLE);
                holder.actionButton2.setText("删除");
                holder.actionButton2.setOnClickListener(v -> onDeleteFailClick(actionHelper, item, v));
                GradientDrawable actionButton2Drawable = new GradientDrawable();
                actionButton2Drawable.setCornerRadius(60 * density);
                actionButton2Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_d6d6d6));
                holder.actionButton2.setBackground(actionButton2Drawable);
                holder.actionButton2.setTextColor(ContextCompat.getColor(activity,R.color.color_d6d6d6));

                holder.statusText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.statusText.setTextColor(ContextCompat.getColor(activity,R.color.color_232323));
                holder.statusText.setOnClickListener(this::onSpecificationClick);

                holder.failReasonText.setVisibility(View.VISIBLE);
                holder.failReasonText.setText(item.getFail_reason());
                holder.failReasonText.setTextColor(ContextCompat.getColor(activity,R.color.color_333333));
                break;
            // Off-shelf: edit and delete, with a grey status label.
            case -2://已下架
                statusStr = "已下架";
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.actionButton1.setVisibility(View.VISIBLE);
                holder.actionButton1.setText("修改");
                holder.actionButton1.setOnClickListener(v -> onEditClick(actionHelper, item, v));
                GradientDrawable actionButton3Drawable = new GradientDrawable();
                actionButton3Drawable.setCornerRadius(60 * density);
                actionButton3Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_5571fe));
                holder.actionButton1.setBackground(actionButton3Drawable);
                holder.actionButton1.setTextColor(ContextCompat.getColor(activity,R.color.color_5571fe));

                holder.actionButton2.setVisibility(View.VISIBLE);
                holder.actionButton2.setText("删除");
                holder.actionButton2.setOnClickListener(v -> onDeleteOffShelfClick(actionHelper, item, v));
                GradientDrawable actionButton4Drawable = new GradientDrawable();
                actionButton4Drawable.setCornerRadius(60 * density);
                actionButton4Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_d6d6d6));
                holder.actionButton2.setBackground(actionButton4Drawable);
                holder.actionButton2.setTextColor(ContextCompat.getColor(activity,R.color.color_d6d6d6));
                break;
            // Pending review: an off-shelf button. The edit button is configured and then hidden
            // in both game-open and game-closed cases, so only off-shelf is offered.
            case 1://待审核
                holder.actionButton1.setVisibility(View.VISIBLE);
                holder.actionButton1.setText("修改");
                holder.actionButton1.setOnClickListener(v -> onEditPendingClick(actionHelper, item, v));
                GradientDrawable actionButton5Drawable = new GradientDrawable();
                actionButton5Drawable.setCornerRadius(60 * density);
                actionButton5Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_5571fe));
                holder.actionButton1.setBackground(actionButton5Drawable);
                holder.actionButton1.setTextColor(ContextCompat.getColor(activity,R.color.color_5571fe));

                holder.actionButton2.setVisibility(View.VISIBLE);
                holder.actionButton2.setText("下架");
                holder.actionButton2.setOnClickListener(v -> onOffShelfPendingClick(actionHelper, item, v));
                GradientDrawable actionButton6Drawable = new GradientDrawable();
                actionButton6Drawable.setCornerRadius(60 * density);
                actionButton6Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_999999));
                holder.actionButton2.setBackground(actionButton6Drawable);
                holder.actionButton2.setTextColor(ContextCompat.getColor(activity,R.color.color_999999));
                //判断游戏是否下架
                if (item.getGame_is_close() == 1) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity,R.color.color_ff0000));
                    holder.actionButton1.setVisibility(View.GONE);
                }else {
                    statusStr = "待审核";
                }
                holder.actionButton1.setVisibility(View.GONE);

                break;
            // Under review: no buttons unless the game is closed, in which case a single off-shelf
            // button appears and the label keeps the red default text.
            case 2://审核中
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                //判断游戏是否下架
                if (item.getGame_is_close() == 1) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity,R.color.color_ff0000));
                    holder.actionButton1.setVisibility(View.VISIBLE);
                    holder.actionButton1.setText("下架");
                    holder.actionButton1.setOnClickListener(v -> onOffShelfClick(actionHelper, item, v));
                    GradientDrawable actionButton7Drawable = new GradientDrawable();
                    actionButton7Drawable.setCornerRadius(60 * density);
                    actionButton7Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_5571fe));
                    holder.actionButton1.setBackground(actionButton7Drawable);
                    holder.actionButton1.setTextColor(ContextCompat.getColor(activity,R.color.color_5571fe));
                }else {
                    statusStr = "审核中";
                }
                break;
            // On sale: price change and off-shelf. A closed game hides price change and keeps the
            // default label in red; off-shelf stays available.
            case 3://出售中
                holder.actionButton1.setVisibility(View.VISIBLE);
                holder.actionButton1.setText("改价");
                holder.actionButton1.setOnClickListener(v -> onPriceChangeClick(actionHelper, item, v));

                holder.actionButton2.setVisibility(View.VISIBLE);
                holder.actionButton2.setText("下架");
                holder.actionButton2.setOnClickListener(v -> onOffShelfActionClick(actionHelper, item, v));
                //判断游戏是否下架
                if (item.getGame_is_close() == 1) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity,R.color.color_ff0000));
                    holder.actionButton1.setVisibility(View.GONE);
                }else {
                    statusStr = "出售中";
                }

                // Backgrounds are applied even when the price-change button was hidden above; only
                // visibility decides whether it shows.
                GradientDrawable actionButton8Drawable = new GradientDrawable();
                actionButton8Drawable.setCornerRadius(60 * density);
                actionButton8Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_5571fe));
                holder.actionButton1.setBackground(actionButton8Drawable);
                holder.actionButton1.setTextColor(ContextCompat.getColor(activity,R.color.color_5571fe));

                GradientDrawable actionButton9Drawable = new GradientDrawable();
                actionButton9Drawable.setCornerRadius(60 * density);
                actionButton9Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_999999));
                holder.actionButton2.setBackground(actionButton9Drawable);
                holder.actionButton2.setTextColor(ContextCompat.getColor(activity,R.color.color_999999));

                break;
            // In trade, with three outcomes: a non-seller gets pay, delete and a countdown; a
            // seller of a closed game gets a delist button and the red default label; any other
            // seller just sees the in-trade label.
            case 4://交易中
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_007aff));
                // 非卖家显示 立即付款 删除
                if (item.getIs_seller() != 1) {
                    statusStr = "交易中";
                    holder.actionButton1.setVisibility(View.VISIBLE);
                    holder.actionButton1.setText("立即付款");
                    holder.actionButton1.setOnClickListener(v -> onPayClick(item, v));
                    GradientDrawable actionButton11Drawable = new GradientDrawable();
                    actionButton11Drawable.setCornerRadius(60 * density);
                    actionButton11Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_5571fe));
                    holder.actionButton1.setBackground(actionButton11Drawable);
                    holder.actionButton1.setTextColor(ContextCompat.getColor(activity,R.color.color_5571fe));

                    holder.actionButton2.setVisibility(View.VISIBLE);
                    holder.actionButton2.setText("删除");
                    holder.actionButton2.setOnClickListener(v -> onRemoveClick(actionHelper, item, v));
                    GradientDrawable actionButton21Drawable = new GradientDrawable();
                    actionButton21Drawable.setCornerRadius(60 * density);
                    actionButton21Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_d6d6d6));
                    holder.actionButton2.setBackground(actionButton21Drawable);
                    holder.actionButton2.setTextColor(ContextCompat.getColor(activity,R.color.color_d6d6d6));

                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText("还剩");
                    holder.countdownView.setVisibility(View.VISIBLE);
                    // Remaining time is the end time minus now, e.g. an end time 90,000 ms ahead
                    // passes 90,000. A past end time gives a non-positive value, and
                    // startCountdown then hides the timer and refreshes the list.
                    holder.startCountdown(item.getEndTime() - System.currentTimeMillis());

                } else if (item.getGame_is_close() == 1) {

                    holder.statusText.setTextColor(ContextCompat.getColor(activity,R.color.color_ff0000));
                    holder.actionButton1.setVisibility(View.VISIBLE);
                    holder.actionButton1.setText("下架");
                    holder.actionButton1.setOnClickListener(v -> onDelistClick(actionHelper, item, v));
                    GradientDrawable actionButton12Drawable = new GradientDrawable();
                    actionButton12Drawable.setCornerRadius(60 * density);
                    actionButton12Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_5571fe));
                    holder.actionButton1.setBackground(actionButton12Drawable);
                    holder.actionButton1.setTextColor(ContextCompat.getColor(activity,R.color.color_5571fe));
                    holder.timeText.setVisibility(View.GONE);
                }else {
                    statusStr = "交易中";
                }
                break;
            // Purchased: time text shows the show time, converted from seconds to milliseconds, as
            // month-day hour:minute. Buttons are explain and delete.
            case 5://已购买
                statusStr = "已购买";
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(CommonUtils.formatTime(item.getShow_time() * 1000L, "（MM-dd HH:mm）"));

                holder.actionButton1.setVisibility(View.VISIBLE);
                holder.actionButton2.setVisibility(View.VISIBLE);
                holder.actionButton1.setText("说明");
                holder.actionButton2.setText("删除");
                holder.actionButton1.setOnClickListener(v -> onExplainClick(actionHelper, v));
                holder.actionButton2.setOnClickListener(v -> onDeleteClick(actionHelper, item, v));
                GradientDrawable actionButton13Drawable = new GradientDrawable();
                actionButton13Drawable.setCornerRadius(60 * density);
                actionButton13Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_5571fe));
                holder.actionButton1.setBackground(actionButton13Drawable);
                holder.actionButton1.setTextColor(ContextCompat.getColor(activity,R.color.color_5571fe));

                GradientDrawable actionButton23Drawable = new GradientDrawable();
                actionButton23Drawable.setCornerRadius(60 * density);
                actionButton23Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_d6d6d6));
                holder.actionButton2.setBackground(actionButton23Drawable);
                holder.actionButton2.setTextColor(ContextCompat.getColor(activity,R.color.color_d6d6d6));
                break;
            // Sold: the show time is formatted with its year and compared with the current year.
            // If the year string appears in it, the shorter month-day form is shown instead;
            // otherwise the full form with year stays.
            case 10://已出售
                String currentYearStr = CommonUtils.formatTime(System.currentTimeMillis(), "yyyy");
                String showTimeStr = CommonUtils.formatTime(item.getShow_time() * 1000L, "(yyyy-MM-dd HH:mm)");

                if (showTimeStr.contains(currentYearStr)) {
                    holder.timeText.setText(CommonUtils.formatTime(item.getShow_time() * 1000L, "（MM-dd HH:mm）"));
                } else {
                    holder.timeText.setText(showTimeStr);
                }

                statusStr = "已出售";
                holder.timeText.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_ff4949));

                holder.actionButton2.setVisibility(View.VISIBLE);
                holder.actionButton2.setText("删除");
                holder.actionButton2.setOnClickListener(v -> onDeleteSoldClick(actionHelper, item, v));
                GradientDrawable actionButton24Drawable = new GradientDrawable();
                actionButton24Drawable.setCornerRadius(60 * density);
                actionButton24Drawable.setStroke((int) (1 * density), ContextCompat.getColor(activity,R.color.color_d6d6d6));
                holder.actionButton2.setBackground(actionButton24Drawable);
                holder.actionButton2.setTextColor(ContextCompat.getColor(activity,R.color.color_d6d6d6));
                break;
            // Any other status code gets an empty label, and every button stays hidden from the
            // reset block.
            default:
                statusStr = "";
                break;
        }
        holder.statusText.setText(statusStr);
    }

    /**
     * Looks up the row's views once per inflated item. Because it is an inner class, the
     * constructor can use the outer density and context to style the recharge label.
     */
    public class ViewHolder extends AbsHolder {
        private TextView statusText;
        private TextView statusText1;
        private TextView suffixText;
        private TextView explainText;
        private TextView timeText;
        private TextView actionButton1;
        private TextView actionButton2;
        private TextView failReasonText;
        private ClipRoundImageView goodsImage;
        private TextView titleText;
        private TextView gameNameText;
        private TextView priceText;
        private TextView genreText;
        private TextView playCountText;
        private TextView serverInfoText;
        private TextView explainText1;
        private CountdownView countdownView ;
        private TextView xhRechargeText;
        private LinearLayout percentLayout;
        private TextView percentText;
        private TextView percentText1;

        public ViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) findView(R.id.tv_transaction_good_status);
            statusText1 = (TextView) findView(R.id.tv_transaction_good_status1);
            explainText = (TextView) findView(R.id.tv_explain);
            suffixText = itemView.findViewById(R.id.tv_game_suffix);
            timeText = (TextView) findView(R.id.tv_transaction_time);
            countdownView = (CountdownView) findView(R.id.tv_count_down_transaction_time);
            actionButton1 = (TextView) findView(R.id.tv_btn_action_1);
            actionButton2 = (TextView) findView(R.id.tv_btn_action_2);
            failReasonText = (TextView) findView(R.id.tv_transaction_fail_reason);
            goodsImage = (ClipRoundImageView) findView(R.id.iv_transaction_image);
            titleText = (TextView) findView(R.id.tv_transaction_title);
            gameNameText = (TextView) findView(R.id.tv_transaction_game_name);
            priceText = (TextView) findView(R.id.tv_transaction_price);
            genreText = (TextView) findView(R.id.tv_genre_str);
            playCountText = (TextView) findView(R.id.tv_play_count);
            serverInfoText = (TextView) findView(R.id.tv_server_info);
            explainText1 = (TextView) findView(R.id.tv_explain1);
            xhRechargeText = (TextView) findView(R.id.tv_transaction_xh_recharge);
            percentLayout = (LinearLayout) findView(R.id.layout_percent);
            percentText = (TextView) findView(R.id.tv_percent);
            percentText1 = (TextView) findView(R.id.tv_percent1);
            // Rounded 4 dp background for the recharge label, set once here because no bind path
            // changes it.
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setCornerRadius(4 * density);
            gradientDrawable1.setColor(Color.parseColor("#21F5BE43"));
            xhRechargeText.setBackground(gradientDrawable1);
            xhRechargeText.setTextColor(ContextCompat.getColor(context,R.color.color_5571fe));

        }
        /**
         * End listener target: hides the timer when it runs out, without a list refresh.
         */
        private void onCountdownEnd(CountdownView cv) {
            countdownView.setVisibility(View.GONE);
        }
        /**
         * Shows the timer for a positive duration and registers the end listener. A zero or
         * negative duration hides it and reloads the list so the server's updated status can
         * replace the expired row.
         */
        public void startCountdown(long countDownTime) {
            if (countDownTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.j(countDownTime);
                countdownView.setOnCountdownEndListener(cv -> onCountdownEnd(cv));
            } else {
                countdownView.setVisibility(View.GONE);
                //刷新列表
                refreshRecordList();
            }
        }
    }
    /**
     * Splits milliseconds into two-day units, hours, minutes and seconds by successive remainders,
     * but returns only minutes and seconds as two-digit "mm:ss". For 125,000 ms: no day or hour
     * units, 2 minutes, 5 seconds, giving "02:05". For 3,725,000 ms the hour is stripped first,
     * giving the same "02:05".
     */
    private String formatCountdown(Long countdownTime) {
        Integer second = 1000;
        Integer minute = 60 * 1000;
        Integer hour = 60 * 60 * 1000;
        // A day in ms is 86,400,000, so day * 2 is 172,800,000 and still fits in an int before it
        // is widened against the Long values.
        Integer day = 60 * 60 * 1000 * 24;
        //天
        Long day1 = countdownTime / (day * 2);
        //小时
        Long hour1 = (countdownTime - day * 2 * day1) / hour;
        //分钟
        Long minute1 = (countdownTime - day * 2 * day1 - hour * hour1) / minute;
        //秒
        Long second1 = (countdownTime - day * 2 * day1 - hour * hour1 - minute * minute1) / second;

        StringBuffer sb = new StringBuffer();
        if (minute1 < 10) {
            sb.append("0");
        }
        sb.append(String.valueOf(minute1));
        sb.append(":");
        if (second1 < 10) {
            sb.append("0");
        }
        sb.append(String.valueOf(second1));
        return sb.toString();
    }

    /**
     * Every completion callback ends here. A null fragment8 or one of another type fails the
     * instanceof check, and the call does nothing.
     */
    private void refreshRecordList() {
        if (fragment8 instanceof TransactionRecordListFragment) {
            ((TransactionRecordListFragment) fragment8).refreshList();
        }
    }
    /**
     * Passes REQUEST_CODE_ACTION so the edit screen's result returns to the host fragment under
     * that code.
     */
    private void applyEditAction(TransactionGoodItemActionHelper actionHelper, String gid) {
        actionHelper.editGood(gid, REQUEST_CODE_ACTION);
    }

    private void applyExplainAction(TransactionGoodItemActionHelper actionHelper) {
        actionHelper.showExplain();
    }

    /**
     * The helper runs the reload callback, so the list refreshes after a delete completes rather
     * than at the click.
     */
    private void applyDeleteAction(TransactionGoodItemActionHelper actionHelper, String gid) {
        actionHelper.deleteGood(gid, () -> reloadAfterDelete());
    }

    private void reloadAfterDelete() {
        refreshRecordList();
    }

    /**
     * Delist, modify price, remove and off-shelf below all follow the same pattern: forward the
     * gid and other fields to the helper with a callback that ends in refreshRecordList.
     */
    private void applyDelistAction(TransactionGoodItemActionHelper actionHelper, String gid) {
        actionHelper.delistGood(gid, () -> reloadAfterWithdraw());
    }

    private void reloadAfterWithdraw() {
        refreshRecordList();
    }

    /**
     * Note that the helper takes gameId before gid, the reverse of this method's parameter order.
     */
    private void applyModifyPriceAction(TransactionGoodItemActionHelper actionHelper, String gid, String goodsPrice, String gameId, int canBargain, int autoPrice) {
        actionHelper.modifyPrice(gameId, gid, goodsPrice, canBargain, autoPrice, () -> reloadAfterEdit());
    }

    private void reloadAfterEdit() {
        refreshRecordList();
    }

    private void applyRemoveAction(TransactionGoodItemActionHelper actionHelper, String gid) {
        actionHelper.removeGood(gid, () -> reloadAfterRemove());
    }

    private void reloadAfterRemove() {
        refreshRecordList();
    }

    private void applyOffShelfAction(TransactionGoodItemActionHelper actionHelper, String gid) {
        actionHelper.offShelfGood(gid, () -> reloadAfterDeleteAction());
    }

    private void reloadAfterDeleteAction() {
        refreshRecordList();
    }
}
