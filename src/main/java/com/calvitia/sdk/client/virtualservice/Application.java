package com.calvitia.sdk.client.virtualservice;

import com.calvitia.sdk.LiteConfig;

public class Application extends FragmentManager {

    @Override
    public void registerProxies() {
        // Builds the lite-config registry from the current LiteConfig's service and provider proxy
        // class-name maps. Preparing it happens later, in ActionBar.prepareAllProxies.
        ActionBar.setLiteConfigProxyManager(new StateListAnimator(
                LiteConfig.getCurrent().getSystemServiceProxies(),
                LiteConfig.getCurrent().getProviderProxies()));
    }

}
