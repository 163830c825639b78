/*
 * Shows one user's comment page in a collapsing layout, with a header (avatar, level badge,
 * nickname, praise and comment counts) above a child list fragment that loads the comments
 * themselves. newInstance stores the user id and nickname in the arguments, and initViews reads
 * them before running the base setup. The fragment then asks the view model for the first page of
 * that user's comments, and uses only the returned community info to fill the header. As the app
 * bar moves between expanded, idle and collapsed, the title bar switches from transparent with a
 * white back icon to white with a dark title that shows the nickname.
 */
package com.quavizo.app.core.view.community.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.collapsing.BaseCollapsingListFragment;
import com.quavizo.app.core.R;
import com.quavizo.app.core.data.model.community.CommunityInfoVo;
import com.quavizo.app.core.data.model.community.comment.UserCommentInfoVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.vm.community.comment.CommentViewModel;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.model.UserInfoModel;
import com.quavizo.app.widget.imageview.ClipRoundImageView;
import com.quavizo.app.widget.listener.MyAppBarStateChangeListener;

/**
 * 评价中心Fragment
 *
 */
public class UserCommentCenterFragment extends BaseCollapsingListFragment<CommentViewModel> {

    private ImageView ivUserPortrait;
    private ClipRoundImageView profileImage;
    /**
     * Made visible in bindUserInfo once header data has arrived, before the level icon and text
     * are filled in.
     */
    private FrameLayout levelContainer;
    private ImageView levelIcon;
    private TextView levelText;
    private TextView nicknameText;
    private TextView praiseCountText;
    private TextView commentCountText;
    private TextView qaCountText;
    private LinearLayout commentCountLayout;
    /**
     * Found in getToolbarView, so the alpha and state callbacks that recolour it need that method
     * to have run first.
     */
    private LinearLayout titleLayout;

    /**
     * Both come from the arguments; bindUserInfo later replaces userNickname with the server's
     * nickname, which is what the collapsed title then shows.
     */
    private int userId;
    private String userNickname;
    /**
     * Only used for the header request, which always asks for page 1 with 12 items; nothing here
     * advances them.
     */
    private int page = 1;
    private int pageSize = 12;

