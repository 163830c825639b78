/*
 * Shows a community user's profile page: a collapsing header with avatar, name, city, counters,
 * worn and shown badges and two status icons, above a pager of two or three list pages.
 * initViewAndData reads the user id from the arguments and decides whether this is the logged-in
 * user's own profile. It then binds views, builds the pager and starts two independent view-model
 * requests. One request fills the city, status icons and counters directly. The other stores
 * user-center data that refreshHeader, the badge dialog, the badge click and the avatar preview
 * all read back through getPageUserCenterData, and on one's own profile it also writes that data
 * into the shared UserInfoModel.
 */
package com.quavizo.app.core.view.community.user;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.config.Constants;
import com.quavizo.app.core.data.model.community.NewCommunityUserVo;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.ui.dialog.CustomDialog;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.view.user.newvip.NewUserVipFragment;
import com.quavizo.app.core.view.user.provincecard.NewProvinceCardFragment;
import com.quavizo.app.core.vm.community.CommunityViewModel;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.model.UserInfoModel;
import com.quavizo.app.widget.listener.MyAppBarStateChangeListener;

import java.util.ArrayList;

/**
 * 个人主页
 */
public class NewCommunityUserFragment extends BaseFragment<CommunityViewModel> {
    /**
     * Request code checked in onFragmentResult; together with one specific result code it makes
     * this page pop itself.
     */
    public static final int RESULT_REQUEST_CODE = 34951;
    /**
     * Profile owner's id, read from the "uid" argument that newInstance sets; stays 0 if no
     * arguments were passed, and is sent with both requests and to every list page.
     */
    private int userId;

    /**
     * True when userId is the logged-in user. It decides where user-center data is read from,
     * whether the liked-list page and tab exist, and what the empty badge row shows. It must be
     * set before initData runs.
     */
    private boolean isSelf = false;

    /**
     * User-center data from the last successful loadUserCenter for this page, null until then; on
     * the own profile getPageUserCenterData reads the shared cache instead of this field.
     */
    private NewUserCenterVo.DataBean userCenterData;

    private ViewPager viewPager;

    private ImageView backWhiteButton;

    private ShapeableImageView avatarImage;
    private TextView usernameText;
    private TextView addressText;
    private TextView activeDaysText;
    private TextView gameCountText;
    private TextView likeCountText;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;

    private LinearLayout badgeLayout;
    /**
     * The three shown-badge slots fill from the right: one badge uses slot 3, two use slots 2 and
     * 3, and three or more use all of them.
     */
    private ImageView badgeImage1;
    private ImageView badgeImage2;
    private ImageView badgeImage3;
    private ImageView moreButton;

    private ConstraintLayout wearBadgeContainer;
    private ImageView wearBadgeImage;
    private TextView wearBadgeText;

    private LinearLayout playLayout;
    private LinearLayout forumLayout;
    private LinearLayout likeLayout;
    private TextView playText;
    private TextView forumText;
    private TextView likeText;
    private View playIndicator;
    private View forumIndicator;
    private View likeIndicator;

    private ImageView vipIcon;
    private ImageView provinceCardIcon;

