package com.quavizo.app.core.data.model.new_game;

/** The "more games" row at the end of the new-games list. */
public class NewGameMoreVo {
}
