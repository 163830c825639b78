/*
 * Two empty menu-provider callbacks: preparing and creating a menu do nothing with the provider or
 * the menu passed in.
 */
package fennono.viewcompat;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

public final class MenuProviderCallbacks {

    public static void onPrepareMenu(MenuProvider provider, @NonNull Menu menu) {
    }

    public static void onCreateMenu(MenuProvider provider, @NonNull Menu menu) {
    }
}
