package com.fennono.easyfloat.enums

/**
 * SIDE_GAME_DRAWER: when a drag ends, the window snaps to the nearer side of the screen and the
 * side callback is told which side (EasyFloat.M() left, EasyFloat.P() right).
 */
enum class SidePattern {
    SIDE_GAME_DRAWER
}
