package com.calvitia.sdk.internal;

import android.os.IInterface;

import com.calvitia.sdk.servicehook.ServiceHook;

public interface HookFactory {
   ServiceHook createHook(boolean preInstaller, IInterface original);
}
