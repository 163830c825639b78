/*
 * Passes favourite-game requests, paged loading and removal by game id, to the repository held by
 * AbsViewModel. Both methods do nothing when repository is null, so the caller's listener then
 * gets no callback.
 */
package com.quavizo.app.core.vm.user.welfare;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.user.welfare.MyFavouriteGameRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

public class MyFavouriteGameViewModel extends AbsViewModel<MyFavouriteGameRepository> {

    public MyFavouriteGameViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadFavouriteGames(int page, int pageSize ,OnNetWorkListener onNetWorkListener) {
        if(repository != null) {
            repository.loadFavouriteGames(page,pageSize,onNetWorkListener);
        }
    }

    /**
     * gameId is sent as given, with no check here that it belongs to a page already loaded.
     */
    public void removeFavouriteGame( int gameId,OnNetWorkListener onNetWorkListener) {
        if(repository != null) {
            repository.removeFavouriteGame(gameId,onNetWorkListener);
        }
    }
}
