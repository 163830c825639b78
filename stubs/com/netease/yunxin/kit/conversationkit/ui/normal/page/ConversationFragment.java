// Stand-in for the kit's conversationkit-ui library (not served): the conversation list, with its items and
// rows from ConversationKitClient's factory; it reloads when the IM stand-in reports a conversation change.
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.IConversationFactory;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.page.viewmodel.ConversationViewModel;
import com.netease.yunxin.kit.corekit.im.model.EventObserver;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {
    public interface OnDataChangeListener {
        void onDataChange();
    }

    /** The list of conversations; getDataSize() is how many it shows. */
    public static class ConversationView extends RecyclerView {
        private final List<ConversationBean> items = new ArrayList<>();

        public ConversationView(@NonNull android.content.Context context) {
            super(context);
            setLayoutManager(new LinearLayoutManager(context));
            setAdapter(new Adapter<BaseViewHolder<ConversationBean>>() {
                @NonNull
                @Override
                public BaseViewHolder<ConversationBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return factory().createViewHolder(parent, viewType);
                }

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder<ConversationBean> holder, int position) {
                    holder.onBindData(items.get(position), position);
                }

                @Override
                public int getItemViewType(int position) {
                    return factory().getItemViewType(items.get(position));
                }

                @Override
                public int getItemCount() {
                    return items.size();
                }
            });
        }

        public int getDataSize() {
            return items.size();
        }

        @SuppressWarnings("NotifyDataSetChanged")
        void setData(List<ConversationInfo> list) {
            items.clear();
            for (ConversationInfo info : list) {
                items.add(factory().CreateBean(info));
            }
            getAdapter().notifyDataSetChanged();
        }

        private static IConversationFactory factory() {
            return ConversationKitClient.getConversationUIConfig().conversationFactory;
        }
    }

    private final ConversationViewModel viewModel = new ConversationViewModel();
    private ConversationView conversationView;
    private OnDataChangeListener onDataChangeListener;
    private final EventObserver<List<ConversationInfo>> changeObserver = new EventObserver<List<ConversationInfo>>() {
        @Override
        public void onEvent(@Nullable List<ConversationInfo> event) {
            viewModel.fetchConversation();
        }
    };

    public ConversationViewModel getViewModel() {
        return viewModel;
    }

    public ConversationView getConversationView() {
        return conversationView;
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        onDataChangeListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        conversationView = new ConversationView(inflater.getContext());
        return conversationView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
        viewModel.getConversations().observe(getViewLifecycleOwner(), list -> {
            conversationView.setData(list);
            if (onDataChangeListener != null) {
                onDataChangeListener.onDataChange();
            }
        });
        ConversationRepo.registerSessionChangedObserver(changeObserver);
        viewModel.fetchConversation();
    }

    @Override
    public void onDestroyView() {
        ConversationRepo.unregisterSessionChangedObserver(changeObserver);
        super.onDestroyView();
    }
}
