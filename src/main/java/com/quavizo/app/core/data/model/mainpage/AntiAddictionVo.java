package com.quavizo.app.core.data.model.mainpage;

/** The anti-addiction notice row of a game list. */
public class AntiAddictionVo {
}
