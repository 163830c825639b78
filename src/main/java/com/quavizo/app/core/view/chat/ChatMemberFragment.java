/*
 * Shows a team's members in a list with a live search filter. The team is stored in the fragment
 * arguments by newInstance and read back in initView. loadMembers then fetches the members through
 * TeamRepo and caches them in memberList. Each edit of the search box filters that cached list by
 * name or account. One adapter shows either member rows or a single EmptyDataVo placeholder, so
 * searching before a fetch succeeds shows only the placeholder.
 */
package com.quavizo.app.core.view.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam;
import com.netease.yunxin.kit.chatkit.repo.TeamRepo;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.view.chat.holder.ChatMemberItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.chat.ChatViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChatMemberFragment extends BaseFragment<ChatViewModel> {

    private BaseRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private EditText searchEditText;
    private ImageView clearSearchView;
    private Team team;

    /**
     * Stores the team under the "teamInfo" key, which initView reads back, so the two keys must
     * stay the same.
     */
    public static ChatMemberFragment newInstance(Team team) {
        ChatMemberFragment chatMemberFragment = new ChatMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("teamInfo", team);
        chatMemberFragment.setArguments(bundle);
        return chatMemberFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_member;
    }

    @Override
    public Object getTitleBar() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    /**
     * Holds the full, unfiltered members from the last successful fetch. It stays null until then,
     * and also after a failure or a null result. Every search filters from this list, so clearing
     * the search restores all members.
     */
    @Nullable
    private List<UserInfoWithTeam> memberList;

    private void loadMembers() {
        // Uses the team restored in initView, so it must run after the arguments have been read.
        TeamRepo.getMemberList(team.getId(), new FetchCallback<List<UserInfoWithTeam>>() {
            @Override
            public void onSuccess(@Nullable List<UserInfoWithTeam> param) {
                hideLoading();
                memberList = param;
                if (memberList != null) {
                    adapter.setItems(memberList);
                } else {
                    // A null result leaves memberList null, so later searches also fall back to
                    // the placeholder.
                    adapter.add(new EmptyDataVo(R.mipmap.img_empty_data_2));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {
                hideLoading();
                // On a failure or exception memberList is left unset and only the placeholder is
                // shown. The loading indicator is hidden on every path.
                adapter.add(new EmptyDataVo(R.mipmap.img_empty_data_2));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onException(@Nullable Throwable exception) {
                hideLoading();
                adapter.add(new EmptyDataVo(R.mipmap.img_empty_data_2));
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initView(Bundle state) {

        // Restores the team passed to newInstance. This must happen before loadMembers, which
        // reads its id.
        if (getArguments() != null) {
            team = (Team) getArguments().getSerializable("teamInfo");
        }

        super.initView(state);
        findViewById(R.id.iv_back).setOnClickListener(v -> pop());

        searchEditText = findViewById(R.id.et_search);
        clearSearchView = findViewById(R.id.iv_clear_search);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Pairs each item class with its holder, so the adapter can render member rows and the
        // empty placeholder in the same list.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(UserInfoWithTeam.class, new ChatMemberItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
        recyclerView.setAdapter(adapter);

        clearSearchView.setOnClickListener(v -> {
            // Setting empty text triggers afterTextChanged, which hides this button and shows the
            // full list again.
            searchEditText.setText("");
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a query of only spaces count as empty, which restores the full
                // list instead of filtering.
                String searchText = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    clearSearchView.setVisibility(View.GONE);
                } else {
                    clearSearchView.setVisibility(View.VISIBLE);
                }

                if (memberList != null) {
                    if (!TextUtils.isEmpty(searchText)) {
                        List<UserInfoWithTeam> newList = new ArrayList<>();
                        for (int i = 0; i < memberList.size(); i++) {
                            UserInfoWithTeam bean = memberList.get(i);
                            // Plain case-sensitive substring match on the display name or the
                            // account. For example, "ab" matches account "zabc" but not the name
                            // "AB".
                            if (bean.getName().contains(searchText) || bean.getUserInfo().getAccount().contains(searchText)) {
                                newList.add(bean);
                            }
                        }
                        // When nothing matches, the list is replaced by a single placeholder item
                        // rather than left blank.
                        if (newList.size() > 0) {
                            adapter.setItems(newList);
                        } else {
                            List<Object> emptyList = new ArrayList<>();
                            emptyList.add(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            adapter.setItems(emptyList);
                        }
                    } else {
                        adapter.setItems(memberList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Members have not loaded yet, or the fetch failed, so any text change shows
                    // the placeholder.
                    List<Object> emptyList = new ArrayList<>();
                    emptyList.add(new EmptyDataVo(R.mipmap.img_empty_data_2));
                    adapter.setItems(emptyList);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Started last, after the adapter and watcher exist, because the callback writes into the
        // adapter.
        loadMembers();

    }

}
