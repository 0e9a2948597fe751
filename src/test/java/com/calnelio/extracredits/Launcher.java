/*
 * Drives one start of the app with Robolectric's native graphics mode, so drawing the decor view
 * into a bitmap renders real pixels.
 */
package com.calnelio.extracredits;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Does the host's part of a start: with the banks API stand-in running, it starts the app the
 * way Android's launcher does (its launcher screen, with the "region" extra) and saves a picture
 * of the screen it shows. Asserts nothing; run by the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, so the started class is whichever
        // activity the manifest marks as the launcher. If the "region" property is unset, the
        // extra is null.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("region", System.getProperty("region"));
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Pending main-thread work runs before drawing, so the picture shows the settled screen.
        idle();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or the stream cannot be opened.
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " saved to " + file);
    }
}
