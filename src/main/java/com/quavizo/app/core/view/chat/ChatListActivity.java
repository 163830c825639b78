package com.quavizo.app.core.view.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.chatkit.model.TeamWithCurrentMember;
import com.netease.yunxin.kit.chatkit.repo.TeamRepo;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;
import com.netease.yunxin.kit.conversationkit.ui.IConversationFactory;
import com.netease.yunxin.kit.conversationkit.ui.common.ConversationUtils;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationFragment;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.Setting;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.core.data.model.chat.AddChatVo;
import com.quavizo.app.core.data.model.chat.ChatActivityRecommendVo;
import com.quavizo.app.core.data.model.chat.ChatRecommendVo;
import com.quavizo.app.core.data.model.chat.ChatTeamNoticeListVo;
import com.quavizo.app.core.data.model.game.GameDataVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.user.CertificationFragment;
import com.quavizo.app.core.vm.chat.ChatViewModel;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.model.UserInfoModel;
import com.quavizo.app.utils.CommonUtils;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * Hosts the chat kit's ConversationFragment in fl_container. When it has no conversations, it
 * swaps to ll_other and shows a list of recommended game groups to join instead.
 */
public class ChatListActivity extends BaseActivity<ChatViewModel> {

    private RecyclerView recyclerView;
    private ConversationFragment conversationFragment;
    /**
     * Stays false until the first onResume. That first call skips the refetch, and every later
     * resume reloads the conversation list.
     */
    private boolean hasResumed = false;

    GameInfoVo gameInfo = null;
    /**
     * A new latch is created on each loadChatData call. It is counted down once by each of the
     * three request callbacks there.
     */
    private CountDownLatch countDownLatch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected Object getPageName() {
        return "ChatListActivity";
    }

    /**
     * Does nothing when the user is not logged in. A logged-in user without both real name and ID
     * card is sent to certification instead of joining.
     */
    private void startChatWithGame(int gameid) {
        if (UserInfoModel.getInstance().isLogined()) {
            UserInfoVo.DataBean infoData = UserInfoModel.getInstance().getUserInfo();
            if (!TextUtils.isEmpty(infoData.getReal_name()) && !TextUtils.isEmpty(infoData.getIdcard())) {
                if (mViewModel != null) {
                    showLoading();
                    mViewModel.loadChatHistory(String.valueOf(gameid), new OnBaseCallback<AddChatVo>() {
                        @Override
                        public void onSuccess(AddChatVo addChatVo) {
                            if (addChatVo != null && addChatVo.isStateOK()) {
                                if (addChatVo.getData() != null) {
                                    // Passes false because loading is already showing. It is
                                    // hidden later, in refreshConversation.
                                    loadChatData(String.valueOf(addChatVo.getData().getTid()), false);
                                    // Refetches conversations 500 ms after the join succeeds,
                                    // which also hides the loading shown above. Until then the
                                    // spinner stays up.
                                    new Handler().postDelayed(() -> refreshConversation(), 500);
                                }
                            } else {
                                hideLoading();
                                ToastT.error(addChatVo.getMsg());
                            }
                        }

                        private void refreshConversation() {
                            conversationFragment.getViewModel().fetchConversation();
                            hideLoading();
                        }
                    });
                }
            } else {
                FragmentHolderActivity.startFragmentInActivity(this, CertificationFragment.newInstance());
            }
        }
    }

    /**
     * First step of a chain: user info, then team notices (loadTeamNotice), then group info
     * (openTeamChat). Each step runs only if the previous one returned an OK state. A non-OK state
     * hides loading and stops the chain.
     */
    private void loadActivityRecommend(String teamId, boolean hasLoading) {
        if (mViewModel != null) {
            if (hasLoading) showLoading();
            mViewModel.loadChatUserInfo(teamId, new OnBaseCallback<ChatActivityRecommendVo>() {

                @Override
                public void onSuccess(ChatActivityRecommendVo chatActivityRecommendVo) {
                    if (chatActivityRecommendVo != null && chatActivityRecommendVo.isStateOK()) {
                        // Stored in Setting statics together with the team id, so later code can
                        // read them without this activity.
                        Setting.chatActivityRecommend = chatActivityRecommendVo.getData();
                        Setting.chatTeamId = teamId;
                        loadTeamNotice(teamId);
                    } else {
                        hideLoading();
                    }
                }
            });
        }
    }

