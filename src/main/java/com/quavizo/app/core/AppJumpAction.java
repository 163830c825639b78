package com.quavizo.app.core;

import android.app.Activity;
import android.content.Intent;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.classification.GameClassificationFragment;
import com.quavizo.app.core.view.game.GameAppointmentListFragment;
import com.quavizo.app.core.view.game.GameDetailInfoFragment;
import com.quavizo.app.core.view.main.GameCollectionListFragment;
import com.quavizo.app.core.view.main.MainActivity;
import com.quavizo.app.core.view.main.MainGamePageFragment;
import com.quavizo.app.core.view.main.MainRankingFragment;
import com.quavizo.app.core.view.main.new0809.NewMainPageGameCollectionFragment;

/**
 * The app's own router: an entry's page_type names the screen, its param what the screen shows.
 * page_type: "main_tab" (param.tab), "game_type" (param.game_type, optional genre_id), "game_detail"
 * (param.gameid, game_type), "game_collection" and "heji" (param.container_id), "ranking", "new_game", "game_appointment".
 * An unknown page type does nothing.
 */
public class AppJumpAction {
    private final Activity activity;

    public AppJumpAction(Activity activity) {
        this.activity = activity;
    }

    public void doJump(AppBaseJumpInfoBean jumpInfo) {
        if (activity == null || jumpInfo == null || jumpInfo.getPage_type() == null) {
            return;
        }
        AppBaseJumpInfoBean.ParamBean param = jumpInfo.getParam() != null ? jumpInfo.getParam() : new AppBaseJumpInfoBean.ParamBean();
        switch (jumpInfo.getPage_type()) {
            case "main_tab":
                activity.startActivity(new Intent(activity, MainActivity.class).putExtra("tab_id", param.getTab()));
                break;
            case "game_type":
                String gameType = String.valueOf(param.getGame_type());
                FragmentHolderActivity.startFragmentInActivity(activity, param.getGenre_id() == null
                        ? GameClassificationFragment.newInstance(gameType, 1)
                        : GameClassificationFragment.newInstanceWithGenre(gameType, param.getGenre_id()));
                break;
            case "game_detail":
                FragmentHolderActivity.startFragmentInActivity(activity, GameDetailInfoFragment.newInstance(param.getGameid(), param.getGame_type()));
                break;
            case "game_collection":
                try {
                    FragmentHolderActivity.startFragmentInActivity(activity, GameCollectionListFragment.newInstance(Integer.parseInt(param.getContainer_id())));
                } catch (NumberFormatException e) {
                    // An entry without a numeric container id is ignored.
                }
                break;
            case "heji":
                FragmentHolderActivity.startFragmentInActivity(activity, NewMainPageGameCollectionFragment.newInstanceWithTitle(true, param.getContainer_id()));
                break;
            case "ranking":
                FragmentHolderActivity.startFragmentInActivity(activity, new MainRankingFragment());
                break;
            case "new_game":
                FragmentHolderActivity.startFragmentInActivity(activity, new MainGamePageFragment());
                break;
            case "game_appointment":
                FragmentHolderActivity.startFragmentInActivity(activity, new GameAppointmentListFragment());
                break;
            default:
                break;
        }
    }

    public void jumpAction(AppBaseJumpInfoBean jumpInfo) {
        doJump(jumpInfo);
    }
}
