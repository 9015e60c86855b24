/*
 * Tests the online pages of the three pickers against a local WebService that is started before
 * each test. Each picker has three buttons, and each button reveals a RecyclerView filled from the
 * server. loaded() presses a page's button and polls until the list is visible and the item at a
 * position has a drawable. pages() checks each page's starting visibility, its item count and its
 * first Movie's colour. Other tests pick a loaded picture into ColorsView, check that a picture
 * without a drawable picks nothing, check where native ads go and how Const counts them, and check
 * an unknown subcategory and a stopped server.
 */
package com.PeldaTro.Couple.Photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import standin.WebService;

public class MoreImagesTest extends AppTestBase {
    /**
     * Parallel arrays: BUTTONS[page] reveals LISTS[page].
     */
    private static final int[] BUTTONS = {R.id.moreimgs, R.id.moreimgs1, R.id.moreimgs2};
    private static final int[] LISTS = {R.id.recycler_view1, R.id.recycler_view2, R.id.recycler_view3};
    /** The first picture of sub-categories 11 and 22 in the stand-in's data. */
    private static final int GARDEN = Color.rgb(56, 142, 60), SUNSET = Color.rgb(239, 108, 0);

    @Before
    public void serverUp() throws Exception {
        // Started before each test; the stopped-server test starts it again itself.
        WebService.start();
    }

    private static RecyclerView list(Activity picker, int page) {
        return (RecyclerView) picker.findViewById(LISTS[page]);
    }

    private static List<Object> items(Activity picker, int page) {
        // Reads PictureAdapter's items directly, since they hold both Movie entries and native
        // ads.
        return ((PictureAdapter) list(picker, page).getAdapter()).items;
    }

