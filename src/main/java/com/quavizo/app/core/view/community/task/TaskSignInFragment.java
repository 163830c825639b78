/*
 * Shows a daily sign-in screen. It asks the view model for sign-in data and splits the day list
 * into swipeable pages of five day cells. It then fills in the streak counts and point total, sets
 * the sign-in button from today's entry, and shows or hides a promo card. initView looks up views
 * and registers listeners before the first load. Later loads come from onRefresh, the refresh
 * icon, or a successful sign-in. Two fields are shared across calls: todaySign drives the button
 * state, and currentPage tracks the pager position for the arrow buttons.
 */
package com.quavizo.app.core.view.community.task;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.adapter.ViewPagerAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.config.Constants;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.task.TaskSignInfoVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.integral.CommunityIntegralMallFragment;
import com.quavizo.app.core.vm.community.task.TaskViewModel;
import com.quavizo.app.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener: onClick dispatches on view id for the five views
 * registered in bindClickListeners.
 */
public class TaskSignInFragment extends BaseFragment<TaskViewModel> implements View.OnClickListener {
    private ImageView taskInfoBgImage;
    private LinearLayout taskTagLayout;
    private ImageView taskTagImage;
    private TextView taskTypeText;
    private FrameLayout taskLayout;
    private ImageView signPageLeftButton;
    private ViewPager signViewPager;
    private ImageView signPageRightButton;
    private TextView signInInfoText;
    private TextView integralCountText;
    private ImageView refreshIntegralButton;
    private FrameLayout integralMallLayout;
    private TextView integralMallText;
    private ImageView signInButton;
    private TextView signInIntegralText;
    private LinearLayout signInAdLayout;
    private ImageView signInAdPic;
    private TextView signInAdTitle;
    private TextView signInAdSubTitle;

    /**
     * Holds one inflated page per group of five sign-in days. It is created lazily in setupPager
     * and cleared on every rebind, so its size is the page count that showNextPage clamps against.
     */
    List<View> pageViews;

    /**
     * Holds the first entry in the latest list whose isToday() is true. bindSignData only assigns
     * it when such an entry exists and never clears it, so a list with no today entry leaves the
     * earlier value in place.
     */
    private TaskSignInfoVo.SignListBean todaySign;

    @Override
    public Object getPageName() {
        return Constants.PAGE_TASK_SIGN_IN;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        setTitle("签到");
        setLeftIcon(R.mipmap.ic_actionbar_back_white);
        setTitleColor(ContextCompat.getColor(_mActivity, com.quavizo.app.core.R.color.white));
        setTitleBarVisibility(View.GONE);
        // initViews must run before initData, because the load callback writes into the views that
        // initViews looks up.
        initViews();
        initData();
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_sign_in;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A refresh refetches everything from the view model and rebuilds the pager and labels.
        loadSignData();
    }

    private void initViews() {
        taskInfoBgImage = findView(R.id.iv_task_info_bg);
        taskTagLayout = findView(R.id.ll_task_tag);
        taskTagImage = findView(R.id.iv_task_tag);
        taskTypeText = findView(R.id.tv_task_type);
        taskLayout = findView(R.id.ll_task_layout);
        signPageLeftButton = findView(R.id.iv_sign_page_left);
        signViewPager = findView(R.id.mViewPager);
        signPageRightButton = findView(R.id.iv_sign_page_right);
        signInInfoText = findView(R.id.tv_sign_in_info);
        integralCountText = findView(R.id.tv_integral_count);
        refreshIntegralButton = findView(R.id.iv_refresh_integral);
        integralMallLayout = findView(R.id.fl_integral_mall);
        integralMallText = findView(R.id.tv_integral_mall);
        signInButton = findView(R.id.iv_button_sign_in);
        signInIntegralText = findView(R.id.tv_sign_in_integral);

        signInAdLayout = findView(R.id.ll_sign_in_ad_view);
        signInAdPic = findView(R.id.iv_sign_in_ad_pic);
        signInAdTitle = findView(R.id.iv_sign_in_ad_title);
        signInAdSubTitle = findView(R.id.iv_sign_in_ad_sub_title);

        initDrawables();

        bindClickListeners();

        // Shows zero counts until the first load returns. It uses the same format string that
        // bindSignData later fills with real values, and the string holds HTML, hence
        // Html.fromHtml.
        String text = _mActivity.getResources().getString(R.string.string_sign_in_detail, String.valueOf(0), String.valueOf(0));
        signInInfoText.setText(Html.fromHtml(text));
    }

