package com.quavizo.app.run;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import apiserver.StubApiServer;

/**
 * Starts the program as a user would (the Application, then the manifest's launcher activity), or the screen
 * named by {@code -Dscreen=<class>}, prints the visible view tree and writes target/screen.png.
 * Run: {@code mvn -B -ntp test -Dtest=ProgramRun -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=...]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramRun {

    /** The stand-in API server, which the program's requests reach (stubs/apiserver). */
    @BeforeClass
    public static void startApiServer() throws Exception {
        System.out.println("Stand-in API server: " + StubApiServer.start().url());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else if (Activity.class.isAssignableFrom(Class.forName(screen))) {
            intent = new Intent(app, Class.forName(screen));
        } else {
            // A fragment: hosted by FragmentHolderActivity, as the program opens its screens.
            Object fragment = Class.forName(screen).getDeclaredConstructor().newInstance();
            for (Method m : Class.forName("com.quavizo.app.core.view.FragmentHolderActivity").getMethods()) {
                if (m.getName().equals("startFragmentInActivity") && m.getParameterCount() == 2
                        && m.getParameterTypes()[0] == Context.class) {
                    m.invoke(null, app, fragment);
                }
            }
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        // Lets the screen's requests to the stand-in server come back (they run on background threads).
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        dump(root, 0, tree);
        System.out.println(tree);

        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Wrote " + out.getAbsolutePath());
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
