/*
 * Launches the app and checks what its first screen shows. AppDriver.start resolves the manifest's
 * launcher intent and builds that activity; the test then reads the toolbar title and the button
 * labels, prints them, asserts them, and draws the whole window into a PNG file.
 */
package com.peltalor.projectmaterialestimator;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: the launcher intent from the manifest opens MainActivity, which lists the
 * thirteen calculators in title order. The README's start command runs this test; it prints what
 * the screen shows and saves it as target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensTheCalculatorList() throws Exception {
        AppDriver app = AppDriver.start();

        assertTrue(app.list instanceof MainActivity);
        // The title comes from the support action bar, so this cast needs the list activity to be
        // an AppCompatActivity.
        String title = ((AppCompatActivity) app.list).getSupportActionBar().getTitle().toString();
        // buttonTitles sorts the buttons by their top edge, so the list asserted below is the
        // on-screen order rather than the layout's child order.
        List<String> buttons = app.buttonTitles();
        // Printing comes before the assertions, so the output still shows what the screen held
        // when an assertion fails.
        System.out.println("Toolbar: " + title);
        for (String button : buttons)
            System.out.println("Calculator: " + button);

        assertEquals("Project Material Estimator", title);
        assertEquals(Arrays.asList("Area", "Board Feet", "Bricks", "Concrete Bags", "Deck Estimator",
                "Drywall", "Fill Volume", "Paint", "Studs", "Unit Conversion", "Volume", "Wallpaper", "Wood Steps"), buttons);

        View root = app.list.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this depends on the window having been
        // laid out by setup in AppDriver.start.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screenshots/main.png");
        // The path is relative to the working directory; mkdirs creates target/screenshots when it
        // is absent, and an existing directory is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
