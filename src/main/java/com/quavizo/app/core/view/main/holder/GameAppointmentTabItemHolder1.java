/*
 * Binds one game-reservation entry into a row of the item_game_appointment_tab1 layout. It fills
 * in the icon, name, release text, reservation count, genre line and a status-dependent action
 * button. onBindItem attaches click lambdas that route to private handlers. Those handlers call
 * either the inherited fragment or subFragment, which initFragment takes from the item view's tag.
 * Reservation taps reach a host only when its type matches and its checkLogin passes, while row
 * and launched-button taps go to game details.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo;
import com.quavizo.app.core.view.main.MainGamePageFragment;
import com.quavizo.app.core.view.main.new_game.NewGameAppointmentFragment;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.utils.CommonUtils;

public class GameAppointmentTabItemHolder1 extends BaseItemHolder<GameAppointmentVo, GameAppointmentTabItemHolder1.ViewHolder> {

    /**
     * Host taken from the R.id.tag_sub_fragment tag in initFragment; null when the item view
     * carries no such tag, leaving only the inherited fragment to handle reservations.
     */
    private BaseFragment subFragment;

    public GameAppointmentTabItemHolder1(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_appointment_tab1;
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull final GameAppointmentVo item) {
        final GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        GlideUtils.loadRoundImageDefault(context, item.getGameicon(), holder.gameIcon);
        holder.gameName.setText(item.getGamename());

        String onlineText = item.getOnline_text();
        // Null or empty online text falls back to the fixed "stay tuned" label in ff4747, and real
        // text shows in ff7500. Setting the colour in both branches keeps recycled rows from
        // showing a stale colour.
        if (TextUtils.isEmpty(onlineText)) {
            holder.appointmentDate.setText("敬请期待");
            holder.appointmentDate.setTextColor(ContextCompat.getColor(context, R.color.color_ff4747));
        } else {
            holder.appointmentDate.setText(onlineText);
            holder.appointmentDate.setTextColor(ContextCompat.getColor(context, R.color.color_ff7500));
        }

        holder.appointmentCount.setText(CommonUtils.formatCount(item.getAppointment_count()) + "人已预约");

        // Bullets inside the genre string turn into spaces before the other name is joined with a
        // bullet, e.g. "MMO•PK" plus "S2" becomes "MMO PK•S2", while an empty other name leaves
        // "MMO PK".
        String info = item.getGenre_str().replace("•", " ");

        String otherInfo = "";
        if (!TextUtils.isEmpty(item.getOtherGameName())) {
            otherInfo = "•" + item.getOtherGameName();
        }

        info = info + otherInfo;

        holder.middleInfo.setText(info);

        // 0 means not yet reserved (orange "reserve"), 1 reserved (grey, same reservation
        // handlers), and 10 launched (grey, opens details). Other values skip all branches, so the
        // button keeps its earlier text, background and listener.
        if (item.getGame_status() == 0) {
            holder.focusButton.setText("预约");
            holder.focusButton.setBackgroundResource(R.drawable.shape_fe5914_big_radius);
            holder.focusButton.setOnClickListener(view -> onAppointClick(item, view));
        } else if (item.getGame_status() == 1) {
            holder.focusButton.setText("已预约");
            holder.focusButton.setBackgroundResource(R.drawable.shape_999999_big_radius);
            holder.focusButton.setOnClickListener(view -> onFragmentAppointClick(item, view));
        } else if (item.getGame_status() == 10) {
            holder.focusButton.setText("已上线");
            holder.focusButton.setBackgroundResource(R.drawable.shape_999999_big_radius);
            holder.focusButton.setOnClickListener(view -> onOnlineClick(item, view));
        }

        // Set on every bind, so a row tap always opens the details for the item bound last.
        holder.rootView.setOnClickListener(view -> onRowClick(item, view));
    }

    @Override
    protected void initFragment(View itemView) {
        super.initFragment(itemView);
        // The cast throws ClassCastException if the tag holds a non-BaseFragment object.
        subFragment = (BaseFragment) itemView.getTag(R.id.tag_sub_fragment);
    }

    private void onAppointClick(GameAppointmentVo item, View view) {
        // Each host is checked on its own, so a tap can reach both the main page and the new-game
        // page if both match, each after its own login check.
        if (fragment != null && fragment instanceof MainGamePageFragment) {
            if (fragment.checkLogin()) {
                ((MainGamePageFragment) fragment).gameAppointment(item.getGameid(), item);
            }
        }
        if (subFragment != null && subFragment instanceof NewGameAppointmentFragment) {
            if (subFragment.checkLogin()) {
                ((NewGameAppointmentFragment) subFragment).updateAppointment(item.getGameid(), item);
            }
        }
    }

    private void onRowClick(GameAppointmentVo item, View view) {
        // Does nothing when fragment is null; otherwise it passes game id and type to
        // goGameDetail.
        if (fragment != null) {
            fragment.goGameDetail(item.getGameid(), item.getGame_type());
        }
    }

    private void onOnlineClick(GameAppointmentVo item, View view) {
        if (fragment != null) {
            fragment.goGameDetail(item.getGameid(),item.getGame_type());
        }
    }

    /**
     * Wired to the "reserved" button; it runs the same host checks and calls as onAppointClick,
     * leaving it to each host what a repeat reservation means.
     */
    private void onFragmentAppointClick(GameAppointmentVo item, View view) {
        if (fragment != null && fragment instanceof MainGamePageFragment) {
            if (fragment.checkLogin()) {
                ((MainGamePageFragment) fragment).gameAppointment(item.getGameid(), item);
            }
        }
        if (subFragment != null && subFragment instanceof NewGameAppointmentFragment) {
            if (subFragment.checkLogin()) {
                ((NewGameAppointmentFragment) subFragment).updateAppointment(item.getGameid(), item);
            }
        }
    }


    /**
     * Finds each child view once when the row is inflated, so binding only writes values into
     * cached references.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout rootView;
        private ImageView gameIcon;
        private TextView gameName;
        private TextView middleInfo;
        private TextView suffix;
        private TextView appointmentDate;
        private TextView appointmentCount;
        private TextView focusButton;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = findViewById(R.id.ll_rootView);
            gameIcon = findViewById(R.id.gameIconIV);
            gameName = findViewById(R.id.tv_game_name);
            middleInfo = findViewById(R.id.tv_info_middle);
            suffix = itemView.findViewById(R.id.tv_game_suffix);
            appointmentDate = findViewById(R.id.tv_game_appointment_date);
            appointmentCount = findViewById(R.id.tv_game_appointment_count);
            focusButton = findViewById(R.id.tv_game_focus_on);
        }
    }
}
