package com.fennono.sdk.callback

import com.calvitia.sdk.application.ApplicationLifecycleDelegate

/**
 * The application lifecycle delegate the helper SDK sets for every package (FennoNoPackageBuilder);
 * fennono.app.lifecycle.ApplicationLifecycleCallbacks is the bridge that receives it.
 */
open class FennoNoApplicationLifecycleDelegate : ApplicationLifecycleDelegate
