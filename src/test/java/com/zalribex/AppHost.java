/*
 * Two Robolectric runs that start an activity with the local GameServer running, print its view
 * tree to standard output and save a PNG of the drawn decor view. game goes through the launch
 * gate: it builds NetCheckerActivity, takes the intent that activity started and builds Main from
 * that intent. sdkDemo builds the demo activity directly.
 */
package com.zalribex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dragonlibs_UC.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Host that starts each program in Robolectric, with the game server stand-in running, prints its
 * screen's views and saves a picture of it under target/. Not part of the test suite; the README
 * gives the commands (-Dtest=AppHost#game, -Dtest=AppHost#sdkDemo).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends GameTestBase {

    @Test
    public void game() throws Exception {
        Activity launcher = Robolectric.buildActivity(NetCheckerActivity.class).setup().get();
        // getNextStartedActivity returns null when the gate started nothing, and the assertion
        // reports that case.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the launch gate started nothing", started);
        show(Robolectric.buildActivity(Main.class, started).setup().get(), "game");
    }

    @Test
    public void sdkDemo() throws Exception {
        show(Robolectric.buildActivity(MainActivity.class).setup().get(), "sdk-demo");
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " ==");
        print(root, "");
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode lets draw
        // produce real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, so target/ must already exist there; PNG
        // ignores the quality 100.
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/" + name + ".png");
    }

    /**
     * Depth-first dump. Each level indents two more spaces, a TextView adds its text in quotes,
     * and each line ends in width x height, for example TextView "Pay" 200x48.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text + " " + view.getWidth() + "x"
                + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
