/*
 * Edits an existing forum post. It loads the post by tid, and a saved draft when baseId is set,
 * and lets the user change the title, category, pictures and rich text with bold, italic,
 * underline and emoji, then sends the result with updatePost. The content box is backed by two
 * lists kept beside its text. styleBeans holds one style entry per character and is kept in step
 * by myWatcher. styledPicBeans holds placeholder text such as "[IMAGE0]" that refreshContentSpans
 * turns back into ImageSpans after every edit. Submitting runs prepareSubmit, then Luban
 * compression and one uploadImage per local picture, then a 500 ms Timer poll that calls
 * submitPost once no picture with a path still lacks a file name; leaving goes through pop, which
 * asks before discarding unless allowDirectExit is set.
 */
package com.quavizo.app.core.view.game.forum;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.event.PhotoEvent;
import com.google.android.material.imageview.ShapeableImageView;
import com.orhanobut.logger.Logger;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.config.Constants;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.ThumbnailBean;
import com.quavizo.app.core.data.model.forum.ForumCategoryVo;
import com.quavizo.app.core.data.model.forum.ForumDetailVo;
import com.quavizo.app.core.data.model.forum.ForumGameDetailVo;
import com.quavizo.app.core.data.model.forum.ForumImageUploadVo;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.tool.MResource;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.tool.utilcode.KeyboardUtils;
import com.quavizo.app.core.ui.dialog.CustomDialog;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.view.game.forum.holder.CategoryItemHolder;
import com.quavizo.app.core.view.game.forum.holder.EmoItemHolder;
import com.quavizo.app.core.view.game.forum.holder.ThumbnailChangeAdapter;
import com.quavizo.app.core.view.game.forum.tool.ForumPopWindow;
import com.quavizo.app.core.view.game.forum.tool.SpanMerger;
import com.quavizo.app.core.vm.game.ForumViewModel;
import com.quavizo.app.model.UserInfoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Acts as the click listener for the add_image, add_emo and text_style buttons registered in
 * initView; only add_emo and text_style have cases in onClick.
 */
public class ForumChangeFragment extends BaseFragment<ForumViewModel> implements View.OnClickListener {

