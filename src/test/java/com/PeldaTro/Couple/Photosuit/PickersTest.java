/*
 * Robolectric tests for the wall, sticker and couple-suit picker screens and the editor they feed.
 * Each test opens a screen, clicks a control or grid cell and checks which activity is started
 * next. The picked picture travels through static fields on Const and ColorsView, so the tests set
 * and read those fields directly. A test that wants ads calls MobileAds.setFill(true) first;
 * otherwise every ad request answers no fill.
 */
package com.PeldaTro.Couple.Photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PickersTest extends AppTestBase {
    /**
     * Drawable ids in grid order: without ads, grid position i shows WALLS[i].
     */
    private static final int[] WALLS = {R.drawable.walls1, R.drawable.walls2, R.drawable.walls3, R.drawable.walls4,
            R.drawable.walls5, R.drawable.walls6, R.drawable.walls7, R.drawable.walls8, R.drawable.walls9,
            R.drawable.walls10};

    /**
     * Opens the main screen, clicks the given control and returns the activity of the given type
     * that next() picks up as started.
     */
    private static <T extends Activity> T fromMain(int control, Class<T> type) {
        MainActivity main = open(MainActivity.class);
        click(main, control);
        return next(type);
    }

    private static RecyclerView grid(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    /** Where the grid shows each wall, by the wall's drawable id. */
    private static List<Object> items(RecyclerView grid) {
        // The cast holds only while every grid uses PictureAdapter.
        return ((PictureAdapter) grid.getAdapter()).items;
    }

    /**
     * Const.background_view has to be set before opening, because the editor's background image is
     * expected to show it as soon as it opens.
     */
    private static ColorsView editorOn(int background) {
        Const.background_view = drawable(background);
        return open(ColorsView.class);
    }

    @Test
    public void aPickedWallOpensTheEditorShowingIt() {
        offbgActivity walls = fromMain(R.id.backgrounds, offbgActivity.class);
        assertEquals(10, grid(walls).getAdapter().getItemCount());
        // Picks the second wall, or the third when the second's id is divisible by 3, the
        // condition the ads test below searches for; e.g. WALLS[1] % 3 == 0 gives position 2.
        int position = WALLS[1] % 3 == 0 ? 2 : 1;
        clickItem(grid(walls), position);
        assertSamePixels(drawable(WALLS[position]), Const.background_view);
        assertTrue(walls.isFinishing());
        next(ColorsView.class);
        assertSamePixels(drawable(WALLS[position]), shown(ColorsView.mBgImage));
    }

    @Test
    public void withAdsTheWallsMakeRoomAndAnInterstitialComesFirst() {
        MobileAds.setFill(true);
        offbgActivity walls = fromMain(R.id.backgrounds, offbgActivity.class);
        List<Object> items = items(grid(walls));
        // 13 is 10 walls plus 3 native ads, at positions 0, 4 and 8, with walls at 1-3, 5-7 and
        // 9-12.
        assertEquals(13, items.size());
        for (int i = 0; i < items.size(); i++) {
            assertEquals(i == 0 || i == 4 || i == 8, items.get(i) instanceof NativeAd);
        }
        int position = 1;
        // Skips the ad entries and stops at the first wall whose drawable id is divisible by 3.
        while (!(items.get(position) instanceof newMovie && ((newMovie) items.get(position)).getImage() % 3 == 0)) {
            position++;
        }
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the grid is scrolled there and the main looper is idled before the click.
        grid(walls).scrollToPosition(position);
        idle();
        // The listener comes after show(): the ad opens and closes on the main thread, then the pick applies.
        grid(walls).findViewHolderForAdapterPosition(position).itemView.performClick();
        assertFalse(walls.isFinishing());
        idle();
        assertTrue(walls.isFinishing());
        assertSamePixels(drawable(((newMovie) items.get(position)).getImage()), Const.background_view);
        next(ColorsView.class);
    }

    @Test
    public void aStickerCategoryListsItsStickersAndAPickOpensTheEditor() {
        offStActivity stickers = fromMain(R.id.stickers, offStActivity.class);
        assertEquals("Stickers", ((TextView) stickers.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(6, grid(stickers).getAdapter().getItemCount());
        // items holds boxed Integer ids, so the autoboxed int compares equal.
        assertEquals(R.drawable.stick1, items(grid(stickers)).get(0));
        // Positions are zero-based, so position 4 is the fifth sticker, stick5.
        clickItem(grid(stickers), 4);
        next(ColorsView.class);
        assertSamePixels(drawable(R.drawable.stick5), shown(ColorsView.mStickerImage));
    }

    @Test
    public void aStickerCategoryWithoutStickersOpensWithAnEmptyGrid() {
        // The extra names a category that has no stickers, so the screen sets no adapter at all
        // rather than an empty one.
        offStActivity stickers = Robolectric.buildActivity(offStActivity.class,
                new Intent().putExtra("stcatonineId", 93)).setup().get();
        assertNull(grid(stickers).getAdapter());
    }

    @Test
    public void theEditorOpensTheBackgroundAndCoupleSuitPickers() {
        ColorsView editor = editorOn(R.drawable.walls2);
        assertSamePixels(drawable(R.drawable.walls2), shown(ColorsView.mBgImage));
        click(editor, R.id.couplesuit);
        // couplesuit sets Const.couples to 1 and bgchange sets it to 0. The same picker activity
        // lists couple suits or backgrounds according to this flag, as the titles checked below
        // show.
        assertEquals(1, Const.couples);
        next(inneroffbgActivity.class);
        click(editor, R.id.bgchange);
        assertEquals(0, Const.couples);
        next(inneroffbgActivity.class);
    }

    @Test
    public void aNewBackgroundReplacesTheEditorsAndResetsBlur() {
        ColorsView editor = editorOn(R.drawable.walls2);
        // A nonzero blur is set first so that the reset to 0 after a new pick can be seen.
        ColorsView.blur.setProgress(40);
        click(editor, R.id.bgchange);
        inneroffbgActivity picker = next(inneroffbgActivity.class);
        assertEquals("Backgrounds", ((TextView) picker.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(10, grid(picker).getAdapter().getItemCount());
        // Position 6 holds walls7.
        clickItem(grid(picker), 6);
        assertSamePixels(drawable(R.drawable.walls7), shown(ColorsView.mBgImage));
        assertEquals(View.VISIBLE, ColorsView.seekbarlayout.getVisibility());
        assertEquals(View.VISIBLE, ColorsView.bgslock.getVisibility());
        assertEquals(0, ColorsView.blur.getProgress());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theBlurBarBlursThePickedBackgroundAndZeroShowsItSharp() {
        ColorsView editor = editorOn(R.drawable.walls2);
        click(editor, R.id.bgchange);
        clickItem(grid(next(inneroffbgActivity.class)), 6);
        ColorsView.blur.setProgress(10);
        // Just outside the wall's shape: white when sharp, a mix of white and the shape when blurred.
        int edge = shown(ColorsView.mBgImage).getPixel(11, 60);
        assertNotEquals(Color.WHITE, edge);
        assertNotEquals(drawable(R.drawable.walls7).getPixel(45, 60), edge);
        ColorsView.blur.setProgress(0);
        assertSamePixels(drawable(R.drawable.walls7), shown(ColorsView.mBgImage));
    }

    @Test
    public void aCoupleSuitIsShownOverTheEditor() {
        ColorsView editor = editorOn(R.drawable.walls2);
        click(editor, R.id.couplesuit);
        inneroffbgActivity picker = next(inneroffbgActivity.class);
        assertEquals("Couple Suits", ((TextView) picker.findViewById(R.id.txtTitle)).getText().toString());
        clickItem(grid(picker), 1);
        assertSamePixels(drawable(R.drawable.suit2), shown(ColorsView.mStickerImage));
        // A suit pick puts the flag back to 0.
        assertEquals(0, Const.couples);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theEditorsBackgroundIsDraggedAndZoomed() {
        editorOn(R.drawable.walls2);
        View background = ColorsView.mBgImage;
        touch(background, MotionEvent.ACTION_DOWN, 50, 50);
        touch(background, MotionEvent.ACTION_MOVE, 40, 70);
        // A drag from (50,50) to (40,70) moves the image by (-10, +20).
        assertEquals(-10f, background.getTranslationX(), 0.01f);
        assertEquals(20f, background.getTranslationY(), 0.01f);
        // The second finger goes down 100 px below the first; its pointer index 1 is shifted into
        // the action.
        touch2(background, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 70, 40, 170);
        touch2(background, MotionEvent.ACTION_MOVE, 40, 70, 40, 120);
        // The fingers move from 100 px to 50 px apart, so the scale becomes 50 / 100 = 0.5.
        assertEquals(0.5f, background.getScaleY(), 0.01f);
    }

    @Test
    public void backResetsEachPickersFlag() {
        // The flag is set to 1 before each screen opens, so Back's reset to 0 can be seen.
        Const.onlineimg = 1;
        offbgActivity walls = fromMain(R.id.backgrounds, offbgActivity.class);
        click(walls, R.id.imgBack);
        assertEquals(0, Const.onlineimg);
        assertTrue(walls.isFinishing());

        Const.onlineimg = 1;
        offStActivity stickers = fromMain(R.id.stickers, offStActivity.class);
        click(stickers, R.id.imgBack);
        assertEquals(0, Const.onlineimg);
        assertTrue(stickers.isFinishing());

        ColorsView editor = editorOn(R.drawable.walls2);
        click(editor, R.id.couplesuit);
        inneroffbgActivity suits = next(inneroffbgActivity.class);
        click(suits, R.id.imgBack);
        assertEquals(0, Const.couples);
        assertTrue(suits.isFinishing());
    }
}
