package com.quavizo.app.core.view.splash;

import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavizo.app.core.data.model.splash.AppStyleConfigs;
import com.quavizo.app.core.data.model.splash.SplashVo;
import com.quavizo.app.core.view.main.MainActivity;
import com.quavizo.app.utils.cache.ACache;
import com.quavizo.app.utils.sdcard.SdCardManager;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppStyleHelperTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
        Map<String, byte[]> files = ReflectionHelpers.getField(server, "uploads");
        int[] colours = {Color.RED, Color.BLUE, Color.GREEN};
        String[] names = {"normal.png", "select.png", "list.png"};
        for (int i = 0; i < names.length; i++) {
            Bitmap art = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            art.eraseColor(colours[i]);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            art.compress(Bitmap.CompressFormat.PNG, 100, png);
            files.put(names[i], png.toByteArray());
        }
    }

    @After
    public void tearDown() {
        server.stop();
        AppStyleConfigs.BUTTON_GAME_LIST_URL = null;
    }

    private static boolean allTabArt(File dir) {
        for (int tab = 1; tab <= 4; tab++) {
            if (new File(dir, "ic_tab_main_" + tab + "_normal.png").length() == 0 || new File(dir, "ic_tab_main_" + tab + "_select.png").length() == 0) {
                return false;
            }
        }
        return true;
    }

    /** Whether the home tab's icon is the downloaded art. */
    private static boolean homeTabShowsArt(MainActivity activity) {
        TextView tab = activity.findViewById(R.id.tab_main_1);
        // the served art is 8 pixels wide, the built-in icon is not
        return ((BitmapDrawable) tab.getCompoundDrawables()[1].getCurrent()).getBitmap().getWidth() == 8;
    }

    @Test
    public void styleIsCachedItsArtDownloadedAndTheTabsShowIt() {
        MainActivity before = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(homeTabShowsArt(before));

        String art = server.url() + "upload/";
        String json = "{\"app_bottom_info\":{"
                + "\"index_button_default_icon\":\"" + art + "normal.png\",\"index_button_selected_icon\":\"" + art + "select.png\","
                + "\"server_button_default_icon\":\"" + art + "normal.png\",\"server_button_selected_icon\":\"" + art + "select.png\","
                + "\"type_button_default_icon\":\"" + art + "normal.png\",\"type_button_selected_icon\":\"" + art + "select.png\","
                + "\"service_button_default_icon\":\"" + art + "normal.png\",\"service_button_selected_icon\":\"" + art + "select.png\"},"
                + "\"container_icon\":{\"icon\":\"" + art + "list.png\"},\"game_button_color\":{\"color\":\"#FF8800\"}}";
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        AppStyleHelper.getInstance().saveStyleConfig(splash, json, new Gson().fromJson(json, SplashVo.AppStyleVo.DataBean.class));

        File dir = SdCardManager.getCacheDir(splash);
        assertEquals(json, ACache.get(dir).getAsString("APP_STYLE_CONFIGS_JSON_KEY"));
        assertEquals(art + "list.png", AppStyleConfigs.BUTTON_GAME_LIST_URL);
        assertEquals("#FF8800", AppStyleConfigs.BUTTON_GAME_COLOR);
        // the game-list button's icon, through OkGo, under the name its URL ends with (no name held before)
        waitUntil(() -> new File(dir, "list.png").length() > 0 && allTabArt(dir));

        // each start downloads the cached style's art anew, shown from the next start on
        for (int tab = 1; tab <= 4; tab++) {
            new File(dir, "ic_tab_main_" + tab + "_normal.png").delete();
            new File(dir, "ic_tab_main_" + tab + "_select.png").delete();
        }
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(homeTabShowsArt(first));
        waitUntil(() -> allTabArt(dir));
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(homeTabShowsArt(next));

        AppStyleHelper.getInstance().clearStyleConfig(splash);
        assertNull(ACache.get(dir).getAsString("APP_STYLE_CONFIGS_JSON_KEY"));
    }
}
