package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

/** Stand-in for Advanced Luban's listener (see Luban): told on the main thread. */
public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
