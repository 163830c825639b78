package com.quavizo.app.core.data.model.recycle;

/** The row under the recyclable accounts that leads to the accounts that can't be recycled. */
public class NoXhDataVo {
}