    /**
     * 保存草稿
     */
    private void saveDraftAndDismiss(CustomDialog dialog, View view) {
        // saveDraft already pops the fragment when the LitePal save succeeds, so the dialog is
        // dismissed afterwards, and only if it is still showing.
        saveDraft();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 直接退出
     */
    private void discardAndExit(CustomDialog dialog, View view) {
        // The flag is set before pop so the overridden pop goes straight to super.pop instead of
        // opening this discard dialog again.
        allowDirectExit = true;
        pop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 关闭弹窗
     */
    private static void close(CustomDialog dialog, View view) {
        // The null and isShowing checks let any dialog button call this, even after the dialog has
        // already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Drawable loadBitmapDrawable(String fileName) {
        Resources res = this._mActivity.getResources();
        // Returns null when BitmapFactory cannot decode the file, for example a deleted or
        // non-image path; loadDraft uses that null to leave stale draft paths out of the
        // thumbnails.
        Bitmap bitmap = BitmapFactory.decodeFile(fileName);
        if (null != bitmap) {
            return new BitmapDrawable(res, bitmap);
        }
        return null;
    }

    /**
     * Only tid is stored, so in initView baseId reads as 0 and no draft is loaded, and the game
     * fields stay null until loadGameInfo or a draft fills the header.
     */
    public static ForumChangeFragment newInstanceByTid(String tid) {
        ForumChangeFragment fragment = new ForumChangeFragment();
        Bundle args = new Bundle();
        args.putString("tid", tid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the game fields next to tid; saveDraft copies them into the draft row and
     * tv_posting_long hands them to ForumPostLongFragment.
     */
    public static ForumChangeFragment newInstanceForGame(String gameId, String gameIcon, String gameName, String tid) {
        ForumChangeFragment fragment = new ForumChangeFragment();
        Bundle args = new Bundle();
        args.putString("gameId", gameId);
        args.putString("gameIcon", gameIcon);
        args.putString("gameName", gameName);
        args.putString("tid", tid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 提交修改后的帖子
     */
    private void submitPost() {
        // Normally reached from the poll's own timer thread; cancelling first stops any further
        // tick from starting a second submission.
        if (uploadTimer != null) {
            uploadTimer.cancel();
        }

        loading("上传文字中...");
        if (mViewModel != null) {
            Map<String, String> params = new TreeMap<>();

            params.put("tid", postId);
            params.put("gameid", gameId);
            // A blank title is left out of the request, while a non-blank title is sent as typed,
            // without trimming.
            if (!titleEdit.getText().toString().trim().isEmpty()) {
                params.put("title", titleEdit.getText().toString());
            }
            // categoryIdValue starts at -1 and becomes the first visible category once
            // loadCategories succeeds, so -1 is sent only if no category was ever selected.
            params.put("cate_id", categoryIdValue + "");
            Log.e("PRETTY_LOGGER", "htmlString:\n" + contentHtml);
            params.put("content", contentHtml);
            params.put("feature", "1");


            //把图片的链接放入
            StringBuilder httpPics = new StringBuilder();
            // pic is a comma list that ends in a comma: remote thumbnail URLs come first, then the
            // URLs that uploadImage stored on picBeans. Two remote thumbnails and one upload give
            // "u1,u2,u3,".
            for (ThumbnailBean thumbnailBean : thumbnailAdapter.getThumbnails()) {
                if (thumbnailBean.getHttpUrl() != null && !thumbnailBean.getHttpUrl().isEmpty()) {
                    httpPics.append(thumbnailBean.getHttpUrl());
                    httpPics.append(",");
                }
            }
            for (ForumTextPicBean bean : picBeans) {
                if (bean.getPicUrl() != null && !bean.getPicUrl().isEmpty()) {
                    httpPics.append(bean.getPicUrl());
                    httpPics.append(",");
                }
            }
            params.put("pic", httpPics.toString());

            ((ForumViewModel) mViewModel).updatePost(params, new OnNetWorkListener<BaseVo>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(BaseVo result) {
                    loadingComplete();

                    // On success the draft this edit came from is deleted, event 50005 is posted
                    // and the exit flag is set, so the pop that follows leaves without the discard
                    // dialog.
                    if (result.isStateOK()) {
                        ToastT.success("修改成功，审核通过后显示!");
                        if (draftBean != null) {
                            draftBean.delete();
                        }
                        EventBus.getDefault().post(new EventCenter<>(50005));
                        allowDirectExit = true;
                        pollCount = 0;
                        pop();
                    } else {
                        // Resetting pollCount to 0 re-opens prepareSubmit, which returns early
                        // while a poll count is pending.
                        pollCount = 0;
                        ToastT.error(result.getMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    loadingComplete();
                    // A network failure also resets pollCount, so the user can tap submit again.
                    pollCount = 0;
                    ToastT.error(msg);
                }
            });
        }
    }

    /**
     * 恢复原始布局
     */
    private void restoreLayout() {
        // Runs when the visible area grows back. The send bar stays hidden while the emoji panel
        // is open, because the panel takes its place.
        postLayout.setVisibility(View.VISIBLE);
        if (emoPanelShown) {
            sendLayout.setVisibility(View.GONE);
        } else {
            sendLayout.setVisibility(View.VISIBLE);
        }
        // The cast assumes rootContainer's parent is a FrameLayout; MATCH_PARENT undoes the fixed
        // height set by shrinkLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootContainer.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rootContainer.setLayoutParams(layoutParams);
    }

    EditText titleEdit; // 标题编辑框，用于输入帖子标题
    ImageView clearTitleButton; // 清除标题按钮，用于清除标题内容
    TextView draftsButton; // 草稿按钮

    /**
     * 保存草稿箱
     */
    private void saveDraft() {
        // Set first so the pop after a successful save leaves directly, without the discard
        // dialog.
        allowDirectExit = true;
        // With no draft loaded a new row is built; otherwise the loaded draftBean is overwritten
        // in place with the same fields and saved again.
        if (draftBean == null) {
            ForumDraftsBean draftsBean = new ForumDraftsBean();
            String title = titleEdit.getText().toString().isEmpty() ? "" : titleEdit.getText().toString();
            draftsBean.setTitle(title);
            if (spannedContent != null) {
                // The summary is the first 60 characters of the last rebuilt content, counting
                // placeholder text. When that is empty it falls back to a picture count.
                CharSequence substring = spannedContent.subSequence(0, Math.min(60, spannedContent.length()));
                if (substring.toString().isEmpty()) {
                    if (picBeans.size() != 0) {
                        // Below maxImageCount entries, one picBean is left out of the count,
                        // matching the add-button thumbnail that refreshThumbnails appends while
                        // there is room. Three pictures plus the button give size 4 and "[图片]x3";
                        // the button alone gives size 1 and an empty summary; nine pictures with
                        // no button give "[图片]x9".
                        if (picBeans.size() != maxImageCount) {
                            draftsBean.setSummary("[图片]x" + (picBeans.size() - 1));
                            if ((picBeans.size() - 1) == 0) {
                                draftsBean.setSummary("");
                            }
                        } else {
                            draftsBean.setSummary("[图片]x" + picBeans.size());
                        }
                    } else {
                        draftsBean.setSummary("");
                    }
                } else {
                    draftsBean.setSummary(substring.toString());
                }
            } else {
                // spannedContent stays null until refreshContentSpans has run once; the same
                // picture-count rule applies then.
                if (picBeans.size() != 0) {
                    if (picBeans.size() != maxImageCount) {
                        draftsBean.setSummary("[图片]x" + (picBeans.size() - 1));
                        if ((picBeans.size() - 1) == 0) {
                            draftsBean.setSummary("");
                        }
                    } else {
                        draftsBean.setSummary("[图片]x" + picBeans.size());
                    }
                } else {
                    draftsBean.setSummary("");
                }
            }
            draftsBean.setGameId(gameId);
            draftsBean.setGameIcon(gameIconUrl);
            draftsBean.setGameName(gameName);
            // Drafts saved from this screen are always typed 2, both when created and when
            // overwritten.
            draftsBean.setType(2);
            draftsBean.setUid(UserInfoModel.getInstance().getUid());
            draftsBean.setUpdateTime(System.currentTimeMillis());
            // The content is stored as Html.toHtml of the raw editable, with no merging or entity
            // decoding, and loadDraft reads it back with Html.fromHtml.
            draftsBean.setContent(Html.toHtml(contentEdit.getEditableText()).trim());
            // Every non-null picBean path is appended to the uploadedUrls field, and that list is
            // what becomes the draft's pics.
            for (ForumTextPicBean bean : picBeans) {
                if (bean.getPath() != null) {
                    uploadedUrls.add(bean.getPath());
                }
            }
            if (!uploadedUrls.isEmpty()) {
                draftsBean.setPics(uploadedUrls);
            }
            // Event 50001 and the toast appear only when the LitePal save returns true; pop then
            // leaves directly because allowDirectExit is already set.
            if (draftsBean.save()) {
                EventBus.getDefault().post(new EventCenter<>(50001));
                ToastT.success("已保存至草稿箱");
                pop();
            }
        } else {
            String title = titleEdit.getText().toString().isEmpty() ? "" : titleEdit.getText().toString();
            draftBean.setTitle(title);
            draftBean.setGameId(gameId);
            draftBean.setGameIcon(gameIconUrl);
            draftBean.setGameName(gameName);
            draftBean.setType(2);
            if (spannedContent != null) {
                CharSequence substring = spannedContent.subSequence(0, Math.min(60, spannedContent.length()));
                if (substring.toString().isEmpty()) {
                    if (picBeans.size() != 0) {
                        if (picBeans.size() != maxImageCount) {
                            draftBean.setSummary("[图片]x" + (picBeans.size() - 1));
                            if ((picBeans.size() - 1) == 0) {
                                draftBean.setSummary("");
                            }
                        } else {
                            draftBean.setSummary("[图片]x" + picBeans.size());
                        }
                    } else {
                        draftBean.setSummary("");
                    }
                } else {
                    draftBean.setSummary(substring.toString());
                }
            } else {
                if (picBeans.size() != 0) {
                    if (picBeans.size() != maxImageCount) {
                        draftBean.setSummary("[图片]x" + (picBeans.size() - 1));
                        if ((picBeans.size() - 1) == 0) {
                            draftBean.setSummary("");
                        }
                    } else {
                        draftBean.setSummary("[图片]x" + picBeans.size());
                    }
                } else {
                    draftBean.setSummary("");
                }
            }
            draftBean.setUid(UserInfoModel.getInstance().getUid());
            draftBean.setUpdateTime(System.currentTimeMillis());
            draftBean.setContent(Html.toHtml(contentEdit.getEditableText()).trim());
            for (ForumTextPicBean bean : picBeans) {
                if (bean.getPath() != null) {
                    uploadedUrls.add(bean.getPath());
                }
            }
            if (!uploadedUrls.isEmpty()) {
                draftBean.setPics(uploadedUrls);
            } else {
                // When nothing was collected, the overwritten row's pics are cleared, while a new
                // row simply leaves them unset.
                draftBean.setPics(null);
            }
            if (draftBean.save()) {
                EventBus.getDefault().post(new EventCenter<>(50001));
                ToastT.success("已覆盖保存");
                pop();
            }
        }
        // The submit button style follows the same threshold as onSubmitClick: more than three
        // characters gets the active look.
        if (contentEdit.getText().toString().length() > 3) {
            submitButton.setBackgroundResource(R.drawable.ts_shape_5571fe_big_radius);
            submitButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            submitButton.setBackgroundResource(R.drawable.shape_f5f5f5_60_radius);
            submitButton.setTextColor(Color.parseColor("#666666"));
        }
    }


    /**
     * 准备提交，整理内容并上传图片
     */
    private void prepareSubmit() {

        // A non-zero pollCount means an earlier submit's poll is still ticking, so a repeated tap
        // is ignored.
        if (pollCount != 0) {
            return;
        }

        // The HTML to send is fixed here, before any upload. On API 24 and up the editable first
        // goes through SpanMerger.mergeSpans; the Html.toHtml output is then trimmed and its
        // numeric entities are decoded.
        loading("整理资源中...");

        // 替换HTML实体为对应的实际字符
        contentHtml = decodeHtmlEntities(Html.toHtml(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? SpanMerger.mergeSpans(contentEdit.getEditableText()) : contentEdit.getEditableText()).trim());
        Log.e("mergeSpans", "之后----------------");
        Log.e("mergeSpans", contentHtml);

        // Upload bookkeeping restarts on every attempt. compressFiles and compressFlags are
        // index-aligned, so each compressed file is uploaded under its own picture's flag.
        pendingUploads = 0;
        compressFiles.clear();
        compressFlags.clear();
        if (!picBeans.isEmpty()) {
            for (ForumTextPicBean picBean : picBeans) {
                // Only local pictures with a non-empty path and no file name yet are compressed,
                // so a picture already uploaded in an earlier attempt is not sent again.
                if (picBean.isLocalImage() && picBean.getPath() != null && !picBean.getPath().isEmpty() && picBean.getFileName().isEmpty()) {
                    File file = new File(picBean.getPath());
                    compressFiles.add(file);
                    compressFlags.add(picBean.getFlag());
                }
            }
            pendingUploads = compressFiles.size();
            if (compressFiles.size() != 0) {
                // Results arrive through the listener. Uploads start only in onSuccess, while the
                // poll below starts whether or not anything was compressed.
                Luban.e(_mActivity, compressFiles)
                        .l(3)
                        .o(2000)
                        .launch(new OnMultiCompressListener() {
                            @Override
                            public void onStart() {
                                Logger.e("compress start");
                            }

                            @Override
                            public void onSuccess(List<File> fileList) {
                                // The loading text is posted with runOnUiThread; each file is then
                                // uploaded under the flag at the same index.
                                _mActivity.runOnUiThread(() -> loading("开始上传图片..."));
                                // Files are paired with flags by position, so the counts must
                                // match. On a mismatch nothing is uploaded, and the poll ends in
                                // its timeout.
                                if (fileList.size() == compressFlags.size()) {
                                    for (int i = 0; i < fileList.size(); i++) {
                                        uploadImage(compressFlags.get(i), fileList.get(i));
                                    }
                                } else {
                                    ToastT.show(_mActivity, "压缩失败code:001");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e("compress error");
                                e.printStackTrace();
                                // After a compression error no file names are ever set, so the
                                // poll below also runs until its timeout.
                                ToastT.show(_mActivity, "图片压缩失败,请联系客服");
                            }
                        });
            }
        }
        if (pollCount == 0) {
            // The timer fires at once and then every 500 ms. Each tick adds one to pollCount, so
            // the twentieth tick, about ten seconds in, ends in the timeout toast unless every
            // upload has finished first.
            uploadTimer = new Timer();
            uploadTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // On timeout pollCount goes back to 0 so prepareSubmit can run again, and the
                    // toast is shown on the UI thread.
                    if (pollCount == 20) {
                        uploadTimer.cancel();
                        pollCount = 0;
                        _mActivity.runOnUiThread(() -> {
                            loadingComplete();
                            ToastT.error("上传超时请重试");
                        });
                        return;
                    }
                    boolean imageUploadComplete = true;
                    // Same rule as the upload filter: a picture with a path but an empty file name
                    // is still pending, and a picture with a null path never blocks submission.
                    synchronized (lock) {
                        for (ForumTextPicBean textPicBean : picBeans) {
                            if (textPicBean.getFileName().isEmpty() && textPicBean.getPath() != null) {
                                imageUploadComplete = false;
                                break;
                            }
                        }
                    }
                    pollCount++;
                    // With no pictures to upload this is already true on the first tick, so an
                    // edit with text only is submitted almost at once, from the timer thread.
                    if (imageUploadComplete) {
                        try {
                            uploadTimer.cancel();
                            submitPost();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If submitPost throws, pollCount is reset so another attempt can
                            // start; the timer was already cancelled just before.
                            pollCount = 0;
                        }
                    }
                }
            }, 0, 500);
        }
    }

    ImageView boldIcon; // 加粗功能图标
    ImageView italicIcon; // 斜体功能图标
    ImageView underlineIcon; // 下划线功能图标

    /**
     * 显示文字样式弹窗
     *
     * @param anchorView 锚点视图
     */
    private void showStylePopup(View anchorView) {
        // The popup content is inflated once and reused. Its icons are set from the current flags
        // only at that first inflation; after that the toggle methods keep them in step.
        if (popupView == null) {
            popupView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_forum, null);
            boldIcon = popupView.findViewById(R.id.iv_bold);
            italicIcon = popupView.findViewById(R.id.iv_italic);
            underlineIcon = popupView.findViewById(R.id.iv_underline);
            if (boldEnabled) {
                boldIcon.setImageResource(R.mipmap.ic_forum_post_7_11);
            } else {
                boldIcon.setImageResource(R.mipmap.ic_forum_post_7_1);
            }
            if (italicEnabled) {
                italicIcon.setImageResource(R.mipmap.ic_forum_post_7_21);
            } else {
                italicIcon.setImageResource(R.mipmap.ic_forum_post_7_2);
            }
            if (underlineEnabled) {
                underlineIcon.setImageResource(R.mipmap.ic_forum_post_7_31);
            } else {
                underlineIcon.setImageResource(R.mipmap.ic_forum_post_7_3);
            }
            boldIcon.setOnClickListener(this::toggleBold);
            italicIcon.setOnClickListener(this::toggleItalic);
            underlineIcon.setOnClickListener(this::toggleUnderline);
        }
        // A tap on text_style either builds and shows a popup or, when one is showing, dismisses
        // it. The dismiss listener clears the reference, so the next tap builds a fresh window.
        if (stylePopWindow == null) {
            stylePopWindow = new ForumPopWindow.PopupWindowBuilder(_mActivity)
                    .setContentView(popupView)
                    .setDimAlpha(0.0f)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setDimBackground(false)
                    .setFocusable(true)
                    .create();
            // A y offset of minus twice the anchor's height lifts the popup from its normal
            // drop-down position below the anchor to just above it.
            stylePopWindow = stylePopWindow.showAsDropDownOffset(anchorView, 0, -anchorView.getHeight() * 2);
            stylePopWindow.getPopupWindow().setOnDismissListener(this::onPopDismissed);
        } else {
            if (stylePopWindow.isShowing()) {
                stylePopWindow.dismissPopup();
            }
        }
    }

    /**
     * 显示保存草稿弹窗
     */
    private void showSaveDraftDialog() {
        int layoutId = R.layout.layout_dialog_forum_save_drafts;
        // In this dialog tv_confirm only closes and tv_save saves the draft; showDiscardDialog
        // wires the same two ids the other way round.
        CustomDialog discardDialog = new CustomDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        discardDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> close(discardDialog, v));
        discardDialog.findViewById(R.id.tv_save).setOnClickListener(v -> saveDraftAndDismiss(discardDialog, v));
        discardDialog.show();
    }

    /**
     * 显示退出确认弹窗
     */
    private void showDiscardDialog() {
        int layoutId = R.layout.layout_dialog_forum_save_drafts3;
        // Here tv_confirm discards and leaves through discardAndExit, while tv_save only closes
        // the dialog.
        CustomDialog discardDialog = new CustomDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        discardDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> discardAndExit(discardDialog, v));
        discardDialog.findViewById(R.id.tv_save).setOnClickListener(v -> close(discardDialog, v));
        discardDialog.show();
    }

    /**
     * 刷新内容区域的文本样式
     */
    private void refreshContentSpans() {
        // Rebuilds every span from plain text. The watcher is detached first so that the setText
        // below does not re-enter myWatcher and change styleBeans.
        okUpdateText = false;
        contentEdit.removeTextChangedListener(myWatcher);
        int cursorPosition = contentEdit.getSelectionEnd();
        String text = contentEdit.getText().toString();
        Log.i("ForumPostLongFragment", "upDateEditUI s: " + text);
        // Starting from plain text drops all old spans; only what styledPicBeans and styleBeans
        // describe is put back.
        spannedContent = new SpannableStringBuilder(text);

        for (int i2 = 0; i2 < styledPicBeans.size();i2++){
            if (styledPicBeans.get(i2).active){
                // An active placeholder becomes an ImageSpan over the first occurrence of its
                // flag, found by indexOf. A placeholder whose flag is no longer in the text, for
                // example after its characters were deleted, is marked inactive and is not drawn
                // again.
                if (spannedContent.toString().contains(styledPicBeans.get(i2).getFlag())){
                    switch (styledPicBeans.get(i2).getPath()) {
                        default:
                            // The bean's path is used as a mipmap resource name, such as
                            // "emoji_05", and the drawable is drawn at its intrinsic size.
                            Drawable emoticonDrawable = _mActivity.getResources().getDrawable(MResource.getResourceIdentifier(_mActivity, "mipmap", styledPicBeans.get(i2).getPath()));
                            if (emoticonDrawable != null) {
                                emoticonDrawable.setBounds(0, 0, (int) (emoticonDrawable.getIntrinsicWidth()), (int) (emoticonDrawable.getIntrinsicHeight()));
                                ImageSpan imageSpan = new ImageSpan(emoticonDrawable, styledPicBeans.get(i2).getPath(), ImageSpan.ALIGN_BOTTOM);

                                int spanStart = spannedContent.toString().indexOf(styledPicBeans.get(i2).getFlag());
                                int spanEnd = spannedContent.toString().indexOf(styledPicBeans.get(i2).getFlag())+styledPicBeans.get(i2).getFlag().length();
                                spannedContent.setSpan(imageSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            }
                            break;
                    }
                }else{
                    styledPicBeans.get(i2).active = false;
                }
            }
        }

        Log.i("ForumPostLongFragment", "meTextStyleList: " + styleBeans.size());
        // styleBeans is index-aligned with the text, so entry i2 styles exactly character i2 to i2
        // + 1. Bold and italic together become one BOLD_ITALIC span.
        for (int i2 = 0; i2 < styleBeans.size(); i2++) {
            ForumStyleBean style = styleBeans.get(i2);
            if (style.isBold() && !style.isItalic()) {
                applyStyleSpan(spannedContent, i2, i2 + 1, Typeface.BOLD);
            } else if (!style.isBold() && style.isItalic()) {
                applyStyleSpan(spannedContent, i2, i2 + 1, Typeface.ITALIC);
            } else if (style.isBold() && style.isItalic()) {
                applyStyleSpan(spannedContent, i2, i2 + 1, Typeface.BOLD_ITALIC);
            }
            if (style.isUnderline()) {
                applyUnderlineSpan(spannedContent, i2, i2 + 1);
            }
        }

        // normalizeSpans runs on the builder and again on the box's own text after setText,
        // because an EditText keeps its own Editable rather than the object passed in.
        SpannedStyleParser.normalizeSpans(spannedContent);
        Log.i("ForumPostLongFragment", "spannableString:3 " + spannedContent);
        Log.i("ForumPostLongFragment", "---------1------------------------------------");
        contentEdit.setText(spannedContent);
        SpannedStyleParser.normalizeSpans(contentEdit.getText());

        contentEdit.addTextChangedListener(myWatcher);
        // setText replaces the whole text, so the selection end captured before the rebuild is put
        // back here.
        contentEdit.setSelection(cursorPosition);
        Log.i("ForumPostLongFragment", "Html.toHtml: " + Html.toHtml(spannedContent).trim());
        okUpdateText = true;
        // More than three characters gets the active submit style, matching the minimum of four
        // that onSubmitClick enforces.
        if (contentEdit.getText().toString().length() > 3) {
            submitButton.setBackgroundResource(R.drawable.ts_shape_5571fe_big_radius);
            submitButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            submitButton.setBackgroundResource(R.drawable.shape_f5f5f5_60_radius);
            submitButton.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * 更新编辑器的UI，重新应用文本样式
     *
     * @param text 要更新的文本内容
     */
    private void updateEditUi(SpannableStringBuilder text) {
        // Same rebuild as refreshContentSpans, but the text comes from the argument, styles are
        // applied before images, and only placeholders whose path contains "emoji_" are drawn.
        okUpdateText = false;
        contentEdit.removeTextChangedListener(myWatcher);
        int cursorPosition = contentEdit.getSelectionEnd();
        Log.i("ForumPostLongFragment", "upDateEditUI s: " + text);
        spannedContent = new SpannableStringBuilder(text.toString());
        Log.i("ForumPostLongFragment", "meTextStyleList: " + styleBeans.size());
        for (int i2 = 0; i2 < styleBeans.size(); i2++) {
            ForumStyleBean style = styleBeans.get(i2);
            if (style.isBold() && !style.isItalic()) {
                applyStyleSpan(spannedContent, i2, i2 + 1, Typeface.BOLD);
            } else if (!style.isBold() && style.isItalic()) {
                applyStyleSpan(spannedContent, i2, i2 + 1, Typeface.ITALIC);
            } else if (style.isBold() && style.isItalic()) {
                applyStyleSpan(spannedContent, i2, i2 + 1, Typeface.BOLD_ITALIC);
            }
            if (style.isUnderline()) {
                applyUnderlineSpan(spannedContent, i2, i2 + 1);
            }
        }

        for (int i2 = 0; i2 < styledPicBeans.size();i2++){
            if (styledPicBeans.get(i2).active && styledPicBeans.get(i2).getPath().contains("emoji_")){
                if (spannedContent.toString().contains(styledPicBeans.get(i2).getFlag())){
                    switch (styledPicBeans.get(i2).getPath()) {
                        default:
                            Drawable emoticonDrawable = _mActivity.getResources().getDrawable(MResource.getResourceIdentifier(_mActivity, "mipmap", styledPicBeans.get(i2).getPath()));
                            if (emoticonDrawable != null) {
                                emoticonDrawable.setBounds(0, 0, (int) (emoticonDrawable.getIntrinsicWidth()), (int) (emoticonDrawable.getIntrinsicHeight()));
                                ImageSpan imageSpan = new ImageSpan(emoticonDrawable, styledPicBeans.get(i2).getPath(), ImageSpan.ALIGN_BOTTOM);

                                int spanStart = spannedContent.toString().indexOf(styledPicBeans.get(i2).getFlag());
                                int spanEnd = spannedContent.toString().indexOf(styledPicBeans.get(i2).getFlag())+styledPicBeans.get(i2).getFlag().length();
                                spannedContent.setSpan(imageSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            }
                            break;
                    }
                }else{
                    styledPicBeans.get(i2).active = false;
                }
            }
        }

        SpannedStyleParser.normalizeSpans(spannedContent);
        Log.i("ForumPostLongFragment", "spannableString:1 " + spannedContent);
        Log.i("ForumPostLongFragment", "---------1------------------------------------");
        contentEdit.setText(spannedContent);
        SpannedStyleParser.normalizeSpans(contentEdit.getText());

        contentEdit.addTextChangedListener(myWatcher);
        // A non-zero savedCursor takes priority over the current cursor. It is reset to 0 here, so
        // it applies to one rebuild only.
        if (savedCursor != 0) {
            contentEdit.setSelection(savedCursor);
            savedCursor = 0;
        } else {
            contentEdit.setSelection(cursorPosition);
        }
        Log.i("ForumPostLongFragment", "Html.toHtml: " + Html.toHtml(spannedContent).trim());
        okUpdateText = true;
        if (contentEdit.getText().toString().length() > 3) {
            submitButton.setBackgroundResource(R.drawable.ts_shape_5571fe_big_radius);
            submitButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            submitButton.setBackgroundResource(R.drawable.shape_f5f5f5_60_radius);
            submitButton.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * 收缩布局以适应键盘显示
     *
     * @param delta 键盘高度的变化值
     */
    private void shrinkLayout(int delta) {
        // Hides the post area and fixes the root to its current height minus delta. A root 1800
        // tall with a delta of 800 becomes 1000 tall until restoreLayout sets MATCH_PARENT again.
        postLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootContainer.getLayoutParams();
        layoutParams.height = rootContainer.getHeight() - delta;
        rootContainer.setLayoutParams(layoutParams);
    }


    /**
     * 应用样式跨度到文本
     *
     * @param spannable 要应用样式的可编辑文本
     * @param start     起始位置
     * @param end       结束位置
     * @param style     要应用的样式
     */
    private void applyStyleSpan(SpannableStringBuilder spannable, int start, int end, int style) {
        // getSpans returns the style spans overlapping the range; if one with the same style is
        // found, nothing is added, so an equal span is never stacked on the same character.
        for (StyleSpan existingStyle : spannable.getSpans(start, end, StyleSpan.class)) {
            if (existingStyle.getStyle() == style) return; // 样式已存在，无需再次应用
        }
        spannable.setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 应用下划线跨度到文本
     *
     * @param spannable 要应用样式的可编辑文本
     * @param start     起始位置
     * @param end       结束位置
     */

    private void applyUnderlineSpan(SpannableStringBuilder spannable, int start, int end) {
        // Any UnderlineSpan overlapping the range counts, so a character never gets a second
        // underline.
        if (spannable.getSpans(start, end, UnderlineSpan.class).length > 0) return; // 下划线已存在，无需再次应用
        spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 处理缩略图变化的逻辑
     *
     * @param imagePath 图片路径
     * @param position  图片位置
     */
    private void onThumbnailChanged(String imagePath, int position) {
        // Does nothing unless a cid argument was supplied; neither factory method above sets cid.
        if (TextUtils.isEmpty(cidArg)) {
            return;
        }
        removeThumbnailAt(position);
        refreshThumbnails();
    }

    /**
     * 删除缩略图
     * @param position 要删除的位置
     */
    private void removeThumbnailAt(int position) {
        //要删除
        thumbnailAdapter.removeThumbnail(position);
        // picBeans is rebuilt from the adapter's list, so every picture gets a fresh positional
        // flag "img0", "img1" and so on. Any fileName or picUrl stored on the previous beans is
        // not carried over.
        List<ThumbnailBean> thumbnailDatas = thumbnailAdapter.getThumbnails();
        picBeans.clear();
        for (int i = 0; i < thumbnailDatas.size(); i++) {
            ForumTextPicBean bean = new ForumTextPicBean();
            bean.setPath(thumbnailDatas.get(i).getLocalUrl());
            bean.setFlag("img" + i);
            picBeans.add(bean);
        }
        thumbnailAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the game's name and icon by gameId on every open. A failure only ends the loading
     * state and leaves the header unchanged.
     */
    private void loadGameInfo() {
        if (mViewModel != null) {
            Map<String, String> params = new TreeMap<>();
            params.put("gameid", gameId);
            ((ForumViewModel) mViewModel).getGameDetail(params, new OnNetWorkListener<ForumGameDetailVo>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(ForumGameDetailVo result) {
                    showSuccess();
                    if (result.isStateOK()) {
                        ForumGameDetailVo data = result.getData();
                        if (data != null) {
                            if (data.getSuffix() != null) {
                                // A suffix is shown in parentheses after the name, for example
                                // "Name(Suffix)"; without a suffix only the name is shown.
                                gameNameView.setText(data.getGamename() + "(" + data.getSuffix() + ")");
                            } else {
                                gameNameView.setText(data.getGamename());
                            }
                            // The same placeholder image covers both the time while loading and a
                            // failed load.
                            Glide.with(_mActivity).load(data.getGameicon()).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(gameIconView);
                        }
                    } else {
                        ToastT.error(result.getMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    showSuccess();
                }
            });
        }
    }


    /**
     * Wraps remote URLs as picture thumbnails with type 0, imageType 1 and the URL as httpUrl.
     * Local pictures elsewhere use imageType 0 and a local URL instead, and a null input gives an
     * empty list.
     */
    private static List<ThumbnailBean> toThumbnailBeans(List<String> paths) {
        List<ThumbnailBean> dataList = new ArrayList<>();
        if (paths == null) {
            return dataList;
        }
        for (String path : paths) {
            ThumbnailBean bean = new ThumbnailBean();
            bean.setType(0);
            bean.setImageType(1);
            bean.setHttpUrl(path);
            dataList.add(bean);
        }
        return dataList;
    }

    /**
     * 上传图片
     *
     * @param flag 图片标识
     * @param file 压缩后的图片文件
     */
    private void uploadImage(String flag, File file) {
        // The flag goes up with the file and comes back in the result; that returned flag is how
        // the reply finds its picBean.
        if (mViewModel != null) {
            ((ForumViewModel) mViewModel).uploadImage(flag, file, new OnNetWorkListener<ForumImageUploadVo>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(ForumImageUploadVo result) {
                    if (result.isStateOK()) {
                        ForumImageUploadVo data = result.getData();
                        String flagR = data.getFlag();

                        for (ForumTextPicBean bean : picBeans) {
                            if (bean.getFlag().equals(flagR)) {

                                bean.setPicUrl(data.getPic_url());
                                // Setting fileName is what the submit poll watches for, and picUrl
                                // is what submitPost later puts into pic.
                                bean.setFileName(data.getFilename());

                            }
                        }
                        pendingUploads--;
                        if (pendingUploads != 0) {
                            // pendingUploads drives only the "还有N张待上传" message. It also drops for
                            // a returned flag that matches no bean; completion is decided by the
                            // poll, not by this counter reaching zero.
                            _mActivity.runOnUiThread(() -> loading("还有" + pendingUploads + "张待上传..."));
                        }
                    } else {
                        // After an error result, or a failure, which does nothing, the picture
                        // keeps an empty file name and the poll ends in its timeout.
                        ToastT.error(result.getMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    /**
     * 获取分类
     */
    private void loadCategories() {
        // Loads the post categories into the horizontal category list.
        if (mViewModel != null) {
            ((ForumViewModel) mViewModel).getCategoryData(new OnNetWorkListener<ForumCategoryVo>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(ForumCategoryVo result) {
                    if (result.isStateOK()) {
                        if (!result.getData().isEmpty()) {
                            for (ForumCategoryVo.DataBean dataBean : result.getData()) {
                                // Only categories with only_show equal to 0 are kept. The first
                                // kept one becomes the default selection and categoryIdValue; if
                                // none qualify, nothing is selected and -1 remains.
                                if (dataBean.getOnly_show() == 0) {
                                    categories.add(dataBean);
                                }
                            }
                            if (categories.isEmpty()) return;
                            categories.get(0).setClick(true);
                            categoryIdValue = categories.get(0).getCate_id();
                            categoryAdapter.clear();
                            categoryAdapter.addAll(categories);

                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    /**
     * 获取帖子详情
     */
    private void loadForumDetail() {
        // Fills the editor from the server copy of post tid. The pictures become remote
        // thumbnails, and the HTML content is split into plain text, per-character styles and
        // image placeholders.
        if (mViewModel != null) {
            Map<String, String> params = new TreeMap<>();
            params.put("tid", postId);
            ((ForumViewModel) mViewModel).getForumDetail(params, new OnNetWorkListener<ForumDetailVo>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(ForumDetailVo result) {
                    showSuccess();
                    if (result.isStateOK()) {
                        forumDetail = result.getData();
                        if (forumDetail != null) {
                            List<String> dataList = forumDetail.getPic();
                            if (!dataList.isEmpty()) {
                                List<ThumbnailBean> datas = toThumbnailBeans(dataList);

                                // The picBeans built here are replaced straight away, because
                                // refreshThumbnails below rebuilds picBeans from the adapter's
                                // thumbnails.
                                picBeans.clear();
                                for (int i = 0; i < datas.size(); i++) {
                                    ForumTextPicBean bean = new ForumTextPicBean();
                                    bean.setPath(datas.get(i).getHttpUrl());
                                    bean.setFlag("img" + i);
                                    picBeans.add(bean);
                                }
                                thumbnailAdapter.addThumbnails(datas);
                                thumbnailAdapter.notifyDataSetChanged();
                                refreshThumbnails();
                            }

                            titleEdit.setText(forumDetail.getTitle());

                            Spanned sps = Html.fromHtml(TextUtils.isEmpty(forumDetail.getContent()) ? "" : forumDetail.getContent());
                            Log.d("ForumPostLongFragment", "forumDraftsBean.getContent(): " + forumDetail.getContent());

                            Log.d("ForumPostLongFragment", "sps: " + sps);

                            // Two copies are kept: spansp keeps the original ImageSpans for
                            // parseImages, while e is normalized and has each ImageSpan's text
                            // replaced by a numbered placeholder.
                            SpannableStringBuilder spansp = new SpannableStringBuilder(sps);
                            Editable e = new SpannableStringBuilder(sps);
                            SpannedStyleParser.normalizeSpans(e);
                            List<Object> spans = SpannedStyleParser.getAllSpans(e);
                            List<ForumTextPicBean> textPics = new ArrayList<>();
                            int start = 0;
                            // Placeholders are numbered in span order, "[IMAGE0]", "[IMAGE1]" and
                            // so on. start and end record each span's range in e at the moment of
                            // replacement, after earlier replacements have already shifted the
                            // text.
                            for (int i2 = 0; i2 < spans.size(); i2++) {
                                if (spans.get(i2) instanceof ImageSpan) {
                                    ForumTextPicBean imageBean = new ForumTextPicBean();
                                    int spanStart = e.getSpanStart(spans.get(i2));
                                    int spanEnd = e.getSpanEnd(spans.get(i2));
                                    e.replace(spanStart, spanEnd, "[IMAGE" + start + "]");
                                    imageBean.setFlag("[IMAGE" + start + "]");
                                    imageBean.setStart(spanStart);
                                    imageBean.setEnd(spanEnd);
                                    textPics.add(imageBean);
                                    start++;
                                }
                            }
                            // The watcher is detached before setText so the loaded text does not
                            // add default-styled entries. styleBeans is filled from parseStyles
                            // instead, which keeps one entry per character.
                            contentEdit.removeTextChangedListener(myWatcher);
                            contentEdit.setText(e);
                            StringBuilder s = new StringBuilder(contentEdit.getText().toString());

                            // The parser's image width is set from the content box's current width
                            // minus 100 before parsing.
                            SpannedStyleParser.maxImageWidth = contentEdit.getWidth() - 100;

                            List<ForumStyleBean> texts = SpannedStyleParser.parseStyles(e, s);
                            List<ForumTextPicBean> texts2 = SpannedStyleParser.parseImages(spansp, textPics, _mActivity);


                            styledPicBeans.addAll(texts2);
                            styleBeans.addAll(texts);


                            // The rebuild draws images and styles from the two lists just filled,
                            // then reattaches myWatcher.
                            refreshContentSpans();

                            // The counter reads "count/1000", and the colour span covers all but
                            // the last five characters, so in "12/1000" only "12" is coloured. It
                            // turns red once the count reaches the limit.
                            SpannableString ss = new SpannableString(s.length() + "/" + contentMaxLength);
                            if (s.length() >= contentMaxLength) {
                                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1414")), 0, ss.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else {
                                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, ss.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            contentCounter.setText(ss);
                        } else {
                            ToastT.error("数据错误,稍后重试");
                        }
                    } else {
                        ToastT.error(result.getMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    showSuccess();
                }
            });
        }
    }

    /**
     * Drives the content counter and its red colour; onSubmitClick checks the same 1000 as a
     * literal number.
     */
    int contentMaxLength = 1000; // 内容最大长度，用于限制内容输入
    //锁
    private final Object lock = new Object();

    /**
     * 初始化缩略图列表，设置布局管理器、数据源和适配器
     */
    private void initThumbnailList() {
        // The list starts with a single add-button entry of type 1. The adapter receives this
        // fragment and maxImageCount.
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false);
        thumbnailRecycler.setLayoutManager(layoutManager);
        List<ThumbnailBean> data = new ArrayList<>();
        ThumbnailBean addButtonBean = new ThumbnailBean();
        addButtonBean.setType(1);
        data.add(addButtonBean);
        thumbnailAdapter = new ThumbnailChangeAdapter(this, data, maxImageCount);
        thumbnailRecycler.setAdapter(thumbnailAdapter);
    }

    /**
     * Stays 0 unless the arguments carry baseId; when non-zero it selects the LitePal row that
     * loadDraft reads.
     */
    long baseId = 0; // 草稿箱数据库表id，用于从草稿中获取数据
    private RecyclerView thumbnailRecycler; // 缩略图列表
    RecyclerView categoryRecycler; // 分类列表
    /**
     * Together with the add button the adapter can hold maxImageCount + 1 items, the size at which
     * refreshThumbnails trims.
     */
    private int maxImageCount = 9; // 最大图片数量

    /**
     * 从草稿箱加载内容
     */
    private void loadDraft() {
        // LitePal.find returns null for an unknown id; that case shows an error toast and pops the
        // fragment.
        draftBean = LitePal.find(ForumDraftsBean.class, baseId);
        if (draftBean != null) {
            // Detached so that the setText calls below do not run myWatcher; refreshContentSpans
            // reattaches it.
            contentEdit.removeTextChangedListener(myWatcher);
            gameId = draftBean.getGameId();
            gameIconUrl = draftBean.getGameIcon();
            gameName = draftBean.getGameName();
            List<String> itemBeans = draftBean.getPics();
            if (!itemBeans.isEmpty()) {

                List<ThumbnailBean> datas = new ArrayList<>();
                for (String s : itemBeans) {
                    // A path is kept as a local thumbnail only if it still decodes as a bitmap.
                    // Other paths are dropped, with an error toast unless the path contains
                    // "emoji_".
                    Drawable drawable = loadBitmapDrawable(s);
                    if (drawable != null) {
                        ThumbnailBean thumbnailBean = new ThumbnailBean();
                        thumbnailBean.setType(0);
                        thumbnailBean.setImageType(0);
                        thumbnailBean.setLocalUrl(s);
                        datas.add(thumbnailBean);
                    } else {
                        if (s!=null && !s.contains("emoji_")){
                            ToastT.error("无效路径:" + s);
                        }
                    }
                }
                picBeans.clear();
                for (int i = 0; i < datas.size(); i++) {
                    ForumTextPicBean bean = new ForumTextPicBean();
                    bean.setPath(datas.get(i).getLocalUrl());
                    bean.setFlag("img" + i);
                    picBeans.add(bean);
                }
                thumbnailAdapter.addThumbnails(datas);
                thumbnailAdapter.notifyDataSetChanged();
                refreshThumbnails();
            }
            // 填充内容
            gameNameView.setText(draftBean.getGameName().replace("\n", " "));
            titleEdit.setText(TextUtils.isEmpty(draftBean.getTitle()) ? "" : draftBean.getTitle());

            Spanned sps = Html.fromHtml(!TextUtils.isEmpty(draftBean.getContent()) ? draftBean.getContent() : "");
            Log.d("ForumPostLongFragment", "forumDraftsBean.getContent(): " + draftBean.getContent());

            Log.d("ForumPostLongFragment", "sps: " + sps);

            SpannableStringBuilder spansp = new SpannableStringBuilder(sps);
            // Same placeholder split as in loadForumDetail: e is normalized and its ImageSpans
            // become "[IMAGEn]" text, while spansp keeps the spans for parseImages.
            Editable e = new SpannableStringBuilder(sps);
            SpannedStyleParser.normalizeSpans(e);
            List<Object> spans = SpannedStyleParser.getAllSpans(e);
            List<ForumTextPicBean> textPics = new ArrayList<>();
            int start = 0;
            for (int i = 0; i < spans.size(); i++) {
                if (spans.get(i) instanceof ImageSpan) {
                    ForumTextPicBean imageBean = new ForumTextPicBean();
                    int spanStart = e.getSpanStart(spans.get(i));
                    int spanEnd = e.getSpanEnd(spans.get(i));
                    e.replace(spanStart, spanEnd, "[IMAGE" + start + "]");
                    imageBean.setFlag("[IMAGE" + start + "]");
                    imageBean.setStart(spanStart);
                    imageBean.setEnd(spanEnd);
                    textPics.add(imageBean);
                    start++;
                }
            }
            contentEdit.setText(e);
            StringBuilder s = new StringBuilder(contentEdit.getText().toString());

            SpannedStyleParser.maxImageWidth = contentEdit.getWidth() - 100;

            List<ForumStyleBean> texts = SpannedStyleParser.parseStyles(e, s);
            List<ForumTextPicBean> texts2 = SpannedStyleParser.parseImages(spansp, textPics, _mActivity);


            styledPicBeans.addAll(texts2);
            styleBeans.addAll(texts);


            refreshContentSpans();

            // s holds the placeholder text, so each "[IMAGEn]" counts toward the 1000 shown in the
            // counter.
            SpannableString ss = new SpannableString(s.length() + "/" + contentMaxLength);
            if (s.length() >= contentMaxLength) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1414")), 0, ss.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, ss.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            contentCounter.setText(ss);

            // 加载图片
            Glide.with(this).load(draftBean.getGameIcon()).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(gameIconView);
        } else {
            ToastT.error("数据库错误");
            pop();
        }
        // Runs on both branches, including after the error pop.
        showSuccess();
    }

    /**
     * 处理插入表情的逻辑
     *
     * @param view     表情视图
     * @param position 表情位置
     * @param data     表情数据
     */
    private void insertEmoji(View view, int position, Object data) {
        // Only string items are handled; the emoji adapter's items are the emoCodes strings.
        if (data instanceof String) {
            String emotionName = (String) data;

            selectionPos = contentEdit.getSelectionEnd();

            emotionName = emotionName.replace("[", "").replace("]", "").trim();

            ForumTextPicBean pic = new ForumTextPicBean();
            // The flag ends with the current styledPicBeans size so it is unique. Inserting
            // "emoji_05" while two placeholders exist gives "[emoji_052]", 11 characters long,
            // with path "emoji_05".
            pic.setFlag("[" + data + styledPicBeans.size() + "]");
            pic.setPath(emotionName);
            pic.setStart(selectionPos);
            pic.setEnd(selectionPos + pic.flag.length());
            styledPicBeans.add(pic);
            Editable targetEditable = contentEdit.getEditableText();
            // getSelectionEnd is -1 when there is no cursor, and then the flag is appended at the
            // end. The insert fires myWatcher, which adds plain style entries for the flag and
            // rebuilds the spans so the flag is drawn as the emoji.
            if (selectionPos >= 0 && selectionPos <= targetEditable.length()) {
                targetEditable.insert(selectionPos, pic.flag);
            } else {
                targetEditable.insert(targetEditable.length(), pic.flag);
            }
            Log.i("myWatcher", "selectionStart 光标表情前 ---" + selectionPos);
            // The cursor is moved past the inserted flag after the watcher's rebuild has put it
            // back at the old position.
            selectionPos = selectionPos + pic.flag.length();
            Log.i("myWatcher", "selectionStart 光标表情后 +++" + selectionPos);
            contentEdit.setSelection(selectionPos);
        }
    }

    /**
     * 处理分类选中的逻辑
     *
     * @param view     分类视图
     * @param position 分类位置
     * @param data     分类数据
     */
    private void onCategorySelected(View view, int position, Object data) {
        // Exactly one category keeps its click flag. Its cate_id becomes the value that submitPost
        // sends.
        for (ForumCategoryVo.DataBean bean : categories) {
            bean.setClick(false);
        }

        categoryIdValue = categories.get(position).getCate_id();

        categories.get(position).setClick(true);
        categoryAdapter.setItems(categories);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * 清空标题输入框内容
     */
    private void clearTitle(View view) {
        // Clearing the text triggers the title watcher, which hides the counter and this button.
        titleEdit.setText("");
    }


    /**
     * 点击保存草稿
     */
    private void onSaveDraftClick(View view) {
        showSaveDraftDialog();
    }

    String contentHtml; // 内容的HTML格式
    /**
     * Ticks of the running submit poll; 0 when idle, which is what prepareSubmit checks before
     * starting.
     */
    int pollCount = 0;
    /**
     * Files still to upload in the current attempt, used only for the progress text.
     */
    int pendingUploads = 0;
    /**
     * Index-aligned with compressFlags: compressFlags.get(i) is the flag of compressFiles.get(i).
     */
    List<File> compressFiles = new ArrayList<>();
    List<String> compressFlags = new ArrayList<>();
    Timer uploadTimer;
    /**
     * The last text built by refreshContentSpans or updateEditUi; saveDraft reads its start for
     * the summary.
     */
    SpannableStringBuilder spannedContent;

    /**
     * 处理提交发布的逻辑
     */
    private void onSubmitClick(View view) {
        // Lengths are counted on the raw text, where each image or emoji placeholder counts its
        // full flag length. Titles over 40 characters, and bodies over 1000 or under 4, are
        // refused with a warning.
        if (titleEdit.getText().toString().length() > 40) {
            ToastT.warning("标题字数最多40字");
            return;
        }
        if (contentEdit.getText().toString().length() > 3) {

            if (contentEdit.getText().toString().length() > 1000) {
                ToastT.warning("正文字数最多1000字");
                return;
            }

            prepareSubmit();
        } else {
            ToastT.warning("正文字数至少4字");
        }
    }

    /**
     * 打开草稿箱
     */
    private void openDrafts(View view) {
        // Opens the drafts list only after the base class's checkLogin passes.
        if (checkLogin()) {
            start(new ForumDraftsFragment());
        }
    }

    /**
     * The game fields come from the arguments or, once a draft loads, from the draft; saveDraft
     * writes them back and submitPost sends gameId.
     */
    String gameName;
    String gameIconUrl;
    String gameId;
    NestedScrollView scrollView; // 滚动视图，用于容纳整个编辑区域
    TextView gameNameView; // 游戏名称视图
    ShapeableImageView gameIconView; // 游戏图标视图
    EditText contentEdit; // 内容编辑框，用于输入帖子内容
    LinearLayout sendLayout; // 发送按钮布局
    ImageView emoIcon; // 表情图标
    RecyclerView emoRecycler; // 表情列表
    TextView submitButton; // 提交按钮
    LinearLayout postLayout; // 帖子布局
    private LinearLayout rootContainer; // 根布局
    ForumDraftsBean draftBean; // 草稿箱对象
    ForumDetailVo forumDetail; // 帖子详情
    /**
     * Cursor end used by insertEmoji; onLayoutChanged only logs it.
     */
    int selectionPos;
    String postId; // 帖子ID，用于标识帖子

    /**
     * 初始化视图和数据
     */
    @Override
    public void initView(Bundle s) {
        // Arguments are read before super.initView. Missing keys leave baseId at 0 and the string
        // fields null.
        if (getArguments() != null) {
            baseId = getArguments().getLong("baseId");
            gameId = getArguments().getString("gameId");
            gameName = getArguments().getString("gameName");
            gameIconUrl = getArguments().getString("gameIcon");
            cidArg = getArguments().getString("cid");
            postId = getArguments().getString("tid");
        }

        super.initView(s);
        showSuccess();

        findViewById(R.id.iv_back).setOnClickListener(v -> pop());

        // 初始化RecyclerView
        categoryRecycler = findViewById(R.id.category_recycle);
        thumbnailRecycler = findViewById(R.id.recyclerView_thumbnail);
        // The long-post button, the draft list and the save-draft entry are hidden on this edit
        // screen, although their listeners are still set below.
        findViewById(R.id.tv_posting_long).setVisibility(View.GONE);
        findViewById(R.id.tv_draft).setVisibility(View.GONE);
        findViewById(R.id.tv_drafts).setVisibility(View.GONE);
        // allowDirectExit is set first so that switching to ForumPostLongFragment does not show
        // the discard dialog.
        findViewById(R.id.tv_posting_long).setOnClickListener(v -> {
            if (checkLogin()) {
                allowDirectExit = true;
                startWithPop(ForumPostLongFragment.newInstance(gameId, gameIconUrl, gameName));
            }
        });
        findViewById(R.id.tv_draft).setOnClickListener(v -> {
            if (checkLogin()) {
                start(new ForumDraftsFragment());
            }
        });


        initThumbnailList();
        emoRecycler = findViewById(R.id.emo_recycler);
        emoIcon = findViewById(R.id.add_emo);


        submitButton = findViewById(R.id.tv_push);
        submitButton.setText("提交修改");

        gameNameView = findViewById(R.id.tv_game_name);
        gameIconView = findViewById(R.id.iv_game_icon);
        postLayout = findViewById(R.id.ll_post);
        sendLayout = findViewById(R.id.ll_send);
        draftsButton = findViewById(R.id.tv_drafts);
        scrollView = findViewById(R.id.nestedscrollview);
        categoryRecycler = findViewById(R.id.category_recycle);
        rootContainer = findViewById(R.id.root_layout);
        contentEdit = findViewById(R.id.et_long);


        findViewById(R.id.add_image).setOnClickListener(this);
        findViewById(R.id.add_emo).setOnClickListener(this);
        findViewById(R.id.text_style).setOnClickListener(this);
        clearTitleButton = findViewById(R.id.del_title);
        contentCounter = findViewById(R.id.max_text);
        titleEdit = findViewById(R.id.et_title);
        titleCounter = findViewById(R.id.max_title);


        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryRecycler.setLayoutManager(layoutManager);
        categoryAdapter = new BaseRecyclerAdapter.Builder<>()
                .register(ForumCategoryVo.DataBean.class, new CategoryItemHolder(_mActivity)).build()
                .putExtra(R.id.tag_fragment, _mActivity)
                .putExtra(R.id.tag_fragment, this);

        emoAdapter = new BaseRecyclerAdapter.Builder<>()
                .register(String.class, new EmoItemHolder(_mActivity)).build()
                .putExtra(R.id.tag_fragment, this)
                .putExtra(R.id.tag_sub_fragment, this);

        emoRecycler.setLayoutManager(new GridLayoutManager(_mActivity, 7));
        emoRecycler.setAdapter(emoAdapter);

        // Builds 69 names, "emoji_00" to "emoji_68", padding single digits with a zero. The same
        // names serve as mipmap resource names in refreshContentSpans.
        for (int i = 0; i <= 68; i++) {
            if (i < 10) {
                emoCodes.add("emoji_0" + i);
            } else {
                emoCodes.add("emoji_" + i);
            }
        }
        emoAdapter.setItems(emoCodes);
        // Tapping an emoji inserts its placeholder at the cursor through insertEmoji.
        emoAdapter.setOnItemClickListener((v, p, d) -> insertEmoji(v, p, d));

        categoryRecycler.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemClickListener((v, p, d) -> onCategorySelected(v, p, d));


        clearTitleButton.setVisibility(titleEdit.getText().length() != 0 ? View.VISIBLE : View.GONE);

        clearTitleButton.setOnClickListener(v -> clearTitle(v));

        draftsButton.setOnClickListener(v -> onSaveDraftClick(v));

        submitButton.setOnClickListener(v -> onSubmitClick(v));

        // This replaces the tv_draft listener set earlier; both open the drafts list after a login
        // check.
        findViewById(R.id.tv_draft).setOnClickListener(v -> openDrafts(v));

        // The title counter ends in "/40", three characters, so its colour span covers only the
        // count, for example "7" in "7/40", and turns red at 40.
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                titleCounter.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                clearTitleButton.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
                SpannableString ss = new SpannableString(s.length() + "/" + titleMaxLength);
                if (s.length() >= titleMaxLength) {
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1414")), 0, ss.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, ss.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                titleCounter.setText(ss);
            }
        });
        // Attached once here; the rebuild and load methods detach and reattach it around their own
        // setText calls.
        contentEdit.addTextChangedListener(myWatcher);
        // Every layout pass runs onLayoutChanged, which detects the keyboard opening or closing
        // from the visible window frame.
        rootContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayoutChanged());

        // Categories, post detail and game info are requested on every open. The draft is loaded
        // only when baseId is non-zero.
        loadCategories();
        //加载草稿
        if (baseId != 0) {
            // Posted so that it runs after initView returns, when contentEdit.getWidth, used for
            // the image width, can reflect the laid-out box.
            contentEdit.post(() -> loadDraft());
        }

        loadForumDetail();

        loadGameInfo();
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_post;
    }

    @Override
    public Object getPageTag() {
        return Constants.FORUM_PAGE_TAG;
    }

    /**
     * 删除缩略图，网络图片需先确认
     *
     * @param thumbnailBean 缩略图数据
     * @param i             位置索引
     */
    public void onThumbnailClick(ThumbnailBean thumbnailBean, int i) {
        // A remote picture, one with an HTTP URL, asks for confirmation before removal; a local
        // one is removed at once. Both paths rebuild picBeans and re-check the add button.
        if (thumbnailBean.getHttpUrl() != null && !thumbnailBean.getHttpUrl().isEmpty()) {
            new AlertDialog.Builder(_mActivity)
                    .setTitle("提示")
                    .setMessage("是否删除该网络图片")
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            removeThumbnailAt(i);
                            refreshThumbnails();
                        }
                    })
                    .create().show();
        }else{
            removeThumbnailAt(i);
            refreshThumbnails();
        }
    }


    /**
     * 刷新缩略图列表
     * 该方法用于更新缩略图列表，确保列表中项目的顺序与图片信息的顺序一致，并更新相关数据结构。
     */
    public void refreshThumbnails() {
        // 检查缩略图数量是否达到最大限制
        if (thumbnailAdapter.getItemCount() >= maxImageCount + 1) {
            // 删除超出最大限制的图片
            removeThumbnailAt(maxImageCount);
        } else {
            // 检查是否已有添加图片的按钮项
            if (!thumbnailAdapter.hasAddItem()) {
                // 创建新的缩略图对象并添加到适配器，标记为添加图片的按钮
                ThumbnailBean bean = new ThumbnailBean();
                // Reached only while the list holds at most maxImageCount items, so the add button
                // is appended only while there is room for another picture.
                bean.setType(1);
                bean.setLocalUrl("");
                thumbnailAdapter.addThumbnail(bean);
                thumbnailAdapter.notifyDataSetChanged();
            }
            // picBeans is rebuilt only in this branch; the trim branch rebuilds it inside
            // removeThumbnailAt.
            List<ThumbnailBean> datas = thumbnailAdapter.getThumbnails();
            picBeans.clear();
            for (int i = 0; i < datas.size(); i++) {
                ForumTextPicBean bean = new ForumTextPicBean();
                bean.setPath(datas.get(i).getLocalUrl());
                bean.setFlag("img" + i);
                picBeans.add(bean);
            }
        }
        // 滚动到列表的最后一个位置
        thumbnailRecycler.scrollToPosition(thumbnailAdapter.getThumbnails().size() - 1);
    }

    /**
     * 销毁时取消正在进行的定时器任务。
     */
    @Override
    public void onDestroy() {
        // Cancelling here and in onDestroyView covers both orders of teardown, so the poll cannot
        // keep ticking and submit after the fragment is gone.
        super.onDestroy();
        if (uploadTimer != null) {
            uploadTimer.cancel();
        }
    }

    /**
     * 视图销毁时取消正在进行的定时器任务。
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uploadTimer != null) {
            uploadTimer.cancel();
        }
    }

    private ThumbnailChangeAdapter thumbnailAdapter;

    /**
     * 接收图片选择结果事件，把选中的图片加入缩略图列表
     *
     * @param event 图片选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnEvent(PhotoEvent event) {
        // The subscription is sticky, so an event posted before this fragment registered is still
        // delivered. Case 17 turns each string into a local picture thumbnail, and
        // refreshThumbnails then trims to the limit and rebuilds picBeans.
        switch (event.a()) {
            case 17: {
                List<ThumbnailBean> datas = new ArrayList<>();
                for (String path : event.b()) {
                    ThumbnailBean bean = new ThumbnailBean();
                    bean.setType(0);
                    bean.setImageType(0);
                    bean.setLocalUrl(path);
                    datas.add(bean);
                }
                thumbnailAdapter.addThumbnails(datas);
                thumbnailAdapter.notifyDataSetChanged();
                refreshThumbnails();
                break;
            }
            default:
        }
    }


    List<String> emoCodes = new ArrayList<>();
    /**
     * Mirror of the thumbnail list, one bean per adapter thumbnail with flag "imgN". The upload
     * and submit steps read it and write uploaded URLs and file names into it.
     */
    List<ForumTextPicBean> picBeans = new ArrayList<>();
    private BaseRecyclerAdapter emoAdapter;
    /**
     * Read from the cid argument; it gates onThumbnailChanged.
     */
    String cidArg;


    /**
     * 解码HTML实体，将HTML实体替换为对应的实际字符。
     * 该方法使用正则表达式来查找所有的HTML实体，并根据它们的Unicode值将它们替换为相应的字符。
     *
     * @param htmlString 包含HTML实体的字符串
     * @return 解码后的字符串，其中HTML实体已被替换为实际字符
     */
    public String decodeHtmlEntities(String htmlString) {
        // 创建正则表达式模式，用于匹配HTML实体
        Pattern pattern = Pattern.compile("&#(\\d+);");
        // 创建匹配器，用于在htmlString中查找模式
        Matcher matcher = pattern.matcher(htmlString);
        // 创建StringBuffer，用于构建解码后的字符串
        StringBuffer sb = new StringBuffer();
        // 遍历所有匹配的HTML实体
        while (matcher.find()) {
            // 将匹配的实体字符解码为对应的字符
            int charCode = Integer.parseInt(matcher.group(1));
            // Only decimal entities of the form "&#NNN;" are matched, and each code becomes its
            // full code point; "&#65;" becomes "A".
            char[] decodedChars = Character.toChars(charCode);
            // 替换匹配的实体为实际字符
            matcher.appendReplacement(sb, String.valueOf(decodedChars));
        }
        // 将剩余的字符串追加到StringBuffer中
        matcher.appendTail(sb);
        // 返回解码后的字符串
        return sb.toString();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back goes through the overridden pop, so unsaved content brings up the discard dialog.
        // Returning true consumes the press.
        pop();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_emo:
                // Opening the emoji panel hides the keyboard and the send bar. Closing it brings
                // the send bar back and shows the keyboard on the content box.
                if (!emoPanelShown) {
                    emoIcon.setImageResource(R.mipmap.ic_forum_post_9_1);
                    emoRecycler.setVisibility(View.VISIBLE);
                    contentEdit.requestFocus();
                    sendLayout.setVisibility(View.GONE);
                    emoPanelShown = true;
                    KeyboardUtils.hideSoftInput(_mActivity); // 隐藏键盘
                } else {
                    sendLayout.setVisibility(View.VISIBLE);
                    emoIcon.setImageResource(R.mipmap.ic_forum_post_9);
                    emoRecycler.setVisibility(View.GONE);
                    emoPanelShown = false;
                    KeyboardUtils.showSoftInput(_mActivity, contentEdit); // 显示键盘
                }
                break;
            case R.id.text_style:
                showStylePopup(v); // 以视图为锚点，弹出样式弹窗
                break;
            default:
                break;

        }
    }

    ForumPopWindow stylePopWindow; // 文字样式弹窗
    View popupView; // 弹窗视图

    private void toggleBold(View view) {
        // The flags affect only characters typed afterwards, which myWatcher tags with them;
        // existing text keeps its styles.
        boldEnabled = !boldEnabled;
        if (boldEnabled) { // 切换加粗
            boldIcon.setImageResource(R.mipmap.ic_forum_post_7_11);
        } else {
            boldIcon.setImageResource(R.mipmap.ic_forum_post_7_1);
        }
    }

    private void toggleItalic(View view) {
        italicEnabled = !italicEnabled;
        if (italicEnabled) { // 切换斜体
            italicIcon.setImageResource(R.mipmap.ic_forum_post_7_21);
        } else {
            italicIcon.setImageResource(R.mipmap.ic_forum_post_7_2);
        }
    }

    private void toggleUnderline(View view) {
        underlineEnabled = !underlineEnabled;
        if (underlineEnabled) { // 切换下划线
            underlineIcon.setImageResource(R.mipmap.ic_forum_post_7_31);
        } else {
            underlineIcon.setImageResource(R.mipmap.ic_forum_post_7_3);
        }
    }

    private void onPopDismissed() {
        stylePopWindow = null; // 弹窗消失时清空引用
    }

    boolean emoPanelShown = false; // 表情面板是否显示
    int titleMaxLength = 40; // 标题最大长度，用于限制标题输入
    boolean scrollPending = false; // 是否有滚动操作等待执行
    int cursorOffset = 0; // 滚动待执行时用于定位行的光标偏移量
    int savedCursor = 0; // 刷新样式后要恢复的光标位置
    int categoryIdValue = -1; // 分类ID，用于标识帖子所属分类
    int keyboardHeight = 0; // 键盘高度
    boolean titleUnfocused = false; // 标记标题输入框是否失去焦点

    boolean okUpdateText = true; // 文本样式是否已更新完成
    /**
     * Invariant: the size equals the content length and entry i describes character i, which
     * refreshContentSpans relies on to style i to i + 1.
     */
    List<ForumStyleBean> styleBeans = new ArrayList<>(); // 文字样式Bean列表
    /**
     * Image and emoji placeholders. A bean is drawn while it is active and its flag still occurs
     * in the text.
     */
    List<ForumTextPicBean> styledPicBeans = new ArrayList<>(); // 带样式的文字图片Bean列表

    TextView titleCounter;
    TextView contentCounter;

    /**
     * 内容监听器，用于监听内容输入框的文本变化
     */
    TextWatcher myWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("myWatcher", "beforeTextChanged start-" +s );
            Log.i("myWatcher", "beforeTextChanged start-" +start+"++after-"+after+"++count-"+count );
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("myWatcher", "onTextChanged start-" +start+"++before-"+before+"++count-"+count );
            Log.i("myWatcher", "meTextStyleList 长度 " +styleBeans.size());
                //新增
            if (count > before) {
                // Keeps styleBeans at one entry per character. The added characters, those past
                // the replaced count, are inserted from index start + before. Text containing
                // "emoji_" gets plain entries and ignores the style flags.
                Log.i("myWatcher", "et_long.getSelectionStart()" +contentEdit.getSelectionStart());
                Log.i("myWatcher", "从索引 " + start + " 开始新增了 " + (count - before) + " 个字符   " + s);
                // Typing "ab" over one selected character at index 5 gives start 5, before 1 and
                // count 2. s2 is then the "b" at index 6 and one entry is inserted at 6, while
                // entry 5 keeps the replaced character's style.
                CharSequence s2 = s.subSequence(start+before,start+count);
                Log.i("myWatcher","新增内容:"+s2);

                char[] newChars = s2.toString().toCharArray();
                //内容包含emoji表情
                if (s2.toString().contains("emoji_")){
                    for (int j = 0; j < newChars.length; ++j) {
                        ForumStyleBean tMeTextStyle = new ForumStyleBean(newChars[j]);
                        styleBeans.add(j + start + before, tMeTextStyle);
                    }
                    Log.i("myWatcher", "meTextStyleList 长度 结束 " +styleBeans.size());
                    return;
                }else{
                    for (int j = 0; j < newChars.length; ++j) {
                        ForumStyleBean tMeTextStyle = new ForumStyleBean(newChars[j]);
                        tMeTextStyle.setBold(boldEnabled);
                        tMeTextStyle.setItalic(italicEnabled);
                        tMeTextStyle.setUnderline(underlineEnabled);
                        styleBeans.add(j + start + before, tMeTextStyle);
                    }
                    Log.i("myWatcher", "新增meTextStyleList:" + styleBeans.size());
                    StringBuilder s3 = new StringBuilder();
                    for (ForumStyleBean style : styleBeans){
                        s3.append(style.getText());
                    }
                    Log.i("myWatcher", "onTextChanged 结束 s2:" + s3);
                }
            } else if (count < before) {//删除
                Log.i("myWatcher", "从索引 " + start + " 开始删除了 " + before + " 个字符   " + s.toString());
                // Removes before minus count entries, from the highest index down, so earlier
                // removals do not shift later ones. Deleting three characters at 10 removes
                // entries 12, 11 and 10; an out-of-range index stops the loop.
                for (int i = start + before - 1; i >= start + count; --i) {
                    try{
                        Log.i("myWatcher", "i:" + i);
                        Log.i("myWatcher", "  删除"+styleBeans.get(i).text);
                        styleBeans.remove(styleBeans.get(i));
                    }catch (Exception e){
                        break;
                    }
                }
                Log.i("myWatcher", "删除meTextStyleList:"+ styleBeans.size());
            }
            Log.i("myWatcher", "meTextStyleList 长度 结束 " +styleBeans.size());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Updates the counter, then refreshContentSpans rebuilds all spans. That rebuild
            // detaches this watcher, so its own setText does not loop back here.
            contentCounter.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            SpannableString ss = new SpannableString(s.length() + "/" + contentMaxLength);
            if (s.length() >= contentMaxLength) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1414")), 0, ss.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, ss.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            contentCounter.setText(ss);
            Log.i("ForumPostLongFragment", "et_long afterTextChanged: " + s.toString());
            //更新样式
            refreshContentSpans();
        }
    };

    /**
     * Stays 0 until the first layout pass records it; later passes compare against it.
     */
    private int usableHeight; // 布局的可用高度
    /**
     * The filtered list shown by categoryAdapter. onCategorySelected indexes it by adapter
     * position.
     */
    List<ForumCategoryVo.DataBean> categories = new ArrayList<>();
    private BaseRecyclerAdapter categoryAdapter;



    /**
     * 布局变化监听函数
     */
    private void onLayoutChanged() {
        // The usable height equals the visible frame's bottom: keyboardHeight is the total minus
        // that bottom, and usableHeightNow is the total minus keyboardHeight. A root of 2000 with
        // a bottom of 1200 gives keyboardHeight 800 and usableHeightNow 1200.
        Rect rect = new Rect();
        // 获取窗口可视区域的矩形
        rootContainer.getWindowVisibleDisplayFrame(rect);
        // 获取整个视图的高度
        int totalHeight = rootContainer.getRootView().getHeight();
        // 计算可视区域的高度
        int usableHeightNow = totalHeight - (keyboardHeight = totalHeight - rect.bottom);

        // 首次计算可用高度
        if (usableHeight == 0) {
            Log.i("ForumPostLongFragment", "et_long usableHeightNow: " + usableHeightNow);
            usableHeight = usableHeightNow;
            return;
        }

        // 获取光标位置
        int selectionStart = contentEdit.getSelectionStart();
        Layout textLayout = contentEdit.getLayout();
        // While scrollPending is set, the line is taken from cursorOffset instead of the current
        // cursor.
        int lineForOffset = scrollPending ? textLayout.getLineForOffset(cursorOffset) : textLayout.getLineForOffset(selectionStart);
        int textBottom = textLayout.getLineBottom(lineForOffset);
        // 检查标题输入框是否失去焦点
        titleUnfocused = !titleEdit.hasFocus();

        // 计算输入框的底部位置
        int adjustedBottom = textBottom - 50;
        // The scroll target is 50 pixels above the bottom of the cursor's line, falling back to
        // the bottom itself when that would not be positive.
        adjustedBottom = adjustedBottom > 0 ? adjustedBottom : textBottom;

        // 如果可视区域高度变化
        if (usableHeightNow != usableHeight) {
            // A drop of more than a quarter of the root height counts as the keyboard opening.
            // Going from 2000 to 1200 gives a diff of 800, more than 500, so the root shrinks by
            // 800. Smaller drops only update usableHeight.
            int heightDiff = usableHeight - usableHeightNow;
            // 如果高度差超过总高度的1/4，认为键盘弹出
            if (heightDiff > totalHeight / 4) {
                Log.i("ForumPostLongFragment", "et_long usableHeightNow: " + heightDiff);
                Log.i("ForumPostLongFragment", "et_long selectionStart: " + selectionPos);
                // 收缩布局以适应键盘弹出
                shrinkLayout(heightDiff);
                int textLength = contentEdit.getText().length();
            } else if (usableHeightNow > usableHeight) {
                // A growing visible area means the keyboard closed. restoreLayout brings back full
                // height, and when focus is not in the title, the content box is clicked, scrolled
                // to the cursor line and given its cursor back after 500 ms.
                Log.i("ForumPostLongFragment", "et_long resetLayoutHeight: ");
                // 恢复原始布局
                restoreLayout();
                // 如果标题输入框失去焦点，调整内容编辑框的位置
                if (titleUnfocused) {
                    int finalAdjustedBottom = adjustedBottom;
                    contentEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            contentEdit.performClick(); // 模拟内容编辑框被点击
                            scrollView.smoothScrollTo(0, finalAdjustedBottom); // 滚动到调整后的底部位置
                            contentEdit.setSelection(selectionStart); // 设置光标位置
                            findViewById(R.id.add_image).setOnClickListener(ForumChangeFragment.this);
                            // 如果有待执行的滚动，重置状态
                            if (scrollPending) {
                                scrollPending = false;
                            }
                        }
                    }, 500); // 延迟500毫秒执行
                }
            }
            // 更新可用高度
            usableHeight = usableHeightNow;
        }
    }

    boolean boldEnabled = false; // 是否启用加粗
    boolean underlineEnabled = false; // 是否启用下划线
    boolean italicEnabled = false; // 是否启用斜体


    boolean allowDirectExit = false; // 是否允许直接退出
    List<String> uploadedUrls = new ArrayList<>(); // 草稿中保存的本地图片路径

    /**
     * 退出界面
     */
    @Override
    public void pop() {
        // Without the flag, leaving is silent only when the content box is empty and no picBean
        // reports a local image; otherwise the discard dialog is shown. The title is not checked.
        if (allowDirectExit) {
            super.pop();
        } else {
            boolean allEmpty = true;
            for (ForumTextPicBean forumTextPicBean : picBeans) {
                if (forumTextPicBean.isLocalImage()) {
                    allEmpty = false;
                }
            }
            if ((contentEdit.getText().toString().isEmpty() ? true : false) && allEmpty) {
                super.pop();
            } else {
                this.showDiscardDialog();
            }
        }
    }
}
