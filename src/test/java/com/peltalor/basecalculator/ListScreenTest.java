/*
 * Checks the list screen through AppDriver. Favorites are added, reordered and removed from the
 * long-press menu and kept across a fresh start. Tags and search filter the buttons, the
 * long-press menu shows the description, and the start page setting picks the category the list
 * opens on.
 */
package com.peltalor.basecalculator;

import android.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The list screen's categories (favorites, tags, search), its long-press menu and the start page
 * setting, through the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    @Test
    public void favoritesAreAddedMovedRemovedAndKept() {
        // Favorites keep the order they were added in, and Move up and Move down swap Area with
        // its neighbour.
        AppDriver app = AppDriver.start();
        AppDriver.longPress(app.button("Wallpaper"), "Add to favorites");
        AppDriver.longPress(app.button("Area"), "Add to favorites");
        app.category("Favorites");
        assertEquals(Arrays.asList("Wallpaper", "Area"), app.buttonTitles());

        AppDriver.longPress(app.button("Area"), "Move up");
        assertEquals(Arrays.asList("Area", "Wallpaper"), app.buttonTitles());
        AppDriver.longPress(app.button("Area"), "Move down");
        assertEquals(Arrays.asList("Wallpaper", "Area"), app.buttonTitles());

        // A fresh start shows the same order, so favorites are stored, and removing one updates
        // the shown buttons at once.
        AppDriver restarted = AppDriver.start().category("Favorites");
        assertEquals(Arrays.asList("Wallpaper", "Area"), restarted.buttonTitles());
        AppDriver.longPress(restarted.button("Wallpaper"), "Remove from favorites");
        assertEquals(Collections.singletonList("Area"), restarted.buttonTitles());
    }

    @Test
    public void tagsListTheCalculatorsWithThatTag() {
        AppDriver app = AppDriver.start().category("Tags").tag("Masonry");
        assertEquals(Arrays.asList("Bricks", "Concrete Bags"), app.buttonTitles());
    }

    @Test
    public void searchMatchesPartOfTheTitleInAnyCase() {
        // Search shows no buttons until text is entered; vOL then matches both titles that contain
        // volume, whatever the case.
        AppDriver app = AppDriver.start().category("Search");
        assertEquals(Collections.emptyList(), app.buttonTitles());
        app.search("vOL");
        assertEquals(Arrays.asList("Fill Volume", "Volume"), app.buttonTitles());
    }

    @Test
    public void descriptionFromTheLongPressMenu() {
        AppDriver app = AppDriver.start();
        // Long-press Description opens a support AlertDialog whose message is the Paint
        // calculator's description string.
        AppDriver.longPress(app.button("Paint"), "Description");
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.list.getString(R.string.PAINT_ESTIMATOR_description), message.getText().toString());
    }

    @Test
    public void startPageSettingOpensThatCategory() {
        // The setting is written before start, so the list opens on Tags and shows the tag
        // spinner.
        AppDriver.setting("startPage_preference", "Tags");
        AppDriver app = AppDriver.start();
        Spinner category = app.list.findViewById(R.id.spinner_category);
        assertEquals("Tags", category.getSelectedItem().toString());
        assertEquals(android.view.View.VISIBLE, app.list.findViewById(R.id.spinner_tag).getVisibility());
    }
}
