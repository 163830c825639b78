/*
 * Binds a game card with position-based side margins, a rounded white background with a thin
 * border, an icon with a placeholder, the name, the genre, and a colored type tag. Every margin,
 * stroke and radius is a dp value multiplied by the density cached in the constructor. getPosition
 * from the base class decides which side gets the margin. The tag's text, suffix and color come
 * from getGame_type.
 */
package com.quavizo.app.core.view.transfer.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.R;
import com.quavizo.app.core.data.model.transfer.TransferGameListVo;
import com.quavizo.app.core.tool.ScreenUtil;

public class TransferMainHolder extends AbsItemHolder<TransferGameListVo.DataBean, TransferMainHolder.ViewHolder> {

    /**
     * Pixels per dp, read once in the constructor and used for every bind.
     */
    private float density;

    public TransferMainHolder(Context context) {
        super(context);
        density = ScreenUtil.getDensity(context);

    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull TransferGameListVo.DataBean item) {


        // New layout params on each bind replace whatever the recycled view carried, so an old
        // position's margin never stays.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        int iPosition = getPosition(holder);
        // Even positions get a 5 dp left margin and odd positions a 5 dp right margin. For
        // example, at density 2.0, position 4 gets 10 px on the left and position 5 gets 10 px on
        // the right.
        if((iPosition%2) == 0){
            layoutParams.setMargins((int)(5 * density),0,0,0);
        }else{
            layoutParams.setMargins(0,0,(int)(5 * density),0);
        }
        holder.rootLayout.setLayoutParams(layoutParams);

        GradientDrawable rootLayoutDrawable = new GradientDrawable();
        rootLayoutDrawable.setColor(ContextCompat.getColor(context,R.color.white));
        rootLayoutDrawable.setCornerRadius(5 * density);
        rootLayoutDrawable.setStroke((int)(1*density),ContextCompat.getColor(context,com.tsyuleqeq.btgame.R.color.color_ebebeb));
        holder.rootLayout.setBackground(rootLayoutDrawable);


        // The placeholder is shown until the bitmap loads; centerCrop fills the view and crops any
        // overflow.
        Glide.with(context)
                .asBitmap()
                .load(item.getGameicon())
                .placeholder(com.tsyuleqeq.btgame.R.mipmap.ic_placeholder)
                .centerCrop()
                .into(holder.iconView)

        ;

        holder.nameText.setText(item.getGamename());
        holder.typeText.setText(item.getGenre_name());
        GradientDrawable tagLayoutDrawable = new GradientDrawable();
        // tagText1 is made visible first because type 3 hides it, and a recycled row would
        // otherwise stay hidden.
        holder.tagText1.setVisibility(View.VISIBLE);
        // Type 1 shows "BT" with a suffix, type 2 shows the discount with a different suffix, and
        // type 3 shows "H5" alone. Each uses its own tag color. Any other type leaves both texts
        // unchanged and gives the tag a drawable with no fill color set.
        if(1 == item.getGame_type()){
            holder.tagText.setText("BT");
            holder.tagText1.setText("版");
            tagLayoutDrawable.setColor(ContextCompat.getColor(context,com.tsyuleqeq.btgame.R.color.color_a882fe));
        }else if(2 == item.getGame_type()){
            holder.tagText.setText(item.getDiscount());
            holder.tagText1.setText("折");
            tagLayoutDrawable.setColor(ContextCompat.getColor(context,com.tsyuleqeq.btgame.R.color.color_ff8f19));
        }else if(3 == item.getGame_type()){
            holder.tagText.setText("H5");
            holder.tagText1.setVisibility(View.GONE);
            tagLayoutDrawable.setColor(ContextCompat.getColor(context,com.tsyuleqeq.btgame.R.color.color_8fcc52));
        }

        // The radius is set after the branches, so every type gets the same 8 dp rounded tag.
        tagLayoutDrawable.setCornerRadius(8 * density);
        holder.tagLayout.setBackground(tagLayoutDrawable);

    }


    @Override
    public int getLayoutId() {
        return com.tsyuleqeq.btgame.R.layout.item_transfer_main_list;
    }


    public class ViewHolder extends AbsHolder {


        private LinearLayout rootLayout;
        private ImageView iconView;
        private TextView nameText;
        private TextView typeText;

        private LinearLayout tagLayout;
        private TextView tagText;
        private TextView tagText1;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(com.tsyuleqeq.btgame.R.id.rootView);
            iconView = itemView.findViewById(com.tsyuleqeq.btgame.R.id.gameIconIV);
            nameText = itemView.findViewById(com.tsyuleqeq.btgame.R.id.tv_game_name);
            typeText = itemView.findViewById(com.tsyuleqeq.btgame.R.id.tv_game_type);

            tagLayout = itemView.findViewById(com.tsyuleqeq.btgame.R.id.ll_tag);
            tagText = itemView.findViewById(com.tsyuleqeq.btgame.R.id.tv_tag);
            tagText1 = itemView.findViewById(com.tsyuleqeq.btgame.R.id.tv_tag_1);
        }
    }
}
