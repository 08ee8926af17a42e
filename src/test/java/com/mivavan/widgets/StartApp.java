/*
 * Walks through up to five screens. It builds each activity, draws its decor view into a bitmap,
 * writes that bitmap as a PNG named by step and class, then follows the next activity it started.
 * Only intents that name a component are followed, since the class to build comes from that
 * component.
 */
package com.mivavan.widgets;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host (README): the application of the manifest, then the
 * launcher activity or the one named by -Dstart.activity, then each activity that one starts in
 * turn. Each screen is saved as a PNG under target/screens and its path printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without the property, the walk starts at ActionActivity.
        String name = System.getProperty("start.activity", "com.mivavan.widgets.ui.ActionActivity");
        Intent intent = new Intent().setComponent(new ComponentName("com.mivavan.widgets", name));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of five stops the walk when activities keep starting one another.
        for (int i = 1; intent != null && i <= 5; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            // Before layout a view can measure 0, and createBitmap rejects 0, so each side is at
            // least 1. For example, 0 by 800 becomes 1 by 800.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()),
                    Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // For example, the first screen is saved as 1-ActionActivity.png.
            File file = new File(dir, i + "-" + type.getSimpleName() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screen: " + file.getAbsolutePath());
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            // Intents without a component are skipped, because they give no class to build.
            while (intent != null && intent.getComponent() == null) {
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }
    }
}
