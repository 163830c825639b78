/*
 * Shows a choosable list of amounts, one string per item in the form amount@unit, and highlights
 * the item at AbsChooseAdapter's selectedPosition. Each bind splits the string into its two
 * labels, then restyles the row as either selected or unselected.
 */
package com.quavizo.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.adapter.abs.AbsChooseAdapter;

import java.util.List;

public class CoinChooseAdapter extends AbsChooseAdapter<String> {


    public CoinChooseAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }


    @Override
    public AbsAdapter.AbsViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, String model, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // Example: "100@pt" gives tbText "100" and unitText "pt", and "100" gives an empty unit.
        // "@" splits to an empty array because Java drops trailing empty strings, so both labels
        // stay empty.
        String[] temp = model.split("@");

        String tbText = "";
        String unitText = "";
        if (temp.length > 0) {
            tbText = temp[0];
        }

        if (temp.length > 1) {
            unitText = temp[1];
        }

        holder.ptbText.setText(tbText);
        holder.ptbUnitText.setText(unitText);

        // setTextSize(float) is in sp, and it is set on every bind.
        holder.ptbText.setTextSize(21);

        // The row view's id is set to its current adapter position, so a recycled view's id
        // changes whenever it is rebound.
        holder.itemView.setId(position);

        // Both branches set the colours and the background because a recycled holder keeps the
        // look from its previous bind.
        if (position == selectedPosition) {
            holder.ptbText.setTextColor(Color.parseColor("#0080FF"));
            holder.ptbUnitText.setTextColor(Color.parseColor("#0080FF"));

            holder.container.setBackgroundResource(R.drawable.shape_fafafa_15_radius_with_line_0080ff);
        } else {
            holder.ptbText.setTextColor(Color.parseColor("#232323"));
            holder.ptbUnitText.setTextColor(Color.parseColor("#232323"));
            holder.container.setBackgroundResource(R.drawable.shape_fafafa_15_radius);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coin_choose;
    }

    /**
     * Caches the container and the two labels looked up from item_coin_choose.
     */
    class ViewHolder extends AbsAdapter.AbsViewHolder {

        private FrameLayout container;

        private TextView ptbText;
        private TextView ptbUnitText;


        public ViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.fl_container);
            ptbText = (TextView) itemView.findViewById(R.id.tv_ptb);
            ptbUnitText = (TextView) itemView.findViewById(R.id.tv_ptb_unit);
        }
    }
}
