/*
 * Shows a customer-service screen whose contact rows, work hours, complaint email, question
 * categories and common questions all come from one KefuViewModel.getKefuInfo request. initView
 * binds every view and listener first and then loads; the success callback stores the response
 * data in kefuInfo and shows or hides each section depending on whether its value is present.
 * Every click handler reads that shared kefuInfo and does nothing while it is null; otherwise it
 * copies a value to the clipboard, opens a link, starts another fragment or shows the VIP QR
 * dialog. The QR dialog can save its image to storage and the gallery. It also sets a
 * shared-preferences flag that suppresses the automatic popup after later loads.
 */
package com.quavizo.app.core.view.kefu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.config.AppConfig;
import com.quavizo.app.core.data.model.kefu.KefuInfoDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ImageUtils;
import com.quavizo.app.core.tool.MD5Utils;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.tool.utilcode.ScreenUtils;
import com.quavizo.app.core.tool.utilcode.SizeUtils;
import com.quavizo.app.core.ui.dialog.CustomDialog;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.core.view.kefu.holder.KefuQuestionItemHolder;
import com.quavizo.app.core.view.kefu.holder.KefuTypeItemHolder;
import com.quavizo.app.core.vm.kefu.KefuViewModel;
import com.quavizo.app.model.UserInfoModel;
import com.quavizo.app.newproject.BuildConfig;
import com.quavizo.app.utils.CommonUtils;
import com.quavizo.app.utils.sdcard.SdCardManager;
import com.quavizo.app.utils.sp.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The type argument makes the base fragment's mViewModel a KefuViewModel, which loadKefuInfo calls
 * for the screen's data.
 */
public class NewKefuCenterFragment extends BaseFragment<KefuViewModel> {

    private TextView tvWorkTimeMorning;
    private TextView tvWorkTimeNight;
    private ConstraintLayout clVip;
    private ConstraintLayout clQq;
    private TextView tvQqTitle;
    private ConstraintLayout clWechat;
    private TextView tvWechatTitle;
    private ConstraintLayout clWechatSecond;
    private TextView tvWechatTitleSecond;
    private TextView tvWechatContentSecond;
    private RecyclerView typeRecyclerView;
    private TextView tvMore;
    private RecyclerView issueRecyclerView;
    private LinearLayout llEmail;
    private TextView tvEmail;
    private TextView tvEmailCopy;

    /**
     * Backs the two-column category grid; it holds at most four items after loading, and the full
     * list only after More is tapped.
     */
    private BaseRecyclerAdapter typeAdapter;
    /**
     * Backs the vertical common-question list; its items are replaced only when the response
     * carries a non-empty question list.
     */
    private BaseRecyclerAdapter questionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kefu_center_new;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public Object getEmptyView() {
        return null;
    }

    @Override
    protected String getTitle() {
        return "客服中心";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base setup runs first. Views are then bound before loading, because the load
        // callback writes straight into these fields and would hit null views if the order were
        // swapped.
        super.initView(savedInstanceState);
        bindViews();
        loadData();
    }

    public void loadData() {
        loadKefuInfo();
    }

    private void bindViews() {
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.tv_feedback).setOnClickListener(this::onFeedbackClick);
        tvWorkTimeMorning = (TextView) findViewById(R.id.tv_work_time_morning);
        tvWorkTimeNight = (TextView) findViewById(R.id.tv_work_time_night);
        clVip = (ConstraintLayout) findViewById(R.id.cl_vip);
        clQq = (ConstraintLayout) findViewById(R.id.cl_qq);
        tvQqTitle = (TextView) findViewById(R.id.tv_qq_title);
        clWechat = (ConstraintLayout) findViewById(R.id.cl_wechat);
        tvWechatTitle = (TextView) findViewById(R.id.tv_wechat_title);
        clWechatSecond = (ConstraintLayout) findViewById(R.id.cl_wechat_1);
        tvWechatTitleSecond = (TextView) findViewById(R.id.tv_wechat_title_1);
        tvWechatContentSecond = (TextView) findViewById(R.id.tv_wechat_content_1);

        typeRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvMore = (TextView) findViewById(R.id.tv_more);
        issueRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_issue);
        llEmail = (LinearLayout) findViewById(R.id.ll_email);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvEmailCopy = (TextView) findViewById(R.id.tv_email_copy);

        // Two columns, so the four-item preview fills two rows.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        typeAdapter = new BaseRecyclerAdapter.Builder()
                .register(KefuInfoDataVo.DataBean.TypeListBean.class, new KefuTypeItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, _mActivity)
                .putExtra(R.id.tag_fragment, this);
        typeRecyclerView.setAdapter(typeAdapter);
        // Item clicks arrive with the bound object, which onTypeItemClick type-checks before use.
        typeAdapter.setOnItemClickListener(this::onTypeItemClick);

        issueRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        questionAdapter = new BaseRecyclerAdapter.Builder()
                .register(KefuInfoDataVo.DataBean.QuestionistBean.class, new KefuQuestionItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, _mActivity)
                .putExtra(R.id.tag_fragment, this);
        issueRecyclerView.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(this::onQuestionItemClick);

        clVip.setOnClickListener(this::onVipClick);
        clQq.setOnClickListener(this::onQqClick);
        clWechat.setOnClickListener(this::onWechatClick);
        clWechatSecond.setOnClickListener(this::onWechatIdCopyClick);
        tvEmailCopy.setOnClickListener(this::onEmailCopyClick);
        tvMore.setOnClickListener(this::onMoreClick);
    }

    /**
     * Data from the latest successful response. It stays null until loadKefuInfo succeeds, so
     * every handler that reads it checks for null first.
     */
    KefuInfoDataVo.DataBean kefuInfo;

    private void onBackClick(View view) {
        pop();
    }

    private void onFeedbackClick(View view) {
        startFragment(FeedBackFragment.newInstance(false));
    }

    /**
     * The instanceof guard skips any other item type, and a null object fails it too. A category
     * opens its issue list, keyed by the category id and labelled with its name.
     */
    private void onTypeItemClick(View view, int position, Object object) {
        if (object instanceof KefuInfoDataVo.DataBean.TypeListBean) {
            KefuInfoDataVo.DataBean.TypeListBean bean = (KefuInfoDataVo.DataBean.TypeListBean) object;
            startFragment(KefuIssueFragment.newInstance(bean.getId(), bean.getName()));
        }
    }

    private void onQuestionItemClick(View view, int position, Object object) {
        if (object instanceof KefuInfoDataVo.DataBean.QuestionistBean) {
            KefuInfoDataVo.DataBean.QuestionistBean bean = (KefuInfoDataVo.DataBean.QuestionistBean) object;
            // The answer string itself is handed to the in-app browser as the address to load.
            BrowserActivity.open(_mActivity, bean.getAnswer(), false);
        }
    }

    private void onVipClick(View view) {
        // The row is only visible when vip_img is non-empty, but the handler checks again because
        // it can fire before data arrives.
        if (kefuInfo != null && kefuInfo.getJy_kf() != null && !TextUtils.isEmpty(kefuInfo.getJy_kf().getVip_img())) {
            showVipDialog(kefuInfo.getJy_kf().getVip_img());
        }
    }

    private void onQqClick(View view) {
        if (kefuInfo != null && kefuInfo.getJy_kf() != null) {
            // When is_yinxiao is 1, the row follows the promotion link instead of the QQ number.
            // For example, a jump type of 1 with a URL opens the in-app browser. Any jump type
            // other than 0 or 1 does nothing, because jumpByType ignores it.
            int isYinXiao = kefuInfo.getJy_kf().getIs_yinxiao();
            if (isYinXiao == 1) {
                int yinXiaoJumpType = kefuInfo.getJy_kf().getYinxiao_jump_type();
                String yinXiaoUrl = kefuInfo.getJy_kf().getYinxiao_url();
                jumpByType(yinXiaoJumpType, yinXiaoUrl);
            } else {
                String qqNum = kefuInfo.getJy_kf().getQq_num();
                // Whether the chat app can be opened directly is decided by AppConfig. Otherwise
                // the number is only copied, and the toast appears only when the copy reports
                // success.
                if (AppConfig.canOpenQqChat()) {
                    openQqChat(qqNum);
                } else {
                    boolean b = CommonUtils.copyToClipboard(_mActivity, qqNum);
                    if (b) {
                        ToastT.showSuccess(_mActivity, "已复制客服QQ，请添加客服联系");
                    }
                }
            }
        }
    }

    private void onWechatClick(View view) {
        if (kefuInfo != null && kefuInfo.getJy_kf() != null) {
            String wechatUrl = kefuInfo.getJy_kf().getWechat_url();
            if (!TextUtils.isEmpty(wechatUrl)) {
                // Always uses jump type 0, so the link goes to whatever system handler resolves
                // it, never to the in-app browser.
                jumpByType(0, wechatUrl);
            }
        }
    }

    private void onWechatIdCopyClick(View view) {
        if (kefuInfo != null && kefuInfo.getJy_kf() != null) {
            String wechat_id = kefuInfo.getJy_kf().getWechat_id();
            if (!TextUtils.isEmpty(wechat_id)) {
                // Empty ids are skipped, and the success toast depends on the copy result.
                boolean b = CommonUtils.copyToClipboard(_mActivity, wechat_id);
                if (b) {
                    ToastT.showSuccess(_mActivity, "已复制客服微信，请添加客服联系");
                }
            }
        }
    }

    private void onEmailCopyClick(View view) {
        if (kefuInfo != null) {
            String email = kefuInfo.getTs_email();
            if (!TextUtils.isEmpty(email)) {
                // Same pattern as the other copy handlers: nothing happens for an empty email, and
                // the toast appears only if the copy succeeds.
                boolean b = CommonUtils.copyToClipboard(_mActivity, email);
                if (b) {
                    ToastT.showSuccess(_mActivity, "邮箱已复制");
                }
            }
        }
    }

    private void onMoreClick(View view) {
        // Shows the full category list in place of the four-item preview and then hides More.
        if (kefuInfo != null && kefuInfo.getTypeList() != null && kefuInfo.getTypeList().size() > 0) {
            List<KefuInfoDataVo.DataBean.TypeListBean> typeList = kefuInfo.getTypeList();
            // When the build flag is set, the category with id 10 is removed. The iterator removes
            // it from the list held by kefuInfo itself, so the removal persists for any later read
            // of that list.
            if (BuildConfig.HIDE_KEFU_TYPE) {
                Iterator<KefuInfoDataVo.DataBean.TypeListBean> iterator = typeList.iterator();
                while (iterator.hasNext()) {
                    KefuInfoDataVo.DataBean.TypeListBean next = iterator.next();
                    if (next.getId() == 10) {
                        iterator.remove();
                    }
                }
            }
            typeAdapter.setItems(typeList);
            typeAdapter.notifyDataSetChanged();
            // More is hidden so the full list can't be requested twice.
            tvMore.setVisibility(View.GONE);
        }
    }

    private void saveQrImage(ImageView iv_icon, View view) {
        // The name is the MD5 of the current time in milliseconds plus ".png", so two saves in
        // different milliseconds get different files.
        String filename = MD5Utils.encode(String.valueOf(System.currentTimeMillis())) + ".png";
        String sdStoragePath = SdCardManager.getInstance().getStorageDir().getPath();
        // The bitmap matches the ImageView's current pixel size. What gets saved is the view as
        // drawn at that size, not the downloaded image at its own resolution.
        Bitmap bitmap = Bitmap.createBitmap(iv_icon.getWidth(), iv_icon.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);         /*利用bitmap生成画布*/
            iv_icon.draw(canvas);                       /*把view中的内容绘制在画布上*/

            // Detaches the bitmap from the canvas once drawing is done, so the bitmap can be
            // written out.
            canvas.setBitmap(null);
        }
        String imageLocalPath = ImageUtils.saveBitmapFile(bitmap, sdStoragePath, filename);
        // An empty path from saveBitmapFile counts as failure. Only a real path is inserted into
        // the gallery and reported as saved.
        if (!TextUtils.isEmpty(imageLocalPath)) {
            ImageUtils.insertImageToGallery(_mActivity, imageLocalPath, filename);
            ToastT.showSuccessWithAppContext("图片保存成功");
        } else {
            ToastT.showErrorWithAppContext("保存失败");
        }
    }

    private void openWechatApp(CustomDialog dialog, View view) {
        PackageManager packageManager = _mActivity.getPackageManager();
        // A null launch intent means no app with the hard-coded package name is installed.
        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            startActivity(intent);
        } else {
            ToastT.showErrorWithAppContext("微信未安装,请安装后再试！");
        }

        // The dialog is dismissed whether or not the app could be opened.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void loadKefuInfo() {
        // With no view model, no request is sent and showSuccess is never called.
        if (mViewModel != null) {
            mViewModel.getKefuInfo(new OnBaseCallback<KefuInfoDataVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Calls the base fragment's showSuccess from onFinish rather than onSuccess,
                    // so it does not depend on the response content checks below.
                    NewKefuCenterFragment.this.showSuccess();
                }

                @Override
                public void onSuccess(KefuInfoDataVo kefuInfoDataVo) {
                    // Responses that are null, not in an OK state or without data are ignored. In
                    // that case kefuInfo keeps its previous value and no view changes.
                    if (kefuInfoDataVo != null && kefuInfoDataVo.isStateOK() && kefuInfoDataVo.getData() != null) {
                        NewKefuCenterFragment.this.kefuInfo = kefuInfoDataVo.getData();

                        // Every view update below sits inside this check. When jy_kf is null,
                        // kefuInfo is still replaced, but hours, email, categories and questions
                        // are left as they were.
                        if (kefuInfo.getJy_kf() != null) {
                            //vip
                            String vipImgUrl = kefuInfo.getJy_kf().getVip_img();
                            if (!TextUtils.isEmpty(vipImgUrl)) {
                                clVip.setVisibility(View.VISIBLE);
                            } else {
                                clVip.setVisibility(View.GONE);
                            }

                            //qq号
                            String qq_num = kefuInfo.getJy_kf().getQq_num();
                            if (!TextUtils.isEmpty(qq_num)) {
                                clQq.setVisibility(View.VISIBLE);
                                tvQqTitle.setText("QQ客服：" + qq_num);
                            } else {
                                clQq.setVisibility(View.GONE);
                            }

                            //微信 0:复制微信号，1:跳转链接
                            int is_yinxiao = kefuInfo.getJy_kf().getIs_yinxiao();
                            String wechat_id = kefuInfo.getJy_kf().getWechat_id();
                            String wechat_url = kefuInfo.getJy_kf().getWechat_url();
                            // is_yinxiao picks exactly one wechat row. When it is 1, the link row
                            // shows if wechat_url is non-empty. Otherwise the copy-id row shows if
                            // wechat_id is non-empty. The other row is always hidden.
                            if (is_yinxiao == 1) {
                                if (!TextUtils.isEmpty(wechat_url)) {
                                    clWechat.setVisibility(View.VISIBLE);
                                } else {
                                    clWechat.setVisibility(View.GONE);
                                }
                                clWechatSecond.setVisibility(View.GONE);
                            } else {
                                if (!TextUtils.isEmpty(wechat_id)) {
                                    clWechatSecond.setVisibility(View.VISIBLE);
                                    // The id is wrapped in Chinese quotation marks inside the
                                    // search hint text.
                                    tvWechatContentSecond.setText("微信搜索“" + wechat_id + "”加好友");
                                } else {
                                    clWechatSecond.setVisibility(View.GONE);
                                }
                                clWechat.setVisibility(View.GONE);
                            }

                            //在线时间
                            List<String> onlineTime = kefuInfo.getOnline_time();
                            // Only the first two entries are used. For ["9:00-12:00",
                            // "14:00-22:00", "x"], the morning and night views get the first two
                            // and "x" is dropped. A single entry shows only the morning view.
                            if (onlineTime != null && onlineTime.size() > 0) {
                                if (onlineTime.size() >= 2) {
                                    tvWorkTimeMorning.setVisibility(View.VISIBLE);
                                    tvWorkTimeNight.setVisibility(View.VISIBLE);
                                    tvWorkTimeMorning.setText(onlineTime.get(0));
                                    tvWorkTimeNight.setText(onlineTime.get(1));
                                } else if (onlineTime.size() == 1) {
                                    tvWorkTimeMorning.setVisibility(View.VISIBLE);
                                    tvWorkTimeNight.setVisibility(View.GONE);
                                    tvWorkTimeMorning.setText(onlineTime.get(0));
                                } else {
                                    tvWorkTimeMorning.setVisibility(View.GONE);
                                    tvWorkTimeNight.setVisibility(View.GONE);
                                }

                            } else {
                                tvWorkTimeMorning.setVisibility(View.GONE);
                                tvWorkTimeNight.setVisibility(View.GONE);
                            }
                            //投诉邮箱
                            String email = kefuInfo.getTs_email();
                            if (!TextUtils.isEmpty(email)) {
                                llEmail.setVisibility(View.VISIBLE);
                                tvEmail.setText("投诉邮箱：" + email);
                            } else {
                                llEmail.setVisibility(View.GONE);
                            }

                            //问题类型
                            if (kefuInfo.getTypeList() != null && kefuInfo.getTypeList().size() > 0) {
                                // Only the first four categories are copied into a new list for
                                // the preview. For 6 categories, indexes 0 to 3 are shown and More
                                // becomes visible. With 4 or fewer, the response list is used
                                // directly and More stays hidden.
                                if (kefuInfo.getTypeList().size() > 4) {
                                    List<KefuInfoDataVo.DataBean.TypeListBean> typeList = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        typeList.add(kefuInfo.getTypeList().get(i));
                                    }
                                    typeAdapter.setItems(typeList);
                                    typeAdapter.notifyDataSetChanged();
                                    tvMore.setVisibility(View.VISIBLE);
                                } else {
                                    typeAdapter.setItems(kefuInfo.getTypeList());
                                    typeAdapter.notifyDataSetChanged();
                                    tvMore.setVisibility(View.GONE);
                                }
                            }
                            //常见问题列表
                            if (kefuInfo.getQuestion_list() != null && kefuInfo.getQuestion_list().size() > 0) {
                                questionAdapter.setItems(kefuInfo.getQuestion_list());
                                questionAdapter.notifyDataSetChanged();
                            }
                            //已登录时自动弹出一次vip二维码弹窗
                            boolean isLogin = UserInfoModel.getInstance().isLogined();
                            // The automatic popup needs a logged-in user, a non-empty vip_img and
                            // an unset "kefu_center_show_vip" flag. showVipDialog sets that flag
                            // on every call, manual taps included, so after any showing the popup
                            // no longer appears on load.
                            if (isLogin && !TextUtils.isEmpty(kefuInfo.getJy_kf().getVip_img())) {
                                SPUtils spUtils = new SPUtils(_mActivity, "SP_COMMON_NAME");
                                boolean showVip = spUtils.getBoolean("kefu_center_show_vip", false);
                                if (!showVip) {
                                    showVipDialog(kefuInfo.getJy_kf().getVip_img());
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void joinQqGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to the end of an already percent-encoded URL inside a custom-scheme
        // URI. Any failure to start it is caught and reported with a warning toast.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + key));
        try {
            _mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastT.showWarning(_mActivity, "未安装手Q或安装的版本不支持");
        }
    }

    /**
     * 通过跳转方式跳转
     *
     * @param jumpType 0:系统打开地址，1:内置浏览器打开
     * @param url      跳转地址
     */
    private void jumpByType(int jumpType, String url) {
        // Jump type 0 sends an ACTION_VIEW intent to the system, 1 opens the in-app browser, and
        // any other value is ignored.
        if (jumpType == 0) {
            Intent action = new Intent();
            action.setAction(Intent.ACTION_VIEW);
            action.setData(Uri.parse(url));
            try {
                startActivity(action);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (jumpType == 1) {
            BrowserActivity.open(_mActivity, url, false);
        }
    }

    private void openUrl(String url) {
        jumpByType(0, url);
    }

    private void openQqChat(String qq) {
        try {
            // The number is concatenated into the uin parameter as given, without encoding. Any
            // exception from building or starting the intent leads to the warning toast.
            String urlQQ = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            Intent intentQQ = new Intent(Intent.ACTION_VIEW, Uri.parse(urlQQ));
            intentQQ.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentQQ.setAction(Intent.ACTION_VIEW);
            _mActivity.startActivity(intentQQ);
        } catch (Exception e) {
            e.printStackTrace();
            ToastT.showWarning(_mActivity, "未安装手Q或安装的版本不支持");
        }
    }

    private void showVipDialog(String qrCodeUrl) {
        int screenWidth = ScreenUtils.getScreenWidth(_mActivity);
        // The dialog is the screen width minus 40dp. For example, a 1080px screen at density 3
        // gives 1080 - 120 = 960px.
        int viewWidth = screenWidth - SizeUtils.dp2px(_mActivity, 40);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_kefu_vip_new, null);
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, passed here as the height
        // argument.
        CustomDialog dialog = new CustomDialog(_mActivity, contentView, viewWidth, -2, Gravity.CENTER);

        ImageView iv_image = dialog.findViewById(R.id.iv_icon);
        // An empty URL falls back to the bundled QR image. The glide request is tied to this
        // fragment's lifecycle.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            Glide.with(this)
                    .asBitmap()
                    .load(qrCodeUrl)
                    .into(iv_image);
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(R.mipmap.ic_main_vip_pop_qr_code)
                    .into(iv_image);
        }

        // Save draws whatever the ImageView currently shows. If the download hasn't finished, that
        // is the view's state at the moment of the tap.
        dialog.findViewById(R.id.tv_save).setOnClickListener(view -> saveQrImage(iv_image, view));

        // The dialog is passed along so openWechatApp can close it after trying to launch the app.
        dialog.findViewById(R.id.iv_action).setOnClickListener(view -> openWechatApp(dialog, view));

        dialog.show();
        // The flag is written right after show(), so it is set even if the user closes the dialog
        // at once. This write is what stops the automatic popup in loadKefuInfo.
        SPUtils spUtils = new SPUtils(_mActivity, "SP_COMMON_NAME");
        spUtils.putBoolean("kefu_center_show_vip", true);
    }

    /**
     * 自动弹出在线客服弹窗
     */
    public static NewKefuCenterFragment newInstance(int autoShow) {
        NewKefuCenterFragment fragment = new NewKefuCenterFragment();
        Bundle args = new Bundle();
        // The value is stored in the arguments bundle under "auto_show_kefu_dialog". Using
        // setArguments lets the fragment keep the value when it is recreated.
        args.putInt("auto_show_kefu_dialog", autoShow);
        fragment.setArguments(args);
        return fragment;
    }
}
