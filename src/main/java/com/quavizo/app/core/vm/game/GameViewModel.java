package com.quavizo.app.core.vm.game;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.main.MainRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.vm.BaseViewModel;

/** Games: rankings, new games, collections and reservations. */
public class GameViewModel extends BaseViewModel<MainRepository> {
    public GameViewModel(@NonNull Application application) {
        super(application);
    }

    public void getGameRankingList(int type, int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameRankingList(type, page, pageCount, listener);
        }
    }

    public void getNewGameTopList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getNewGameTopList(listener);
        }
    }

    public void getGameCollection(int containerId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameCollection(containerId, listener);
        }
    }

    public void getGameAppointmentList(int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameAppointmentList(page, pageCount, listener);
        }
    }

    public void getNewGameAppointmentGameList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getNewGameAppointmentGameList(listener);
        }
    }

    public void toggleGameAppointment(int id, OnNetWorkListener listener) {
        gameAppointment(id, listener);
    }

    public void gameAppointment(int gameid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.gameAppointment(gameid, listener);
        }
    }
}