    /** Presses the page's button and waits until the picture at that position has come from the server. */
    private static ImageView loaded(Activity picker, int page, int position) throws Exception {
        RecyclerView list = list(picker, page);
        click(picker, BUTTONS[page]);
        // Two waits, because pictures load after the list becomes visible.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        waitFor(() -> {
            RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(position);
            return item != null && ((ImageView) item.itemView.findViewById(R.id.picture)).getDrawable() != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.picture);
    }

    /** Presses each page's button and checks its size and its first picture, loaded from the server. */
    private static void pages(Activity picker, int firstColor, int... sizes) throws Exception {
        for (int page = 0; page < 3; page++) {
            assertEquals(View.INVISIBLE, list(picker, page).getVisibility());
            Bitmap first = shown(loaded(picker, page, 0));
            assertEquals(sizes[page], list(picker, page).getAdapter().getItemCount());
            assertTrue(items(picker, page).get(0) instanceof Movie);
            // Setting the alpha byte to FF makes the check compare only the RGB channels against
            // the opaque colour.
            assertEquals(firstColor, first.getPixel(0, 0) | 0xFF000000);
        }
    }

    private static offbgActivity backgrounds(int subcategory) {
        // Builds the backgrounds picker directly with a chosen subcategory, without going through
        // MainActivity.
        return next(offbgActivity.class, new Intent().putExtra("bgcatonineId", subcategory));
    }

    /**
     * Unlike the base class's next, this version does not check or use a recorded start.
     */
    private static <T extends Activity> T next(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void eachPickerLoadsItsThreePages() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.backgrounds);
        // The three pages are expected to hold 2, 3 and 6 items.
        pages(next(offbgActivity.class), GARDEN, 2, 3, 6);
        click(main, R.id.stickers);
        pages(next(offStActivity.class), SUNSET, 1, 2, 4);
        // ColorsView needs a background first. Its bgchange control opens a picker whose pages
        // match the backgrounds picker.
        Const.background_view = drawable(R.drawable.walls1);
        click(open(ColorsView.class), R.id.bgchange);
        pages(next(inneroffbgActivity.class), GARDEN, 2, 3, 6);
    }

    @Test
    public void aLoadedOnlinePictureIsPickedIntoTheEditor() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.stickers);
        offStActivity stickers = next(offStActivity.class);
        Bitmap sunset = shown(loaded(stickers, 0, 0));
        clickItem(list(stickers, 0), 0);
        // An online pick is expected to set Const.onlineimg to 1, finish the picker and open
        // ColorsView with that picture as the sticker.
        assertEquals(1, Const.onlineimg);
        assertTrue(stickers.isFinishing());
        next(ColorsView.class);
        assertSamePixels(sunset, shown(ColorsView.mStickerImage));

        click(main, R.id.backgrounds);
        offbgActivity walls = next(offbgActivity.class);
        Bitmap garden = shown(loaded(walls, 0, 0));
        clickItem(list(walls, 0), 0);
        assertTrue(walls.isFinishing());
        ColorsView editor = next(ColorsView.class);
        assertSamePixels(garden, shown(ColorsView.mBgImage));

        click(editor, R.id.bgchange);
        inneroffbgActivity picker = next(inneroffbgActivity.class);
        // Here position 1 is loaded and picked, and it replaces ColorsView's background.
        Bitmap sea = shown(loaded(picker, 0, 1));
        clickItem(list(picker, 0), 1);
        assertSamePixels(sea, shown(ColorsView.mBgImage));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPictureStillLoadingPicksNothing() throws Exception {
        offbgActivity walls = backgrounds(11);
        // Binding clears the picture until its load arrives.
        loaded(walls, 0, 0).setImageDrawable(null);
        // A tap on an item with no drawable leaves onlineimg at 0 and the picker open.
        clickItem(list(walls, 0), 0);
        assertEquals(0, Const.onlineimg);
        assertFalse(walls.isFinishing());
    }

    private static void assertAdsAt(List<Object> items, int... ads) {
        // Walks the items and expects a NativeAd exactly at the listed indices, which must be
        // given in ascending order.
        int found = 0;
        for (int i = 0; i < items.size(); i++) {
            boolean ad = found < ads.length && ads[found] == i;
            assertEquals(ad, items.get(i) instanceof NativeAd);
            found += ad ? 1 : 0;
        }
    }

    @Test
    public void adsLandWhereTheCodeSpacesThemAndAreCounted() throws Exception {
        MobileAds.setFill(true);
        offbgActivity walls = backgrounds(11);
        click(walls, R.id.moreimgs);
        waitFor(() -> list(walls, 0).getVisibility() == View.VISIBLE);
        // Two pictures and three ads: 2 / 3 + 1 = 1 apart, from the top.
        assertAdsAt(items(walls, 0), 0, 1, 2);
        // webcount is expected to be 5, the page's two pictures plus three ads, and morecount 6.
        assertEquals(5, Const.webcount);
        assertEquals(6, Const.morecount);
        click(walls, R.id.moreimgs1);
        waitFor(() -> list(walls, 1).getVisibility() == View.VISIBLE);
        // Three pictures and three ads: 3 / 3 + 1 = 2 apart.
        assertAdsAt(items(walls, 1), 0, 2, 4);
        // Six items in all: three pictures plus three ads.
        assertEquals(6, items(walls, 1).size());
        assertEquals(6, Const.webcount1);

        MainActivity main = open(MainActivity.class);
        click(main, R.id.stickers);
        offStActivity stickers = next(offStActivity.class);
        click(stickers, R.id.moreimgs1);
        waitFor(() -> list(stickers, 1).getVisibility() == View.VISIBLE);
        // Two pictures and six ads.
        assertAdsAt(items(stickers, 1), 0, 1, 2, 3, 4, 5);
        // Const.webcount1 is overwritten by this later page: two pictures plus six ads gives 8.
        assertEquals(8, Const.webcount1);
    }

    @Test
    public void anUnknownSubcategoryGivesAnEmptyPageAndADownServerChangesNothing() throws Exception {
        // An unknown subcategory still makes the list visible, but with no items.
        offbgActivity unknown = backgrounds(999);
        click(unknown, R.id.moreimgs);
        waitFor(() -> list(unknown, 0).getVisibility() == View.VISIBLE);
        assertEquals(0, list(unknown, 0).getAdapter().getItemCount());

        WebService.stop();
        try {
            offbgActivity walls = backgrounds(11);
            click(walls, R.id.moreimgs);
            // A fixed 50 rounds instead of waitFor, because nothing is expected to change.
            for (int i = 0; i < 50; i++) {
                idle();
                Thread.sleep(20);
            }
            assertEquals(View.INVISIBLE, list(walls, 0).getVisibility());
            assertEquals(null, list(walls, 0).getAdapter());
            // The offline list is expected to keep its 10 items.
            assertEquals(10, ((RecyclerView) walls.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        } finally {
            // Started again even if an assertion fails.
            WebService.start();
        }
    }
}
