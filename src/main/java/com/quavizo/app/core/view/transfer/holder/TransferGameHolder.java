/*
 * Binds a game summary row: icon, name, genre text, a discount badge and a link that opens the
 * game's detail page. Glide loads the icon asynchronously into the ImageView. The code from
 * showDiscount decides whether the badge shows and which discount value fills it. The detail click
 * goes through the base-class fragment, cast to BaseFragment.
 */
package com.quavizo.app.core.view.transfer.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;

public class TransferGameHolder extends AbsItemHolder<GameInfoVo, TransferGameHolder.ViewHolder> {

    public TransferGameHolder(Context context) {
        super(context);
    }

    @Override
    protected void initFragment(View itemView) {
        super.initFragment(itemView);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull TransferGameHolder.ViewHolder holder, @NonNull GameInfoVo item) {
        //加载游戏图标
        Glide.with(context)
                .asBitmap()
                .load(item.getGameicon())
                .centerCrop()
                .into(holder.iconView)
        ;

        //设置游戏名
        holder.nameText.setText(item.getGamename());
        // 0: no discount shown, 1: regular discount, 2: flash discount
        int iChangeDataType = item.showDiscount();
        // Every branch sets the badge visibility explicitly, so a recycled row never keeps the
        // previous item's state. For example, code 2 shows the badge with getFlash_discount rather
        // than getDiscount.
        if(iChangeDataType == 0){
            holder.discountLayout.setVisibility(View.GONE);
        }else if(iChangeDataType == 1 || iChangeDataType == 2){
            holder.discountLayout.setVisibility(View.VISIBLE);
            if(iChangeDataType == 1){
                holder.discountText.setText(String.valueOf(item.getDiscount()));
            }else if(iChangeDataType == 2){
                holder.discountText.setText(String.valueOf(item.getFlash_discount()));
            }
        }else{
            // Codes outside 0 to 2, such as 3 or -1, hide the badge the same way as 0.
            holder.discountLayout.setVisibility(View.GONE);
        }
        //设置游戏类型
        String type = item.getGenre_str();
        holder.typeText.setText(type);
        //打开详情
        holder.detailText.setOnClickListener(v->openGameDetail(item,v));
    }

    /**
     * Acts only when a fragment is attached. It requires that fragment to be a BaseFragment for
     * the cast, and it passes the game id and game type on unchanged. The view argument is not
     * used.
     */
    private void openGameDetail(GameInfoVo vo,View view) {
        if( null != fragment){
            ((BaseFragment) fragment).goGameDetail(vo.getGameid(), vo.getGame_type());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transfer_game;
    }


    public class ViewHolder extends AbsHolder {
        private ImageView iconView;
        private TextView nameText;
        private FrameLayout discountLayout;
        private TextView discountText;
        private TextView typeText;
        private TextView detailText;


        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.gameIconIV);
            nameText = itemView.findViewById(R.id.tv_game_name);
            discountLayout = itemView.findViewById(R.id.fl_discount);
            discountText = itemView.findViewById(R.id.tv_game_discount);
            typeText = itemView.findViewById(R.id.tv_game_type);
            detailText = itemView.findViewById(R.id.tv_transfer_detail);
        }
    }
}
