package com.mvvm.stateview;

/** The loading state, as passed to {@link LoadManager#showStateView(Class)}. */
public class LoadingState {
}