    /**
     * Last step of the loadActivityRecommend chain. Loading is hidden in onFinish whether or not
     * the chat opens.
     */
    private void openTeamChat(String teamId) {
        if (mViewModel != null) {
            mViewModel.loadChatGroupInfo(teamId, new OnBaseCallback<GameDataVo>() {
                @Override
                public void onSuccess(GameDataVo gameDataVo) {
                    if (gameDataVo != null && gameDataVo.isStateOK()) {
                        // Looks up the team in the IM SDK's local data. If it is not found,
                        // nothing opens.
                        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
                        if (team != null) {
                            XKitRouter.withKey("imkit://chat/teamChat.page")
                                    .withParam("chat_account", team)
                                    .withParam("gameid", gameDataVo.getData().getGameid())
                                    .withParam("gametype", gameDataVo.getData().getGame_type())
                                    .withContext(ChatListActivity.this)
                                    .navigate();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });

        }
    }

    /**
     * On an OK state this stores the notices and moves on to openTeamChat. Otherwise it hides
     * loading and stops.
     */
    private void loadTeamNotice(String teamId) {
        if (mViewModel != null) {
            mViewModel.submitChatReport(teamId, "1", new OnBaseCallback<ChatTeamNoticeListVo>() {
                @Override
                public void onSuccess(ChatTeamNoticeListVo chatTeamNoticeVo) {
                    if (chatTeamNoticeVo != null && chatTeamNoticeVo.isStateOK()) {
                        Setting.chatTeamNotices = chatTeamNoticeVo.getData();
                        openTeamChat(teamId);
                    } else {
                        hideLoading();
                    }
                }
            });
        }
    }

    /**
     * The adapter is only replaced when the response is OK and holds at least one item. An empty
     * or failed response leaves whatever the recycler showed before.
     */
    private void loadRecommendList() {
        if (mViewModel != null) {
            mViewModel.getChatRecommend(new OnBaseCallback<ChatRecommendVo>() {
                @Override
                public void onSuccess(ChatRecommendVo chatRecommendVo) {
                    if (chatRecommendVo != null && chatRecommendVo.isStateOK()) {
                        if (chatRecommendVo.getData() != null) {
                            if (chatRecommendVo.getData().size() > 0) {
                                // The adapter reads the captured response's list on every call, so
                                // the count and the bound rows come from the same list.
                                recyclerView.setAdapter(new RecyclerView.Adapter() {

                                    private void onRecommendClicked(ChatRecommendVo.DataBean dataBean, View v) {
                                        startChatWithGame(dataBean.getGameid());
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return chatRecommendVo.getData().size();
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        MyViewHolder viewHolder = (MyViewHolder) holder;
                                        ChatRecommendVo.DataBean dataBean = chatRecommendVo.getData().get(position);

                                        GlideUtils.loadImage(ChatListActivity.this, dataBean.getGameicon(), viewHolder.icon);
                                        viewHolder.title.setText(dataBean.getTeam_name());
                                        // Play count formatted by CommonUtils, followed by the
                                        // "played by" suffix.
                                        viewHolder.content.setText(CommonUtils.formatCount(dataBean.getPlay_count()) + "人玩过");

                                        // Joining goes through startChatWithGame, so the login and
                                        // real-name checks apply to every row.
                                        viewHolder.join.setOnClickListener(v -> {
                                            onRecommendClicked(dataBean, v);
                                        });
                                    }

                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        return new MyViewHolder(LayoutInflater.from(ChatListActivity.this)
                                                .inflate(R.layout.item_chat_recommend, parent, false));
                                    }

                                    class MyViewHolder extends RecyclerView.ViewHolder {
                                        private ImageView icon;
                                        private TextView title;
                                        private TextView content;
                                        private TextView join;

                                        public MyViewHolder(@NonNull View itemView) {
                                            super(itemView);
                                            icon = itemView.findViewById(R.id.iv_icon);
                                            title = itemView.findViewById(R.id.tv_title);
                                            content = itemView.findViewById(R.id.tv_content);
                                            join = itemView.findViewById(R.id.tv_join);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Same routing as openTeamChat, but fed by deleteChatMessage. On failure it shows the server
     * message and hides loading.
     */
    private void loadGameAndOpenChat(String teamId, boolean hasLoading) {
        if (mViewModel != null) {
            if (hasLoading) showLoading();
            mViewModel.deleteChatMessage(teamId, new OnBaseCallback<GameDataVo>() {
                @Override
                public void onSuccess(GameDataVo gameDataVo) {
                    if (gameDataVo != null && gameDataVo.isStateOK()) {
                        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
                        if (team != null) {
                            XKitRouter.withKey("imkit://chat/teamChat.page")
                                    .withParam("chat_account", team)
                                    .withParam("gameid", gameDataVo.getData().getGameid())
                                    .withParam("gametype", gameDataVo.getData().getGame_type())
                                    .withContext(ChatListActivity.this)
                                    .navigate();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    hideLoading();
                    ToastT.error(msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        }
    }

    /**
     * Sends three requests at once and opens the team chat once all three have answered. Only the
     * group info result (gameInfo) decides whether navigation happens. The other two only fill
     * Setting when they succeed.
     */
    private void loadChatData(String teamId, boolean hasLoading) {
        if (mViewModel != null) {
            if (hasLoading) showLoading();
            // The count must equal the number of requests below. Each callback counts down exactly
            // once, on success or on failure.
            countDownLatch = new CountDownLatch(3);
            mViewModel.loadChatUserInfo(teamId, new OnBaseCallback<ChatActivityRecommendVo>() {
                @Override
                public void onSuccess(ChatActivityRecommendVo chatActivityRecommendVo) {
                    if (chatActivityRecommendVo != null && chatActivityRecommendVo.isStateOK()) {
                        Setting.chatActivityRecommend = chatActivityRecommendVo.getData();
                        Setting.chatTeamId = teamId;
                    }
                    // Counted down even on a non-OK state, so a failed lookup never blocks the
                    // waiting thread.
                    countDownLatch.countDown();
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    countDownLatch.countDown();
                }
            });
            mViewModel.submitChatReport(teamId, "1", new OnBaseCallback<ChatTeamNoticeListVo>() {
                @Override
                public void onSuccess(ChatTeamNoticeListVo chatTeamNoticeVo) {
                    if (chatTeamNoticeVo != null && chatTeamNoticeVo.isStateOK()) {
                        Setting.chatTeamNotices = chatTeamNoticeVo.getData();
                    }
                    countDownLatch.countDown();
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    countDownLatch.countDown();
                }
            });

            mViewModel.loadChatGroupInfo(teamId, new OnBaseCallback<GameDataVo>() {
                @Override
                public void onSuccess(GameDataVo gameDataVo) {
                    if (gameDataVo != null && gameDataVo.isStateOK()) {
                        // Read by awaitAndNavigate and navigateToTeamChat once the latch opens.
                        gameInfo = gameDataVo.getData();
                    } else {
                        ToastT.error(gameDataVo.getMsg());
                    }
                    // The await has no timeout. If a request ends in neither onSuccess nor
                    // onFailure, the waiting thread never finishes.
                    countDownLatch.countDown();
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    ToastT.error(msg);
                    countDownLatch.countDown();
                }
            });

            // 启动新线程等待 CountDownLatch 完成
            new Thread(() -> awaitAndNavigate(teamId)).start();
        }
    }

    /**
     * Must run on the main thread and only after gameInfo is set. awaitAndNavigate guarantees
     * both.
     */
    private void navigateToTeamChat(String teamId) {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        if (team != null) {
            // Route parameters: the Team object, plus the game id and type from the group info.
            XKitRouter.withKey("imkit://chat/teamChat.page")
                    .withParam("chat_account", team)
                    .withParam("gameid", gameInfo.getGameid())
                    .withParam("gametype", gameInfo.getGame_type())
                    .withContext(ChatListActivity.this)
                    .navigate();
        }
    }

    /**
     * Blocks until all three requests of loadChatData have answered. Navigation is posted to the
     * main looper because routing starts UI work.
     */
    private void awaitAndNavigate(String teamId) {
        try {
            countDownLatch.await();  // 等待所有请求完成
            if (gameInfo != null) {
                // 切换到主线程进行 UI 更新
                new Handler(Looper.getMainLooper()).post(() -> navigateToTeamChat(teamId));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Static because it uses no activity state. It clears the unread count of every session, not
     * only the teams listed.
     */
    private static void onCleanClicked(View v) {
        NIMClient.getService(MsgService.class).clearAllUnreadCount();
    }

    /**
     * Runs on every data change of the conversation list. Each time the list is empty the
     * recommend list is requested again. Loading is always hidden at the end.
     */
    private void refreshEmptyState() {
        if (conversationFragment.getConversationView().getDataSize() > 0) {
            findViewById(R.id.fl_container).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_other).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fl_container).setVisibility(View.GONE);
            findViewById(R.id.ll_other).setVisibility(View.VISIBLE);
            loadRecommendList();
        }
        hideLoading();
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);

        // Clears any loading indicator the base class may have shown. Loading is shown again only
        // by the request methods.
        hideLoading();

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        findViewById(R.id.iv_clean).setOnClickListener(ChatListActivity::onCleanClicked);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        FragmentManager mFragmentManager = getSupportFragmentManager();
        conversationFragment = new ConversationFragment();
        // commit() is asynchronous, so the UI config set below is in place before the fragment
        // builds its views.
        mFragmentManager.beginTransaction().add(R.id.fl_container, conversationFragment).commit();

        ConversationUIConfig conversationUIConfig = new ConversationUIConfig();
        conversationUIConfig.showTitleBar = false;
        conversationUIConfig.conversationFactory = new IConversationFactory() {
            @Override
            public ConversationBean CreateBean(ConversationInfo conversationInfo) {
                return new ConversationBean(conversationInfo);
            }

            @Override
            public BaseViewHolder<ConversationBean> createViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated without a parent, so the layout params are set by hand. The width is
                // forced to the screen width again on each bind.
                View view = (LayoutInflater.from(ChatListActivity.this)).inflate(R.layout.item_chat_list_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder<ConversationBean>(view) {
                    @Override
                    public void onBindData(ConversationBean dataBen, int position) {
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        layoutParams.width = ScreenUtil.getScreenWidth(ChatListActivity.this);
                        itemView.setLayoutParams(layoutParams);
                        LinearLayout ll_bg = itemView.findViewById(R.id.ll_bg);
                        ImageView iv_icon = itemView.findViewById(R.id.iv_icon);
                        TextView tv_title = itemView.findViewById(R.id.tv_title);
                        TextView tv_content = itemView.findViewById(R.id.tv_content);
                        ImageView iv_notice = itemView.findViewById(R.id.iv_notice);
                        TextView tv_counts = itemView.findViewById(R.id.tv_counts);

                        if (dataBen.infoData != null) {
                            GlideUtils.loadImage(ChatListActivity.this,
                                    dataBen.infoData.getTeamInfo().getIcon(), iv_icon);
                            tv_title.setText(dataBen.infoData.getTeamInfo().getName());
                            if (TextUtils.isEmpty(dataBen.infoData.getFromAccount())) {
                                tv_content.setText(ConversationUtils.getConversationText(itemView.getContext(), dataBen.infoData));
                            } else {
                                MessageHelper.getChatMessageUserInfo(dataBen.infoData.getFromAccount());
                                String name = MessageHelper.getChatMessageUserNameByAccount(dataBen.infoData.getFromAccount());
                                if (!TextUtils.isEmpty(name)) {
                                    tv_content.setText(name + ": " + ConversationUtils.getConversationText(itemView.getContext(), dataBen.infoData));
                                } else {
                                    tv_content.setText(ConversationUtils.getConversationText(itemView.getContext(), dataBen.infoData));
                                }

                            }
                            Team team = dataBen.infoData.getTeamInfo();
                            // The mute icon shows for any notify type other than All, and also
                            // when the team or its notify type is missing.
                            if (team != null && team.getMessageNotifyType() != null && team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.All) {
                                iv_notice.setVisibility(View.GONE);
                            } else {
                                iv_notice.setVisibility(View.VISIBLE);
                            }
                            RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(dataBen.infoData.getContactId(), SessionTypeEnum.Team);
                            // When no recent contact is found, the badge keeps whatever state the
                            // recycled view had.
                            if (recentContact != null) {
                                int unreadCount = recentContact.getUnreadCount();
                                if (unreadCount > 0) {
                                    tv_counts.setVisibility(View.VISIBLE);
                                    // Counts above 99 show as "99+", for example 120 becomes "99+"
                                    // and 42 stays "42".
                                    if (unreadCount > 99) {
                                        tv_counts.setText("99+");
                                    } else {
                                        tv_counts.setText(String.valueOf(unreadCount));
                                    }
                                    // Depends on the mute icon's visibility, which is set just
                                    // above. Muted teams get a grey badge and others a red one.
                                    if (iv_notice.getVisibility() == View.VISIBLE) {
                                        tv_counts.setBackgroundResource(R.drawable.shape_c7c7c7_big_radius);
                                    } else {
                                        tv_counts.setBackgroundResource(R.drawable.shape_ff1414_big_radius);
                                    }
                                } else {
                                    tv_counts.setVisibility(View.GONE);
                                }
                            }

                            // requireNonNull throws if no IM account is logged in. The result
                            // arrives asynchronously and only sets the row background (pinned or
                            // normal). Failures leave the background unchanged.
                            TeamRepo.queryTeamWithMember(team.getId(), Objects.requireNonNull(IMKitClient.account()), new FetchCallback<TeamWithCurrentMember>() {
                                @Override
                                public void onSuccess(@Nullable TeamWithCurrentMember param) {
                                    if (param.isStickTop()) {
                                        ll_bg.setBackgroundResource(R.drawable.shape_fff6ef_10_radius);
                                    } else {
                                        ll_bg.setBackgroundResource(R.drawable.shape_f9f9f9_10_radius);
                                    }
                                }

                                @Override
                                public void onFailed(int code) {

                                }

                                @Override
                                public void onException(@Nullable Throwable exception) {

                                }
                            });
                        }
                        // Opening a conversation always reloads user info, notices and group info
                        // first, with loading shown.
                        itemView.setOnClickListener(v -> {
                            loadChatData(dataBen.infoData.getTeamInfo().getId(), true);
                        });
                    }
                };
            }

            @Override
            public int getItemViewType(ConversationBean bean) {
                return bean.viewType;
            }
        };
        ConversationKitClient.setConversationUIConfig(conversationUIConfig);

        // The empty-state check depends on this listener. It is the only caller of
        // refreshEmptyState.
        conversationFragment.setOnDataChangeListener(() -> refreshEmptyState());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped. Later resumes, such as returning from a chat, refetch so
        // unread counts and order are current.
        if (hasResumed) {
            conversationFragment.getViewModel().fetchConversation();
        }
        hasResumed = true;
    }
}
