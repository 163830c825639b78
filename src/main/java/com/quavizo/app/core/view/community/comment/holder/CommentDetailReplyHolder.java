/*
 * Binds one reply in a comment's detail list: the replier's avatar, nickname, level, VIP level and
 * month-card badge, the formatted reply time, the reply text and the like count. The reply text is
 * one SpannableString. Its optional "回复@name:" prefix opens the target user's page, and the rest
 * asks the hosting CommentDetailFragment to start a reply to this reply. Taps on the avatar or
 * nickname open the replier's page, and the like button passes the reply id to the fragment's
 * likeReply. Every fragment action goes through the inherited fragment field and does nothing when
 * it is null.
 */
package com.quavizo.app.core.view.community.comment.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.community.CommunityInfoVo;
import com.quavizo.app.core.data.model.community.comment.CommentInfoVo;
import com.quavizo.app.core.view.community.comment.CommentDetailFragment;
import com.quavizo.app.core.view.community.user.NewCommunityUserFragment;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.model.UserInfoModel;
import com.quavizo.app.utils.CommonUtils;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

/**
 * 评论详情中的回复
 */
public class CommentDetailReplyHolder extends AbsItemHolder<CommentInfoVo.ReplyInfoVo, CommentDetailReplyHolder.ViewHolder> {

    public CommentDetailReplyHolder(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull CommentInfoVo.ReplyInfoVo item) {
        //评论人信息
        final CommunityInfoVo communityInfoVo = item.getCommunity_info();
        if (communityInfoVo != null) {
            GlideUtils.loadCircleWithPlaceholder(context, communityInfoVo.getUser_icon(), holder.portrait, R.mipmap.ic_user_login_new_sign);
            holder.nickname.setText(communityInfoVo.getUser_nickname());
            holder.levelFrame.setVisibility(View.VISIBLE);
            UserInfoModel.setUserLevel(communityInfoVo.getUser_level(), holder.levelIcon, holder.levelText);
            holder.portrait.setOnClickListener(v -> {
                onIconClick(communityInfoVo, v);
            });
            holder.nickname.setOnClickListener(v -> {
                onNameClick(communityInfoVo, v);
            });
            UserInfoModel.setUserVipLevel(communityInfoVo.getVip_level(), holder.vipLevelIcon, holder.vipLevelText);
            // A missing vip_member object is treated as not holding a month card.
            if (communityInfoVo.getVip_member() != null) {
                UserInfoModel.setMonthCard(communityInfoVo.getVip_member().isVipMember(), holder.monthCardFrame);
            } else {
                UserInfoModel.setMonthCard(false, holder.monthCardFrame);
            }
        } else {
            UserInfoModel.setUserVipLevel(0, holder.vipLevelIcon, holder.vipLevelText);
            UserInfoModel.setMonthCard(false, holder.monthCardFrame);
        }

        // Any exception while formatting is printed, and the time view keeps its previous text.
        try {
            // reply_time is in seconds, and multiplying by 1000L gives milliseconds in long
            // arithmetic. For example, 1700000000 becomes 1700000000000 without int overflow.
            long time = item.getReply_time() * 1000L;
            holder.time.setText(CommonUtils.formatTimeStamp(time, "MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommunityInfoVo toCommunityInfoVo = item.getTo_community_info();

        // nickName starts empty, so a missing target leaves the text without a prefix.
        String nickName = "", content;
        int toUid = 0;
        boolean isReply = false;
        if (toCommunityInfoVo != null) {
            toUid = toCommunityInfoVo.getUser_id();
            nickName = toCommunityInfoVo.getUser_nickname();
        }
        //判断是否是回复别人
        if (!TextUtils.isEmpty(nickName)) {
            // For a target named "Ann" the prefix is "回复@Ann:", which is 7 characters long.
            nickName = "回复@" + nickName + ":";
            isReply = true;
        } else {
            // This also replaces a null nickname, which TextUtils.isEmpty treats as empty, so
            // "null" is never concatenated into the text.
            nickName = "";
        }
        content = item.getContent();
        SpannableString spannableString = new SpannableString(nickName + content);

        int color = ContextCompat.getColor(context, R.color.color_336ba7);

        if (isReply) {
            int nLength = nickName.length();
            // toUid is reassigned above, so it is copied into this local for the anonymous span to
            // capture.
            int userId = toUid;
            // The span starts at index 2 to skip the two characters "回复", so only "@name:" is
            // colored and clickable. For "回复@Ann:" it covers indexes 2 to 7.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);         //设置没有下划线
                    ds.setColor(color);
                }

                @Override
                public void onClick(View widget) {
                    openUserPage(userId);
                }
            }, 2, nLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The second span covers everything after the prefix. When there is no prefix, nLength is
        // 0 and the whole text starts a reply to this reply. It keeps the default text color and
        // only drops the underline.
        int nLength = nickName.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onContentClick(item);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);         //设置没有下划线
            }
        }, nLength, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //评论内容
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        // The LinkMovementMethod set just above is what routes taps on the text to the
        // ClickableSpans.
        holder.content.setText(spannableString);

