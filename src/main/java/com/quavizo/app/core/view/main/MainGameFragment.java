package com.quavizo.app.core.view.main;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.game.GameNavigationVo;
import com.quavizo.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.vm.game.SearchViewModel;
import com.tsyuleqeq.btgame.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The game hall of a game type: its genres down the side, the picks ("精选", genre -2) first, and the
 * chosen genre's games beside them (MainGameChildListFragment); at a list's end the next genre follows.
 */
public class MainGameFragment extends BaseFragment<SearchViewModel> implements MainGameChildListFragment.OnChangeListener {

    private static final int GENRE_PICKS = -2;

    private final List<Integer> genreIds = new ArrayList<>();
    private LinearLayout genreList;
    private MainGameChildListFragment childList;
    private int current = -1;

    public static MainGameFragment newInstance(int gameType, int genreId, boolean showBack) {
        MainGameFragment fragment = new MainGameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("game_type", gameType);
        bundle.putInt("genre_id", genreId);
        bundle.putBoolean("show_back", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_game;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        initActionBar("游戏", getArguments().getBoolean("show_back"));
        showSuccess();
        genreList = findViewById(R.id.ll_genre);
        childList = MainGameChildListFragment.newInstance(this);
        loadRootFragment(R.id.fl_game_list, childList);
        viewModel.getGameGenreList(getArguments().getInt("game_type"), new OnBaseCallback<GameNavigationListVo>() {
            @Override
            public void onSuccess(GameNavigationListVo data) {
                addGenre(GENRE_PICKS, "精选");
                if (data.isStateOK() && data.getData() != null) {
                    for (GameNavigationVo genre : data.getData()) {
                        addGenre(genre.getGenre_id(), genre.getGenre_name());
                    }
                }
                selectGenre(Math.max(0, genreIds.indexOf(getArguments().getInt("genre_id"))));
            }
        });
    }

    private void addGenre(int genreId, String name) {
        int index = genreIds.size();
        genreIds.add(genreId);
        TextView view = new TextView(_mActivity);
        view.setText(name);
        view.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        view.setOnClickListener(v -> selectGenre(index));
        genreList.addView(view);
    }

    /** Shows the genre's games, or the picks for genre -2. */
    private void selectGenre(int index) {
        current = index;
        for (int i = 0; i < genreList.getChildCount(); i++) {
            ((TextView) genreList.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#FF4E5E") : Color.parseColor("#232323"));
        }
        Map<String, String> params = new TreeMap<>();
        params.put("game_type", String.valueOf(getArguments().getInt("game_type")));
        if (genreIds.get(index) == GENRE_PICKS) {
            childList.reloadHallData(params, null);
        } else {
            params.put("genre_id", String.valueOf(genreIds.get(index)));
            childList.reloadGameList(params, null);
        }
    }

    @Override
    public void onLoadNextPage() {
        if (current + 1 < genreIds.size()) {
            selectGenre(current + 1);
        }
    }
}
