/*
 * Tests the Echo editor. echo() opens MainActivity, puts a 40×40 red and blue photo in
 * Const.bmp_view, presses the echo control and builds Echo from the intent that was started. Each
 * test then uses clicks, dialogs and touches, and checks what the screen shows, what Echo's and
 * Const's statics hold afterwards, and what is written to external storage. FRAMES and
 * FRAME_BUTTONS are parallel arrays, so index i pairs a frame layout with the button that selects
 * it.
 */
package com.PeldaTro.Couple.Photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EchoTest extends AppTestBase {
    /**
     * Listed in button order, so FRAME_BUTTONS[i] is expected to show FRAMES[i].
     */
    private static final int[] FRAMES = {R.id.First_Frame, R.id.Second_Frame, R.id.Third_Frame, R.id.Fourth_Frame,
            R.id.Five_Frame, R.id.Sixth_Frame, R.id.Seven_Frame, R.id.Eight_Frame, R.id.Nine_Frame, R.id.Ten_Frame,
            R.id.Leven_Frame, R.id.Twelve_Frame};
    private static final int[] FRAME_BUTTONS = {R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4, R.id.frame5,
            R.id.frame6, R.id.frame7, R.id.frame8, R.id.frame9, R.id.frame10, R.id.frame11, R.id.frame12};

    /**
     * Kept so that tests can press MainActivity's echo control again and can check MainActivity's
     * image after a save.
     */
    private MainActivity main;

    /** Echo as MainActivity opens it, on a photo whose halves tell a mirror image apart. */
    private Echo echo() {
        // The photo is set after MainActivity opens. Without it, echo starts nothing, as
        // MainActivityTest checks.
        main = open(MainActivity.class);
        Const.bmp_view = halves(40, 40);
        click(main, R.id.echo);
        return next(Echo.class);
    }

    private static ImageView image(Echo echo, int id) {
        return (ImageView) echo.findViewById(id);
    }

    @Test
    public void openingShowsThePhotoInTheFirstFrame() {
        Echo echo = echo();
        // Compared with == because these frame images are expected to hold the same bitmap object,
        // not a copy of it.
        for (int id : new int[]{R.id.imagef1_1, R.id.imagef1_2, R.id.imagef1_6, R.id.imagef12_9}) {
            assertTrue(Const.bmp_view == shown(image(echo, id)));
        }
        // Alpha drops along a frame's images: 255 on the first, 210 on the third and 100 on the
        // sixth.
        assertEquals(255, image(echo, R.id.imagef1_1).getImageAlpha());
        assertEquals(210, image(echo, R.id.imagef1_3).getImageAlpha());
        assertEquals(100, image(echo, R.id.imagef1_6).getImageAlpha());
        assertEquals(View.VISIBLE, echo.findViewById(R.id.First_Frame).getVisibility());
        // Frames that are not selected are INVISIBLE, not GONE, so they still take up their space.
        assertEquals(View.INVISIBLE, echo.findViewById(R.id.Second_Frame).getVisibility());
        assertEquals(View.VISIBLE, echo.findViewById(R.id.adtext).getVisibility());

        ConnectivityManager connections = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a freshly opened Echo is expected to hide the ad text completely
        // (GONE).
        shadowOf(connections).setActiveNetworkInfo(null);
        click(main, R.id.echo);
        assertEquals(View.GONE, next(Echo.class).findViewById(R.id.adtext).getVisibility());
    }

    @Test
    public void aFrameButtonShowsExactlyItsFrame() {
        Echo echo = echo();
        // frame5 is at index 4 in both arrays.
        click(echo, R.id.frame5);
        for (int i = 0; i < FRAMES.length; i++) {
            assertEquals(i == 4 ? View.VISIBLE : View.INVISIBLE, echo.findViewById(FRAMES[i]).getVisibility());
            // A non-null background marks the selected button, and every other button must have
            // none.
            assertEquals(i == 4, echo.findViewById(FRAME_BUTTONS[i]).getBackground() != null);
        }
    }

    @Test
    public void aBackgroundCategoryIsShownBehindTheFrames() {
        Echo echo = echo();
        click(echo, R.id.bgs);
        // With ad fill off from startState, the background button shows the mBgName_online dialog
        // directly.
        assertTrue(Echo.mBgName_online.isShowing());
        RecyclerView categories = Echo.mBgName_online.findViewById(R.id.recycler_view);
        assertEquals(5, categories.getAdapter().getItemCount());
        // Picking category 1 is expected to show the walls3 drawable behind the frames and to
        // close the dialog.
        clickItem(categories, 1);
        assertSamePixels(drawable(R.drawable.walls3), shown(Echo.background));
        assertTrue(!Echo.mBgName_online.isShowing());
    }

    @Test
    public void withAnInterstitialTheWallsOpenAfterTheAd() {
        // When an ad fills, the dialog is never created (it stays null) and the walls open as a
        // separate activity instead.
        MobileAds.setFill(true);
        Echo echo = echo();
        click(echo, R.id.bgs);
        assertNull(Echo.mBgName_online);
        echoinneroffbgActivity walls = next(echoinneroffbgActivity.class);
        RecyclerView list = walls.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        // Position 3 of that list is expected to give walls4, and the picker finishes itself.
        clickItem(list, 3);
        assertSamePixels(drawable(R.drawable.walls4), shown(Echo.background));
        assertTrue(walls.isFinishing());
    }

    /**
     * Walks the views depth first and collects SeekBars in child order. The picker test relies on
     * that order being red, green, blue.
     */
    private static List<SeekBar> seekBars(View view, List<SeekBar> found) {
        if (view instanceof SeekBar) {
            found.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                seekBars(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void theColourPickerPaintsTheBackgroundOnlyOnOk() {
        Echo echo = echo();
        click(echo, R.id.bgs);
        Echo.bgcolor.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<SeekBar> channels = seekBars(picker.getWindow().getDecorView(), new ArrayList<SeekBar>());
        // The sliders start at the red and blue channels of Const.tcolor.
        assertEquals(Color.red(Const.tcolor), channels.get(0).getProgress());
        assertEquals(Color.blue(Const.tcolor), channels.get(2).getProgress());
        channels.get(0).setProgress(10);
        channels.get(1).setProgress(200);
        channels.get(2).setProgress(30);
        // Cancelling after the sliders have moved is expected to leave the background unset.
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(Echo.background.getBackground());

        Echo.bgcolor.performClick();
        picker = ShadowAlertDialog.getLatestAlertDialog();
        channels = seekBars(picker.getWindow().getDecorView(), new ArrayList<SeekBar>());
        channels.get(0).setProgress(10);
        channels.get(1).setProgress(200);
        channels.get(2).setProgress(30);
        // The same values confirmed with OK paint a ColorDrawable of rgb(10, 200, 30), which shows
        // that channels 0, 1 and 2 are red, green and blue.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.rgb(10, 200, 30), ((ColorDrawable) Echo.background.getBackground()).getColor());
    }

    @Test
    public void flipMirrorsEveryFrame() {
        Echo echo = echo();
        click(echo, R.id.flip);
        // Pixel (0, 0) is red in the source, so blue there shows a left-right mirror. It is
        // checked in frame 1 and frame 7.
        assertEquals(Color.BLUE, shown(image(echo, R.id.imagef1_1)).getPixel(0, 0));
        assertEquals(Color.BLUE, shown(image(echo, R.id.imagef7_3)).getPixel(0, 0));
    }

    @Test
    public void mirrorShowsAndHidesTheFrameStrip() {
        Echo echo = echo();
        click(echo, R.id.mirror);
        assertEquals(View.VISIBLE, echo.findViewById(R.id.Frames_Scroll).getVisibility());
        // The mirror button's background follows the strip's visibility and acts as an on/off
        // marker.
        assertNotNull(echo.findViewById(R.id.mirror).getBackground());
        click(echo, R.id.mirror);
        assertEquals(View.GONE, echo.findViewById(R.id.Frames_Scroll).getVisibility());
        assertNull(echo.findViewById(R.id.mirror).getBackground());
    }

    @Test
    public void saveWritesTheComposedPictureAndShowsItInMainActivity() {
        Echo echo = echo();
        click(echo, R.id.save);
        // After one save, exactly one file is expected in photodir under the external storage
        // root.
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppUtility.photodir).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The written picture is expected to be as wide as the photo, and MainActivity is expected
        // to show the same bitmap object.
        assertEquals(Const.bmp_view.getWidth(), picture.getWidth());
        assertTrue(Const.bmp_view == shown(MainActivity.img));
        assertTrue(echo.isFinishing());
    }

    @Test
    public void aSaveThatCannotBeWrittenKeepsTheEditAndSaysSo() throws Exception {
        Echo echo = echo();
        File folder = new File(Environment.getExternalStorageDirectory(), AppUtility.photodir);
        // A plain file with the folder's name blocks the save from making that folder. The parent
        // has to exist first for createNewFile to succeed.
        assertTrue(folder.getParentFile().isDirectory() && folder.createNewFile());
        click(echo, R.id.save);
        // A save that fails is expected to show "Not saved" and keep Echo open.
        assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(echo.isFinishing());
    }

    @Test
    public void eraseClearsThePhotoWhereTouchedAndRedrawsTheFrames() {
        Echo echo = echo();
        click(echo, R.id.erase);
        // Pressing erase is expected to set Const.cutok to 1 before EraseActivity opens.
        assertEquals(1, Const.cutok);
        EraseActivity erase = next(EraseActivity.class);
        ImageView image = erase.findViewById(R.id.eraseimage);
        float[] center = {20, 20};
        // Maps the photo's centre (20, 20) through the image matrix into view coordinates, so the
        // touch lands on that pixel whatever scaling the view uses.
        image.getImageMatrix().mapPoints(center);
        touch(image, MotionEvent.ACTION_DOWN, center[0], center[1]);
        click(erase, R.id.done);
        // The touched centre becomes transparent while corner (0, 0) stays red, so the erase is
        // local. Echo's frames then show the edited bitmap object.
        assertEquals(0, Color.alpha(Const.bmp_view.getPixel(20, 20)));
        assertEquals(Color.RED, Const.bmp_view.getPixel(0, 0));
        assertTrue(Const.bmp_view == shown(image(echo, R.id.imagef1_1)));
    }

    @Test
    public void thePreviewIsDraggedAndZoomed() {
        Echo echo = echo();
        View preview = echo.findViewById(R.id.ZoomPan_Layout);
        // A drag from (10, 10) to (25, 30) moves the preview by (15, 20).
        touch(preview, MotionEvent.ACTION_DOWN, 10, 10);
        touch(preview, MotionEvent.ACTION_MOVE, 25, 30);
        assertEquals(15f, preview.getTranslationX(), 0.01f);
        assertEquals(20f, preview.getTranslationY(), 0.01f);
        // The pointer index 1 is shifted into the action's index bits to mark the second finger
        // going down. The fingers start 50 px apart, at x 25 and x 75.
        touch2(preview, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 25, 30, 75, 30);
        // The gap grows from 50 px to 100 px, so the scale is 100 / 50 = 2.
        touch2(preview, MotionEvent.ACTION_MOVE, 25, 30, 125, 30);
        assertEquals(2f, preview.getScaleX(), 0.01f);
    }
}