        //评论点赞数
        holder.praise.setText(String.valueOf(item.getLike_count()));
        // me_like == 1 marks a reply the user already liked: orange text, the selected icon, and a
        // disabled view so the like can't be sent again. Any other value restores the grey,
        // enabled state.
        if (item.getMe_like() == 1) {
            holder.praise.setTextColor(ContextCompat.getColor(context, R.color.color_ff8f19));
            holder.praise.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_new_game_comment_like_select), null, null, null);
            holder.praise.setEnabled(false);
        } else {
            holder.praise.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            holder.praise.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_new_game_comment_like), null, null, null);
            holder.praise.setEnabled(true);
        }
        // The listener is attached in both states, but a disabled view does not deliver clicks, so
        // only unliked replies reach onPraiseClick.
        holder.praise.setOnClickListener(v -> {
            onPraiseClick(item, v);
        });
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * The reply action needs the host to be a CommentDetailFragment; any other host ignores the
     * tap.
     */
    private void onContentClick(CommentInfoVo.ReplyInfoVo item) {
        if (fragment != null && fragment instanceof CommentDetailFragment) {
            final CommentDetailFragment commentDetailFragment = (CommentDetailFragment) fragment;
            commentDetailFragment.replyToReply(item);
        }
    }

    /**
     * Both the avatar and the nickname open the page of the reply's author, not of the user being
     * replied to.
     */
    private void onIconClick(CommunityInfoVo communityInfoVo, View view) {
        openUserPage(communityInfoVo.getUser_id());
    }

    private void onNameClick(CommunityInfoVo communityInfoVo, View view) {
        openUserPage(communityInfoVo.getUser_id());
    }

    private void onPraiseClick(CommentInfoVo.ReplyInfoVo item, View view) {
        praiseReply(item.getRid());
    }

    /**
     * Only the reply id is sent. The like count and icon change only when the item is bound again.
     */
    private void praiseReply(int rid) {
        if (fragment != null && fragment instanceof CommentDetailFragment) {
            final CommentDetailFragment commentDetailFragment = (CommentDetailFragment) fragment;
            commentDetailFragment.likeReply(rid);
        }
    }

    /**
     * Pushes a NewCommunityUserFragment for the given id onto the host fragment's stack.
     */
    private void openUserPage(int user_id) {
        if (fragment != null) {
            fragment.start(NewCommunityUserFragment.newInstance(user_id));
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view id that ViewHolder looks up.
        return R.layout.item_comment_detail_reply;
    }

    /**
     * Looks up the item's views once per inflated row, so onBindItem can reuse them on each bind.
     */
    public class ViewHolder extends AbsHolder {
        private ClipRoundImageView portrait;                 //头像
        private TextView nickname, content, time;
        private TextView praise;                 //点赞
        private FrameLayout levelFrame;
        private ImageView levelIcon;
        private TextView levelText;
        private TextView vipLevelText;
        private ImageView vipLevelIcon;
        private FrameLayout monthCardFrame;

        public ViewHolder(View itemView) {
            super(itemView);
            portrait = (ClipRoundImageView) findViewById(R.id.civ_portrait);
            nickname = (TextView) findViewById(R.id.tv_user_nickname_1);
            content = (TextView) findViewById(R.id.tv_comment_reply);
            time = (TextView) findViewById(R.id.tv_comment_time);
            praise = (TextView) findViewById(R.id.tv_reply_praise);
            levelFrame = (FrameLayout) findViewById(R.id.fl_user_level);
            levelIcon = (ImageView) findViewById(R.id.iv_user_level);
            levelText = (TextView) findViewById(R.id.tv_user_level);
            vipLevelText = (TextView) findViewById(R.id.tv_user_vip_level);
            vipLevelIcon = (ImageView) findViewById(R.id.iv_user_vip_level);
            monthCardFrame = (FrameLayout) findViewById(R.id.fl_user_month_card);
        }
    }
}