    private void initData() {
        loadSignData();
    }

    private void initDrawables() {
        GradientDrawable tagGd = new GradientDrawable();
        float corner = 16f * density;
        // The radii array is four x/y pairs clockwise from top-left. Only top-right and
        // bottom-right are rounded, by 16 dp scaled to pixels through density.
        tagGd.setCornerRadii(new float[]{0, 0, corner, corner, corner, corner, 0, 0});
        tagGd.setColor(Color.parseColor("#8A6293FF"));
        taskTagLayout.setBackground(tagGd);

        GradientDrawable mallGd = new GradientDrawable();
        mallGd.setCornerRadius(16f * density);
        mallGd.setColor(ContextCompat.getColor(_mActivity, R.color.color_f5f5f5));
        integralMallLayout.setBackground(mallGd);
    }

    private void bindClickListeners() {
        signPageLeftButton.setOnClickListener(this);
        signPageRightButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        integralMallLayout.setOnClickListener(this);
        refreshIntegralButton.setOnClickListener(this);
    }

    private View createPageView(List<TaskSignInfoVo.SignListBean> signList) {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_sign_in_page, null);
        LinearLayout llContainer = view.findViewById(R.id.ll_container);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (signList != null) {
            for (TaskSignInfoVo.SignListBean bean : signList) {
                llContainer.addView(createSignItemView(bean));
            }
        }

