package com.fennono.sdk.inter;

import com.fennono.sdk.model.FennoNoControl;

/** The licence check's answer: whether it was read, and the control it holds (null when not). */
public interface IFennoNoCallBack {
    void onControlUpdate(boolean flag, FennoNoControl control);
}