    /**
     * 初始化视图组件 - 直接从布局文件获取引用
     */
    private void initViews() {
        // AppBar和Toolbar
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backWhiteButton = (ImageView) findViewById(R.id.iv_back_white);

        // 用户基本信息
        avatarImage = (ShapeableImageView) findViewById(R.id.iv_icon);
        usernameText = (TextView) findViewById(R.id.tv_username);
        addressText = (TextView) findViewById(R.id.tv_address);
        activeDaysText = (TextView) findViewById(R.id.tv_day);
        gameCountText = (TextView) findViewById(R.id.tv_game_count);
        likeCountText = (TextView) findViewById(R.id.tv_like_count);

        // 佩戴勋章
        wearBadgeContainer = (ConstraintLayout) findViewById(R.id.cl_badge);
        wearBadgeImage = (ImageView) findViewById(R.id.iv_badge);
        wearBadgeText = (TextView) findViewById(R.id.tv_badge);

        // 展示勋章
        badgeLayout = (LinearLayout) findViewById(R.id.ll_badge);
        badgeImage1 = (ImageView) findViewById(R.id.iv_badge_1);
        badgeImage2 = (ImageView) findViewById(R.id.iv_badge_2);
        badgeImage3 = (ImageView) findViewById(R.id.iv_badge_3);
        moreButton = (ImageView) findViewById(R.id.iv_more);

        // Tab栏
        playLayout = (LinearLayout) findViewById(R.id.ll_play);
        playText = (TextView) findViewById(R.id.tv_play);
        playIndicator = findViewById(R.id.view_play);

        forumLayout = (LinearLayout) findViewById(R.id.ll_forum);
        forumText = (TextView) findViewById(R.id.tv_forum);
        forumIndicator = findViewById(R.id.view_forum);

        likeLayout = (LinearLayout) findViewById(R.id.ll_like);
        likeText = (TextView) findViewById(R.id.tv_like);
        likeIndicator = findViewById(R.id.view_like);

        // 认证图标
        vipIcon = (ImageView) findViewById(R.id.iv_vip);
        provinceCardIcon = (ImageView) findViewById(R.id.iv_province_card);

        // ViewPager
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // 设置AppBarLayout滚动监听
        appBarLayout.addOnOffsetChangedListener(new com.quavizo.app.widget.listener.MyAppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Half the total scroll range, computed in integer math before it becomes a float;
                // when the range is under 2 this is 0, the check below never holds, alpha stays
                // 255 and the toolbar is always shown.
                float mAppBarCollapsedHeight = appBarLayout.getTotalScrollRange() / 2;
                float alpha = 255;
                if (Math.abs(offset) < mAppBarCollapsedHeight) {
                    // Linear fade; e.g. a range of 400 gives a half of 200, and an offset of -50
                    // gives 50 / 200 * 255 = 63.75, which rounds to 64.
                    alpha = Math.abs(offset) / mAppBarCollapsedHeight * 255;
                }
                try {
                    //  透明度  总体
                    String alphaColor = Integer.toHexString(Math.round(alpha)).toUpperCase();
                    if (alphaColor.length() == 1) {
                        alphaColor = "0" + alphaColor;
                    }
                    alphaColor = "#" + alphaColor + "FFFFFF";
                    toolbar.setBackgroundColor(Color.parseColor(alphaColor));
                    // Any partial fade hides the toolbar and turns dark status-bar mode off; only
                    // a fully opaque bar is shown, with dark mode on.
                    if (Math.round(alpha) == 255) {
                        toolbar.setVisibility(View.VISIBLE);
                        setStatusBarDarkMode(true);
                    } else {
                        toolbar.setVisibility(View.GONE);
                        setStatusBarDarkMode(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The parent listener's own offset handling still runs after the color update.
                super.onOffsetChanged(appBarLayout, offset);
            }
        });

        // 设置点击事件
        badgeLayout.setOnClickListener(this::onBadgeClick);
        wearBadgeContainer.setOnClickListener(this::onWearBadgeClick);
        playLayout.setOnClickListener(this::onPlayTabClick);
        forumLayout.setOnClickListener(this::onForumTabClick);
        likeLayout.setOnClickListener(this::onLikeTabClick);
        backWhiteButton.setOnClickListener(this::onBackWhiteClick);
        // Both back buttons pop this page the same way.
        findViewById(R.id.iv_back_black).setOnClickListener(this::onBackBlackClick);

        // 适配系统状态栏
        backWhiteButton.post(this::adjustToolbarMargin);
        // 点击头像预览
        avatarImage.setOnClickListener(this::onAvatarClick);
        // 点击VIP图标
        vipIcon.setOnClickListener(this::onVipClick);
        // 点击省份卡图标
        provinceCardIcon.setOnClickListener(this::onProvinceCardClick);
    }

    /**
     * 创建勋章背景
     */
    private GradientDrawable createBadgeBackground(String colorHex) {
        GradientDrawable drawable = new GradientDrawable();
        // Pill shape with a corner radius of 90 times the inherited density factor.
        drawable.setCornerRadius(density * 90);

        try {
            // Uses the level color sent for the badge; any string that parseColor rejects falls
            // back to a fixed blue, so the badge text still gets a background.
            drawable.setColor(Color.parseColor(colorHex));
        } catch (Exception e) {
            drawable.setColor(Color.parseColor("#4E87D6"));
        }

        return drawable;
    }

    /**
     * 展示勋章点击
     */
    private void onBadgeClick(View view) {
        // Nothing opens until user-center data for this page has been loaded.
        if (getPageUserCenterData() == null) {
            return;
        }
        // Opens the full badge list for this profile's user id, not for the viewer's.
        start(UserBadgeFragment.newInstance(userId));
    }

    /**
     * 佩戴勋章点击
     */
    private void onWearBadgeClick(View view) {
        //佩戴勋章
        showBadgeDialog();
    }

    /**
     * 省份卡点击
     */
    private void onProvinceCardClick(View view) {
        // Opens the province card page with no arguments, whichever profile is shown.
        startFragment(new NewProvinceCardFragment());
    }

    /**
     * 玩游戏Tab点击
     */
    private void onPlayTabClick(View view) {
        // Tab indexes follow the order in which initData adds the pages: 0 games, 1 posts, 2
        // liked.
        viewPager.setCurrentItem(0);
    }

    /**
     * 发帖子Tab点击
     */
    private void onForumTabClick(View view) {
        viewPager.setCurrentItem(1);
    }

    /**
     * 赞过的Tab点击
     */
    private void onLikeTabClick(View view) {
        // Index 2 exists only on the own profile; for other users initData hides the like tab, so
        // this click cannot happen.
        viewPager.setCurrentItem(2);
    }

    private void onBackWhiteClick(View view) {
        pop();
    }

    private void onBackBlackClick(View view) {
        pop();
    }

    /**
     * 调整标题栏margin以适配系统状态栏
     */
    private void adjustToolbarMargin() {
        // 调整未展开状态的返回按钮
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) backWhiteButton.getLayoutParams();
        // The layout params are cast to ConstraintLayout params, so the button must stay a direct
        // child of a ConstraintLayout; initViews reaches this method through backWhiteButton.post,
        // so it runs once the view is attached.
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(_mActivity); // 使用状态栏高度
        backWhiteButton.setLayoutParams(layoutParams);
    }

