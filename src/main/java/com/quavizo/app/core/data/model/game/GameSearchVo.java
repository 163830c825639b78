package com.quavizo.app.core.data.model.game;

/** The search row at the head of a game list. */
public class GameSearchVo {
}