    /**
     * The argument keys must match the ones read back in initViews.
     */
    public static UserCommentCenterFragment newInstance(int userId, String userNickname) {
        UserCommentCenterFragment fragment = new UserCommentCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        bundle.putString("user_nickname", userNickname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        return "我的点评页";
    }

    @Override
    protected View getListContentView() {
        return null;
    }

    @Override
    protected void onToolbarAlphaChanged(int expandedAlpha, int toolbarColor) {
        // Keeps the title bar background in step with the toolbar colour that the base class
        // computes while scrolling.
        super.onToolbarAlphaChanged(expandedAlpha, toolbarColor);
        titleLayout.setBackgroundColor(toolbarColor);
    }

    @Override
    protected void onAppBarStateChanged(MyAppBarStateChangeListener.State state) {
        super.onAppBarStateChanged(state);
        // Only the fully collapsed state shows the nickname; the idle and expanded states clear
        // the title so it does not overlap the header.
        switch (state) {
            case EXPANDED:
                applyExpandedToolbar();
                break;
            case IDLE:
                setTitle("");
                break;
            case COLLAPSED:
                applyCollapsedToolbar();
                break;
            default:
                break;
        }
    }

    private void applyExpandedToolbar() {
        titleLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.transparent));
        setTitleBackIcon(com.tsyuleqeq.btgame.R.mipmap.ic_actionbar_back_white);
        // Same grey as the collapsed line colour, but with a zero alpha byte, so the line is
        // invisible while expanded; 0xFFcccccc makes it opaque.
        setTitleLineColor(0x00cccccc);
        setTitle("");
    }

    private void applyCollapsedToolbar() {
        titleLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.white));
        setTitleBackIcon(com.tsyuleqeq.btgame.R.mipmap.ic_actionbar_back);
        setTitleLineColor(0xFFcccccc);
        setTitleTextColor(ContextCompat.getColor(_mActivity, com.tsyuleqeq.btgame.R.color.color_1b1b1b));
        // Before bindUserInfo this is the nickname from the arguments; after it, the server's
        // value.
        setTitle(userNickname);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Read before super.initViews so userId and userNickname are already set when the base
        // setup runs.
        if (getArguments() != null) {
            userId = getArguments().getInt("user_id");
            userNickname = getArguments().getString("user_nickname");
        }

        super.initViews(savedInstanceState);

        // showSuccess is called at once, so the page shows its layout defaults until the header
        // request returns.
        initActionBar("");
        showSuccess();

        initData();
    }

    private void initData() {
        // With no view model, no request is made and the header keeps the inflated defaults.
        if (mViewModel != null) {
            mViewModel.getUserComments(userId, page, pageSize, new OnBaseCallback<UserCommentInfoVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // Runs whether the request succeeded or failed, so the page never stays in a
                    // loading state.
                    showSuccess();
                }

                @Override
                public void onSuccess(UserCommentInfoVo data) {
                    // If any level is null or the state is not OK, the header is left unchanged
                    // without a message.
                    if (data != null && data.isStateOK() && data.getData() != null
                            && data.getData().getCommunity_info() != null) {
                        bindUserInfo(data.getData().getCommunity_info());
                    }
                }
            });
        }
    }

    private void bindUserInfo(CommunityInfoVo info) {
        // Loads the avatar as a circle through the Glide helper, with the sign-in icon as its
        // placeholder.
        GlideUtils.loadCircleWithOptions(_mActivity, info.getUser_icon(), profileImage,
                com.tsyuleqeq.btgame.R.mipmap.ic_user_login_new_sign, 3, R.color.white);
        userNickname = info.getUser_nickname();
        nicknameText.setText(userNickname);
        levelContainer.setVisibility(View.VISIBLE);
        UserInfoModel.setUserLevel(info.getUser_level(), levelIcon, levelText);

        // Each count is passed to the format string as a String; for example, a praised count of 5
        // is inserted as "5".
        String praiseText = _mActivity.getResources().getString(
                com.tsyuleqeq.btgame.R.string.string_user_praise_count, String.valueOf(info.getBe_praised_count()));
        praiseCountText.setText(praiseText);

        String commentText = _mActivity.getResources().getString(
                com.tsyuleqeq.btgame.R.string.string_user_comments_count, String.valueOf(info.getComment_count()));
        commentCountText.setText(commentText);

        // The listener captures this info object, so a later bind replaces it with the newer
        // avatar.
        profileImage.setOnClickListener(v -> onAvatarClick(info, v));
    }
    private void onAvatarClick(CommunityInfoVo info,View v){
        previewImage(1,info.getUser_icon());
    }

    @NonNull
    @Override
    protected View getToolbarView() {
        // Inflated without a parent; the base class is expected to attach the returned view.
        View toolbarView = LayoutInflater.from(_mActivity).inflate(com.tsyuleqeq.btgame.R.layout.layout_common_collapsing_title, null);
        View bottomLine = toolbarView.findViewById(com.tsyuleqeq.btgame.R.id.title_bottom_line);
        titleLayout = toolbarView.findViewById(com.tsyuleqeq.btgame.R.id.ll_collapsing_title);
        bottomLine.setVisibility(View.GONE);
        return toolbarView;
    }

    @NonNull
    @Override
    protected View getCollapsingContent() {
        View collapsingView = LayoutInflater.from(_mActivity)
                .inflate(com.tsyuleqeq.btgame.R.layout.layout_collapsing_user_comment_qa_center, null);
        ivUserPortrait = collapsingView.findViewById(com.tsyuleqeq.btgame.R.id.iv_user_portrait);
        profileImage = collapsingView.findViewById(com.tsyuleqeq.btgame.R.id.profile_image);
        levelContainer = collapsingView.findViewById(com.tsyuleqeq.btgame.R.id.fl_user_level);
        levelIcon = collapsingView.findViewById(com.tsyuleqeq.btgame.R.id.iv_user_level);
        levelText = collapsingView.findViewById(com.tsyuleqeq.btgame.R.id.tv_user_level);
        nicknameText = collapsingView.findViewById(com.tsyuleqeq.btgame.R.id.tv_user_nickname);
        praiseCountText = collapsingView.findViewById(com.tsyuleqeq.btgame.R.id.tv_user_praise_count);
        commentCountText = collapsingView.findViewById(com.tsyuleqeq.btgame.R.id.tv_user_comments_count);
        qaCountText = collapsingView.findViewById(com.tsyuleqeq.btgame.R.id.tv_qa_count);
        commentCountLayout = collapsingView.findViewById(com.tsyuleqeq.btgame.R.id.ll_layout_comment_count);
        // The question-and-answer count belongs to the shared layout and is hidden because this
        // page shows only comments.
        qaCountText.setVisibility(View.GONE);
        return collapsingView;
    }

    @NonNull
    @Override
    protected BaseListFragment getListFragment() {
        // The child fragment loads and pages the comment items itself, using the same userId.
        return UserCommentListFragment.newInstance(userId);
    }

    @Override
    public Object getExtraData() {
        return null;
    }
}
