package com.quavizo.app.core.vm.game;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.main.MainRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.vm.BaseViewModel;

import java.util.Map;

/** Game lists by their parameters. */
public class SearchViewModel extends BaseViewModel<MainRepository> {
    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    /** The game hall's picks: recommended games and collections. */
    public void getGameHallData(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameHallData(params, listener);
        }
    }

    /** The genres of a game type. */
    public void getGameGenreList(int gameType, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameGenreList(gameType, listener);
        }
    }

    public void getGameList(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameList(params, listener);
        }
    }
}
