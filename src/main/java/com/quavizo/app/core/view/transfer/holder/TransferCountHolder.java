/*
 * Shows a transfer count as a list item and makes its "my transfers" area open the transfer record
 * list. The base item holder inflates the layout named by getLayoutId, builds the inner ViewHolder
 * through createViewHolder, then calls bindViewHolder with each item; navigation uses the fragment
 * held by the base class.
 */
package com.quavizo.app.core.view.transfer.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.transfer.TransferCountVo;
import com.quavizo.app.core.view.transfer.TransferRecordListFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class TransferCountHolder extends AbsItemHolder<TransferCountVo, TransferCountHolder.ViewHolder> {

    public TransferCountHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull TransferCountVo item) {
        // String.valueOf turns the count into text, so the number is shown as-is whatever its
        // numeric type.
        holder.countText.setText(String.valueOf(item.getTransferCount()));

        holder.myTransfersLayout.setOnClickListener(this::openTransferRecords);
    }

    /**
     * The shared fragment field is read once into a local, so the null check and the start call
     * use the same reference; with no fragment attached the click does nothing.
     */
    private void openTransferRecords(View view) {
        SupportFragment fragment = this.fragment;
        if(null != fragment) {
            fragment.start(new TransferRecordListFragment());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transfer_count;
    }


    public class ViewHolder extends AbsHolder {
        private TextView countText;
        private LinearLayout myTransfersLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.tv_transfer_count);
            myTransfersLayout = (LinearLayout) findView(R.id.ll_my_transfers);
        }
    }
}
