/*
 * Binds one game-reservation entry into a list row. It fills in the icon, name, release text,
 * reservation count, genre line and an action button that depends on the game's status. onBindItem
 * fills the ViewHolder's views and attaches click lambdas to the private handlers. Those handlers
 * call back into the inherited fragment, or into subFragment, which initFragment reads from the
 * item view's tag. Reservation taps reach a host only when it is a MainGamePageFragment or
 * NewGameAppointmentFragment and its checkLogin passes, while row and launched-button taps open
 * game details.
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

public class GameAppointmentTabItemHolder extends BaseItemHolder<GameAppointmentVo, GameAppointmentTabItemHolder.ViewHolder> {

    /**
     * Second host, read from the item view's R.id.tag_sub_fragment tag in initFragment; it is null
     * when no tag is set, and then reservation taps reach only the inherited fragment.
     */
    private BaseFragment subFragment;

    public GameAppointmentTabItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_appointment_tab;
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
        // A null or empty online text shows the fixed "stay tuned" label in ff4747; otherwise the
        // server text shows in ff7500. Because both branches set text and colour, a recycled row
        // never keeps the previous item's colour.
        if (TextUtils.isEmpty(onlineText)) {
            holder.appointmentDate.setText("敬请期待");
            holder.appointmentDate.setTextColor(ContextCompat.getColor(context, R.color.color_ff4747));
        } else {
            holder.appointmentDate.setText(onlineText);
            holder.appointmentDate.setTextColor(ContextCompat.getColor(context, R.color.color_ff7500));
        }

        holder.appointmentCount.setText(CommonUtils.formatCount(item.getAppointment_count()) + "人已预约");

        // Genre bullets become spaces and a non-empty other name is appended after one bullet,
        // e.g. genre "RPG•Card" with other name "S1" gives "RPG Card•S1", and with no other name
        // just "RPG Card".
        String info = item.getGenre_str().replace("•", " ");

        String otherInfo = "";
        if (!TextUtils.isEmpty(item.getOtherGameName())) {
            otherInfo = "•" + item.getOtherGameName();
        }

        info = info + otherInfo;

        holder.middleInfo.setText(info);

        // Status 0 gives an orange "reserve" button, 1 a grey "reserved" button on the same
        // reservation path, and 10 a grey "launched" button that opens details. Any other status
        // leaves the button's text, background and listener as they were.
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

        // The whole row opens the game detail page whatever the status.
        holder.rootView.setOnClickListener(view -> onRowClick(item, view));
    }

    @Override
    protected void initFragment(View itemView) {
        super.initFragment(itemView);
        // A tag holding anything other than a BaseFragment makes this cast throw
        // ClassCastException.
        subFragment = (BaseFragment) itemView.getTag(R.id.tag_sub_fragment);
    }

    private void onAppointClick(GameAppointmentVo item, View view) {
        // Both host checks run one after the other, so when both hosts match their types each
        // checks login and receives the game id and item.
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
        // With no fragment the tap does nothing; otherwise the game id and type go to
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

    private void onFragmentAppointClick(GameAppointmentVo item, View view) {
        // Reached from the "reserved" button and takes the same two host checks as onAppointClick,
        // so the hosts' reservation methods decide what a second tap does.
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
     * Looks up the row's child views once per inflated item_game_appointment_tab layout, so each
     * bind only sets values.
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