        return view;
    }

    private View createSignItemView(TaskSignInfoVo.SignListBean signBean) {
        // Five cells share 320 dp of width; at density 3.0 each cell is 320 * 3 / 5 = 192 px.
        int itemWidth = (int) (320 * density / 5f);

        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_sign_in_item, null);

        TextView tvSignInDate = view.findViewById(R.id.tv_sign_in_date);
        ImageView ivSignedIn = view.findViewById(R.id.iv_signed_in);
        TextView tvSignInEarnings = view.findViewById(R.id.tv_sign_in_earnings);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        tvSignInDate.setText(signBean.getDay_time());
        tvSignInDate.setTextColor(ContextCompat.getColor(_mActivity, com.quavizo.app.core.R.color.white));

        // The date badge is chosen by isToday/isTomorrow, while the icon and earnings text below
        // are chosen by the numeric getIs_today code (1, 2 or 0). Any other code leaves the icon
        // and earnings text as inflated.
        if (signBean.isToday()) {
            tvSignInDate.setBackgroundResource(R.mipmap.ic_task_sign_in_date_today);
        } else if (signBean.isTomorrow()) {
            tvSignInDate.setBackgroundResource(R.mipmap.ic_task_sign_in_date_tomorrow);
        } else {
            tvSignInDate.setBackgroundResource(R.mipmap.ic_task_sign_in_date_before);
        }

        // One builder per cell. start marks where the "+points" suffix begins, so only that suffix
        // gets colored.
        StringBuilder sb = new StringBuilder();
        if (signBean.getIs_today() == 1) {
            if (signBean.getIs_sign() == 1) {
                ivSignedIn.setImageResource(R.mipmap.ic_task_signed_in);
                sb.append("已签");
                // Worked example: the two-character label puts start at 2. With integral 5 the
                // text becomes four characters, and the span covers indices 2 to 4.
                int start = sb.length();

                sb.append("+").append(signBean.getIntegral());

                SpannableString ss = new SpannableString(sb.toString());
                // SPAN_INCLUSIVE_EXCLUSIVE only affects text inserted later at the span edges;
                // here the text is fixed once set.
                ss.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.color_fd4415))
                        , start, sb.length()
                        , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                tvSignInEarnings.setText(ss);

            } else {
                ivSignedIn.setImageResource(R.mipmap.ic_task_to_sign_in);

                sb.append("待签");
                SpannableString ss = new SpannableString(sb.toString());
                tvSignInEarnings.setText(ss);
            }
        } else if (signBean.getIs_today() == 2) {
            ivSignedIn.setImageResource(R.mipmap.ic_task_tomorrow_sign_in);

            sb.append("待签");
            SpannableString ss = new SpannableString(sb.toString());
            tvSignInEarnings.setText(ss);
        } else if (signBean.getIs_today() == 0) {
            if (signBean.getIs_sign() == 1) {
                ivSignedIn.setImageResource(R.mipmap.ic_task_signed_in);
                sb.append("已签");
                int start = sb.length();

                sb.append("+").append(signBean.getIntegral());

                SpannableString ss = new SpannableString(sb.toString());
                ss.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.color_fd4415))
                        , start, sb.length()
                        , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                tvSignInEarnings.setText(ss);
            } else {
                ivSignedIn.setImageResource(R.mipmap.ic_task_unsigned_in);
                sb.append("未签");
                int start = sb.length();

                sb.append("+").append(signBean.getIntegral());

                SpannableString ss = new SpannableString(sb.toString());
                ss.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.color_fd9e15))
                        , start, sb.length()
                        , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                tvSignInEarnings.setText(ss);
            }
        }

        return view;
    }

    private void loadSignData() {
        // Does nothing when no view model is attached, so the screen keeps whatever it showed
        // before.
        if (mViewModel != null) {
            mViewModel.getSignData(new OnBaseCallback<TaskSignInfoVo>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The loading indicator opens in onStart and is hidden in onFinish, which runs
                    // in addition to onSuccess.
                    showLoading();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    showLoadError();
                    hideLoading();
                }

                @Override
                public void onSuccess(TaskSignInfoVo vo) {
                    if (vo != null) {
                        // Only a state-OK response reaches bindSignData. A non-OK response shows
                        // its message as a warning toast, and a null response is ignored.
                        if (vo.isStateOK()) {
                            bindSignData(vo.getData());

                        } else {
                            ToastT.showWarningWithAppContext(vo.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void bindSignData(TaskSignInfoVo.DataBean data) {
        if (data == null) {
            return;
        }
        // Scans for the first entry flagged as today and stops there, so a later duplicate today
        // entry is never used.
        List<TaskSignInfoVo.SignListBean> signList = data.getSign_list();

        if (signList != null) {
            for (TaskSignInfoVo.SignListBean signBean : signList) {
                if (signBean.isToday()) {
                    this.todaySign = signBean;
                    break;
                }
            }
        }

        //添加分页
        setupPager(data.getSign_list());

        // The format string takes continued days first and signed days second, matching the zero
        // placeholders set in initViews.
        String text = _mActivity.getResources().getString(R.string.string_sign_in_detail
                , String.valueOf(data.getContinued_days())
                , String.valueOf(data.getSigned_days()));
        signInInfoText.setText(Html.fromHtml(text));

        integralCountText.setText(String.valueOf(data.getIntegral()));

        // The reward label stays hidden until the first successful bind and is then always
        // visible.
        signInIntegralText.setVisibility(View.VISIBLE);

        // The button follows today's entry. If not yet signed, it is enabled and the label shows
        // today's reward. If signed, it is disabled and the label shows the same sign_integral
        // value as tomorrow's reward. With no today entry, the button and label text stay as they
        // were.
        if (todaySign != null) {
            if (todaySign.getIs_sign() != 1) {
                signInButton.setImageResource(R.mipmap.ic_task_button_sign_in);
                signInButton.setEnabled(true);

                signInIntegralText.setText("今日+" + data.getSign_integral());
            } else {
                signInButton.setImageResource(R.mipmap.ic_task_button_signed_in);
                signInButton.setEnabled(false);

                signInIntegralText.setText("明日+" + data.getSign_integral());
            }
        }

        // The promo card is shown only when the response carries an illustration object and is
        // hidden otherwise.
        if (data.getSign_illustration() != null) {
            signInAdLayout.setVisibility(View.VISIBLE);
            bindAdView(data.getSign_illustration());
        } else {
            signInAdLayout.setVisibility(View.GONE);
        }
    }

    private void bindAdView(final TaskSignInfoVo.TaskAppJumpInfoBean adInfo) {
        if (adInfo != null) {
            // Glide loads the picture asynchronously, center-cropped, showing the placeholder
            // until it arrives.
            GlideUtils.loadCenterCropWithPlaceholder(_mActivity, adInfo.getAd_pic(), signInAdPic, R.mipmap.img_placeholder_v_1);

            signInAdTitle.setText(adInfo.getTitle2());
            signInAdSubTitle.setText(adInfo.getTitle());

            // Each bind replaces the card's click listener, so taps always open the most recently
            // loaded promo.
            signInAdLayout.setOnClickListener(v -> jumpToAppAd(adInfo, v));
        }
    }

    private void setupPager(List<TaskSignInfoVo.SignListBean> signList) {
        if (signList == null) {
            return;
        }

        // Any exception while building pages is printed and swallowed. The pager then keeps
        // whatever adapter it had before.
        try {
            if (pageViews == null) {
                pageViews = new ArrayList<>();
            }
            pageViews.clear();

            // five items per page
            List<TaskSignInfoVo.SignListBean> list = null;
            // Index i starts a new group when i % 5 == 0 and closes it into a page when i % 5 ==
            // 4. With ten entries, pages hold indices 0–4 and 5–9, giving two pages.
            for (int i = 0; i < signList.size(); i++) {
                if (i % 5 == 0) {
                    list = new ArrayList<>();
                }
                list.add(signList.get(i));

                if (i % 5 == 4) {
                    pageViews.add(createPageView(list));
                }
            }

            ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
            signViewPager.setAdapter(adapter);
            // Opens on the last page. currentPage is read back from the pager because
            // getCurrentItem already reports the target index during the smooth scroll.
            signViewPager.setCurrentItem(pageViews.size() - 1, true);
            currentPage = signViewPager.getCurrentItem();

            // Keeps currentPage in step with swipes, so the arrow buttons move from the page the
            // user is actually on.
            signViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index of the shown page. It is written by setupPager, the page-change listener and the arrow
     * handlers, and clamped to the valid range in the arrow handlers.
     */
    private int currentPage = 0;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_sign_page_left:
                showPreviousPage();
                break;
            case R.id.iv_sign_page_right:
                showNextPage();
                break;
            case R.id.iv_button_sign_in:
                // Signing in and refreshing points require a logged-in user. Otherwise the tap
                // does nothing here beyond what isLogined itself does.
                if (isLogined()) {
                    signIn();
                }
                break;
            case R.id.fl_integral_mall:
                // Opens the points mall fragment through the base fragment's navigation stack.
                start(new CommunityIntegralMallFragment());
                break;
            case R.id.iv_refresh_integral:
                if (isLogined()) {
                    loadSignData();
                }
                break;
            default:
                break;
        }
    }

    private void showPreviousPage() {
        // Clamped at zero: pressing left on page 0 stays on page 0 and re-requests it.
        currentPage--;
        if (currentPage < 0) {
            currentPage = 0;
        }
        signViewPager.setCurrentItem(currentPage, true);
    }

    private void showNextPage() {
        // Before the first successful bind there are no pages, so the right arrow is ignored.
        if (pageViews == null) {
            return;
        }
        currentPage++;
        // Clamped at the last index: with three pages, pressing right on page 2 keeps currentPage
        // at 2.
        if (currentPage > pageViews.size() - 1) {
            currentPage = pageViews.size() - 1;
        }
        signViewPager.setCurrentItem(currentPage, true);
    }

    private void signIn() {
        if (mViewModel != null) {
            // On success it shows a toast, reloads the sign-in data so the button flips to its
            // signed state, and refreshes the user's data through the view model. Failure messages
            // come from the response.
            mViewModel.userSign(new OnBaseCallback() {
                @Override
                public void onSuccess(BaseVo baseVo) {
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            ToastT.showSuccess(_mActivity, "签到成功");
                            loadSignData();
                            mViewModel.refreshUserData();
                        } else {
                            ToastT.showError(_mActivity, baseVo.getMsg());
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    showLoading();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Only hides the loading indicator; the follow-up loadSignData opens its own
                    // indicator when it starts.
                    hideLoading();
                }
            });
        }
    }

    private void jumpToAppAd(final TaskSignInfoVo.TaskAppJumpInfoBean adInfo, final View view) {
        // Delegates the promo tap to the base fragment's jumpToApp with the bound promo info.
        jumpToApp(adInfo);
    }

}