    /**
     * 点击头像预览
     */
    private void onAvatarClick(View view) {
        // The preview opens only for a logged-in viewer, and only once user-center data with a
        // non-empty icon has loaded; otherwise the tap does nothing.
        if (UserInfoModel.getInstance().isLogined()) {
            boolean selfCheck = true;
            NewUserCenterVo.DataBean data = getPageUserCenterData();
            if (data == null || TextUtils.isEmpty(data.getIcon())) {
                return;
            }
            // Wraps the single avatar url in a one-item list and opens the preview at index 0.
            ArrayList<Image> images = new ArrayList<>();
            Image image = new Image();
            image.j(1);
            image.h(data.getIcon());
            image.f(data.getIcon());
            images.add(image);
            PreviewActivity.D(_mActivity, images, true, 0, true, selfCheck, false);
        }
    }

    /**
     * 点击VIP图标
     */
    private void onVipClick(View view) {
        // Opens the VIP page with no arguments, whichever profile is shown.
        startFragment(new NewUserVipFragment());
    }

    /**
     * Stores the id under "uid", the key that initViewAndData reads back.
     */
    public static NewCommunityUserFragment newInstance(int userId) {
        Bundle args = new Bundle();
        args.putInt("uid", userId);
        NewCommunityUserFragment fragment = new NewCommunityUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_user_new;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    protected String getTitle() {
        return "我的主页";
    }

    @Override
    protected void onFragmentDestroyView() {
        super.onFragmentDestroyView();
    }

    /**
     * 更新Tab样式
     */
    private void updateTabStyle(int position) {
        // Highlights the tab at position with 16sp bold dark text and a visible indicator, and
        // gives the others 14sp normal grey text and hidden indicators; any other position changes
        // nothing.
        switch (position) {
            case 0: // 玩游戏
                playText.setTextSize(16);
                playText.setTextColor(Color.parseColor("#333333"));
                playText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                forumText.setTextSize(14);
                forumText.setTextColor(Color.parseColor("#666666"));
                forumText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                likeText.setTextSize(14);
                likeText.setTextColor(Color.parseColor("#666666"));
                likeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                playIndicator.setVisibility(View.VISIBLE);
                forumIndicator.setVisibility(View.GONE);
                likeIndicator.setVisibility(View.GONE);
                break;
            case 1: // 发帖子
                playText.setTextSize(14);
                playText.setTextColor(Color.parseColor("#666666"));
                playText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                forumText.setTextSize(16);
                forumText.setTextColor(Color.parseColor("#333333"));
                forumText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                likeText.setTextSize(14);
                likeText.setTextColor(Color.parseColor("#666666"));
                likeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                playIndicator.setVisibility(View.GONE);
                forumIndicator.setVisibility(View.VISIBLE);
                likeIndicator.setVisibility(View.GONE);
                break;
            case 2: // 赞过的
                playText.setTextSize(14);
                playText.setTextColor(Color.parseColor("#666666"));
                playText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                forumText.setTextSize(14);
                forumText.setTextColor(Color.parseColor("#666666"));
                forumText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                likeText.setTextSize(16);
                likeText.setTextColor(Color.parseColor("#333333"));
                likeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                playIndicator.setVisibility(View.GONE);
                forumIndicator.setVisibility(View.GONE);
                likeIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected String getUserIdText() {
        // Returns the profile owner's id as text, e.g. 1024 gives "1024", not the viewer's id.
        return String.valueOf(userId);
    }

    @Override
    public Object getBarConfig() {
        return com.quavizo.app.config.Constants.COMMUNITY_USER_BAR_CONFIG;
    }

    /**
     * 本人主页读取共享的 UserInfoModel 缓存，其他用户读取本页保存的数据。
     */
    private NewUserCenterVo.DataBean getPageUserCenterData() {
        return isSelf ? UserInfoModel.getInstance().getUserCenterData() : userCenterData;
    }

    /**
     * This reads the page's user-center data rather than a response, and does nothing while
     * that data is empty.
     */
    private void refreshHeader() {
        NewUserCenterVo.DataBean data = getPageUserCenterData();

        // Null data means nothing has loaded yet, so the header keeps its earlier contents.
        if (data != null) {
            GlideUtils.loadCircle(_mActivity, data.getIcon(), avatarImage);
            usernameText.setText(data.getNickname());
            // Caps the name width at the screen width minus 180dp; e.g. a 1080px screen at 3x
            // density leaves 1080 - 540 = 540px.
            usernameText.setMaxWidth(ScreenUtil.getScreenWidth(_mActivity) - ScreenUtil.dp2px(_mActivity, 180));
            // A negative like count is shown as 0.
            if (data.getZan() >= 0) {
                likeCountText.setText(String.valueOf(data.getZan()));
            } else {
                likeCountText.setText("0");
            }

            // The worn badge block is shown only when the user wears a badge, and its text pill is
            // colored by the badge's level color.
            if (data.getWear_info() != null) {
                wearBadgeContainer.setVisibility(View.VISIBLE);

                // 加载勋章图标
                GlideUtils.loadImage(_mActivity, data.getWear_info().getPic(), wearBadgeImage);

                // 设置勋章名称
                wearBadgeText.setText(data.getWear_info().getName());

                // 设置勋章背景颜色
                wearBadgeText.setBackground(createBadgeBackground(data.getWear_info().getLevel_color()));
            } else {
                wearBadgeContainer.setVisibility(View.GONE);
            }

            //展示的勋章 info list
            if (data.getShow_info() != null && data.getShow_info().size() > 0) {
                badgeLayout.setVisibility(View.VISIBLE);
                // A one-item list whose only entry is null matches none of the branches, so the
                // three slots keep the state they had before.
                if (data.getShow_info().size() == 1 && data.getShow_info().get(0) != null) {
                    badgeImage3.setVisibility(View.VISIBLE);
                    badgeImage2.setVisibility(View.INVISIBLE);
                    badgeImage1.setVisibility(View.INVISIBLE);
                    moreButton.setVisibility(View.VISIBLE);
                    // 加载勋章图标
                    GlideUtils.loadImage(_mActivity, data.getShow_info().get(0).getPic(), badgeImage3);
                } else if (data.getShow_info().size() == 2) {
                    badgeImage3.setVisibility(View.VISIBLE);
                    badgeImage2.setVisibility(View.VISIBLE);
                    badgeImage1.setVisibility(View.INVISIBLE);
                    moreButton.setVisibility(View.VISIBLE);
                    // 加载勋章图标
                    GlideUtils.loadImage(_mActivity, data.getShow_info().get(0).getPic(), badgeImage2);
                    GlideUtils.loadImage(_mActivity, data.getShow_info().get(1).getPic(), badgeImage3);
                } else if (data.getShow_info().size() >= 3) {
                    badgeImage1.setVisibility(View.VISIBLE);
                    badgeImage2.setVisibility(View.VISIBLE);
                    badgeImage3.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.VISIBLE);
                    // 加载勋章图标
                    GlideUtils.loadImage(_mActivity, data.getShow_info().get(0).getPic(), badgeImage1);
                    GlideUtils.loadImage(_mActivity, data.getShow_info().get(1).getPic(), badgeImage2);
                    GlideUtils.loadImage(_mActivity, data.getShow_info().get(2).getPic(), badgeImage3);
                }
            } else {
                // With no shown badges, the own profile gets an add icon in slot 3, while another
                // user's profile hides the whole row.
                badgeLayout.setVisibility(View.VISIBLE);
                badgeImage3.setVisibility(View.INVISIBLE);
                badgeImage2.setVisibility(View.INVISIBLE);
                badgeImage1.setVisibility(View.INVISIBLE);
                if (isSelf) {
                    moreButton.setVisibility(View.VISIBLE);
                    badgeImage3.setVisibility(View.VISIBLE);
                    badgeImage3.setImageResource(R.mipmap.ic_community_user_badge_show_add);
                } else {
                    moreButton.setVisibility(View.INVISIBLE);
                    badgeLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void showBadgeDialog() {
        // 佩戴勋章
        NewUserCenterVo.DataBean data = getPageUserCenterData();
        // No dialog opens without loaded data or a worn badge, the same case in which
        // refreshHeader hides the worn badge container.
        if (data == null || data.getWear_info() == null) {
            return;
        }

        // Full-width dialog anchored to the bottom, inflated anew from its layout each time it
        // opens.
        CustomDialog mCustomDialog = new CustomDialog(
                _mActivity,
                LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_badge_wear, null),
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        );
        ImageView ivBadge = mCustomDialog.findViewById(R.id.iv_badge);
        TextView tvName = mCustomDialog.findViewById(R.id.tv_name);
        TextView tvLevel = mCustomDialog.findViewById(R.id.tv_level);
        TextView tvCondition = mCustomDialog.findViewById(R.id.tv_condition);
        TextView tvTips = mCustomDialog.findViewById(R.id.tv_tips);

        // 加载勋章图标
        GlideUtils.loadImage(_mActivity, data.getWear_info().getPic_show(), ivBadge);
        tvName.setText(data.getWear_info().getName());
        // The level gets a prefix, e.g. 3 becomes "LV3".
        tvLevel.setText("LV" + data.getWear_info().getLevel());
        tvCondition.setText(data.getWear_info().getDec());
        tvTips.setText(data.getWear_info().getDetails());

        mCustomDialog.findViewById(R.id.iv_close).setOnClickListener(v -> dismissDialog(mCustomDialog, v));
        mCustomDialog.show();
    }

    private static void dismissDialog(CustomDialog mCustomDialog, View v) {
        // Only a dialog that is still showing is dismissed, so a repeated close tap does nothing.
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    private void initData() {
        // Pages are built in tab order, and the liked list is added only for the own profile, so
        // other users get two pages and the like tab is hidden to match.
        ArrayList<Fragment> mFragments = new ArrayList<>();

        mFragments.add(CommunityUserGameListFragment.newInstance(userId));
        mFragments.add(CommunityUserForumListFragment.newInstance(userId));
        if (isSelf) {
            mFragments.add(CommunityUserLikeListFragment.newInstance(userId));
        }

        likeLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        // 初始化ViewPager适配器
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });

        // 设置ViewPager页面切换监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The tab highlight follows onPageScrolled, which reports the leftmost visible page
            // during a swipe; onPageSelected and scroll-state changes are left empty.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 页面滚动时更新Tab样式
                updateTabStyle(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 设置ViewPager预加载页面数量
        viewPager.setOffscreenPageLimit(mFragments.size());

        // 默认选中第一个Tab
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initViewAndData(Bundle savedInstanceState) {
        // The id and isSelf are read before anything else, because initData builds the pages from
        // them and both loads send userId; without arguments userId stays 0 and isSelf stays
        // false.
        if (getArguments() != null) {
            userId = getArguments().getInt("uid");
            isSelf = UserInfoModel.getInstance().isCurrentUser(userId);
        }

        super.initViewAndData(savedInstanceState);
        // 初始化视图和ViewPager

        initViews();

        // 初始化数据
        initData();

        // Content is shown at once, and the header fields fill in as the two requests return.
        showSuccess();

        // 开始加载数据
        loadCommunityUser();

        // The two requests may return in either order, since each one writes a different set of
        // views.
        loadUserCenter();
    }

    public void loadCommunityUser() {
        if (mViewModel != null) {
            mViewModel.getCommunityUserInfo(userId, new OnBaseCallback<NewCommunityUserVo>() {
                @Override
                public void onSuccess(NewCommunityUserVo data) {
                    // A non-OK state or a missing payload leaves these fields as they were, with
                    // no message shown.
                    if (data.isStateOK()) {
                        if (data.getData() == null) {
                            return;
                        }

                        // 设置IP地址
                        if (!TextUtils.isEmpty(data.getData().getCity())) {
                            // Shows the city after an "IP: " prefix, or "IP: -" when the city is
                            // empty or null.
                            addressText.setText("IP: " + data.getData().getCity());
                        } else {
                            addressText.setText("IP: -");
                        }

                        // 设置认证图标
                        if (data.getData().getIs_super_user() == 1) {
                            vipIcon.setVisibility(View.VISIBLE);
                        } else {
                            vipIcon.setVisibility(View.GONE);
                        }

                        // The VIP icon is removed with GONE, while the province card icon uses
                        // INVISIBLE and keeps its space in the layout.
                        if (data.getData().getUser_card() == 1) {
                            provinceCardIcon.setVisibility(View.VISIBLE);
                        } else {
                            provinceCardIcon.setVisibility(View.INVISIBLE);
                        }

                        // 更新基本信息
                        if (data.getData().getActive_days() >= 0) {
                            // Negative counts are shown as 0, as refreshHeader does for likes.
                            activeDaysText.setText(String.valueOf(data.getData().getActive_days()));
                        } else {
                            activeDaysText.setText("0");
                        }

                        if (data.getData().getTrack_count() >= 0) {
                            gameCountText.setText(String.valueOf(data.getData().getTrack_count()));
                        } else {
                            gameCountText.setText("0");
                        }
                    }
                }
            });
        }
    }

    public void loadUserCenter() {
        if (mViewModel != null) {
            mViewModel.getUserCenterInfo(userId, new OnBaseCallback<NewUserCenterVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // showSuccess runs both when a response arrives and when the callback reports
                    // it has finished, so the content is shown whatever the outcome.
                    showSuccess();
                }

                @Override
                public void onSuccess(NewUserCenterVo data) {
                    showSuccess();
                    if (data != null) {
                        if (data.isStateOK() && data.getData() != null) {
                            // The data is kept for this page before refreshHeader, and goes into
                            // the shared UserInfoModel only on one's own profile. The badge click,
                            // the badge dialog and the avatar preview read the same page data.
                            userCenterData = data.getData();
                            if (isSelf) {
                                UserInfoModel.getInstance().setUserCenterData(data.getData());
                            }
                            refreshHeader();
                        } else {
                            // A non-OK reply shows the returned message as a toast, while a null
                            // reply is ignored.
                            ToastT.show(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);
        // Either of two event codes re-renders the header from getPageUserCenterData; on the own
        // profile that is the shared cache, so changes stored there elsewhere show up here without
        // a new request.
        if (eventCenter.getCode() == 50003) {
            refreshHeader();
        } else if (eventCenter.getCode() == 50004) {
            refreshHeader();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The page pops only when both the request code and this specific result code match.
        if (requestCode == RESULT_REQUEST_CODE && resultCode == 34952) {
            pop();
        }
    }
}
