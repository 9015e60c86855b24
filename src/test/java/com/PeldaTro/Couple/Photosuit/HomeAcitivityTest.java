/*
 * Tests the camera screen HomeAcitivity. live() opens it and calls the SurfaceHolder callbacks by
 * hand so a camera opens and previews, while showing() opens it on a photo already in
 * Const.bmp_view. The tests read the screen's static views, and its private mCamera field by
 * reflection, to check preview, capture, flip, drag-zoom-turn, gallery import, suit picking,
 * saving and the hand-off to SuitErase and MainActivity. Gallery is a content provider that
 * answers every query with one row built from its static path and orientation. This lets a gallery
 * pick be given a real JPEG with chosen EXIF data.
 */
package com.PeldaTro.Couple.Photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import standin.ShadowPhotoCamera;

public class HomeAcitivityTest extends AppTestBase {
    /**
     * Gives each test its own directory for the JPEG that Gallery serves, and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The gallery's media store: every picture it is asked for is the one file it holds, so turned. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so that the test can set them before Robolectric creates the provider.
         * orientation starts at 0.
         */
        static String path;
        static int orientation;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes the columns the caller asked for, so the row matches whatever
            // projection the app queries.
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // DATA gets the file path and ORIENTATION the set angle. Every other column gets
                // the file's length in bytes, which covers a size column.
                row[i] = columns[i].equals(MediaStore.Images.Media.DATA) ? path
                        : columns[i].equals(MediaStore.Images.ImageColumns.ORIENTATION) ? orientation
                        : new File(path).length();
            }
            // There is always exactly one row, so a query for any URI sees the same file.
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * mCamera is private, so reflection reads whichever Camera the screen currently holds. A
     * renamed field makes getDeclaredField throw and the test fail.
     */
    private static Camera camera(HomeAcitivity home) throws Exception {
        Field field = HomeAcitivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        return (Camera) field.get(home);
    }

    /** The camera screen with its preview surface up. */
    private static HomeAcitivity live() {
        HomeAcitivity home = open(HomeAcitivity.class);
        SurfaceHolder holder = HomeAcitivity.mCameraSurface.getHolder();
        // Called in the order the platform uses, created and then changed with format 0 at
        // 320×480, so the camera opens and its preview starts.
        home.surfaceCreated(holder);
        home.surfaceChanged(holder, 0, 320, 480);
        return home;
    }

    /** The camera screen showing the given photo. */
    private static HomeAcitivity showing(Bitmap photo) {
        // Set before open so that the screen finds the photo when it is created.
        Const.bmp_view = photo;
        return open(HomeAcitivity.class);
    }

    @Test
    public void previewRunsWhileTheSurfaceLives() throws Exception {
        HomeAcitivity home = live();
        Camera camera = camera(home);
        // The preview runs while the surface exists, and destroying the surface is expected to
        // release the camera.
        assertTrue(shadowOf(camera).isPreviewing());
        home.surfaceDestroyed(HomeAcitivity.mCameraSurface.getHolder());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void captureShowsTheTurnedPhotoAndThenGoesBackToThePreview() {
        HomeAcitivity home = live();
        // Capturing is expected to show the photo, show next and bgsflip, and hide the preview
        // surface.
        click(home, R.id.btnCapture);
        Bitmap photo = shown(HomeAcitivity.mPhotoImage);
        // The back camera's frame is turned 90 degrees for the portrait screen.
        assertEquals(ShadowPhotoCamera.FRAME_HEIGHT, photo.getWidth());
        assertEquals(ShadowPhotoCamera.FRAME_WIDTH, photo.getHeight());
        int pixel = photo.getPixel(10, 10);
        // Only the green channel is checked, and it may differ by up to 7 from the frame colour.
        assertTrue(Math.abs(Color.green(pixel) - Color.green(ShadowPhotoCamera.FRAME_COLOR)) < 8);
        assertEquals(View.VISIBLE, HomeAcitivity.next.getVisibility());
        assertEquals(View.VISIBLE, HomeAcitivity.bgsflip.getVisibility());
        assertEquals(View.INVISIBLE, HomeAcitivity.mCameraSurface.getVisibility());

        // A second press returns to the preview: the surface is shown, the photo is GONE and next
        // is hidden again.
        click(home, R.id.btnCapture);
        assertEquals(View.VISIBLE, HomeAcitivity.mCameraSurface.getVisibility());
        assertEquals(View.GONE, HomeAcitivity.mPhotoImage.getVisibility());
        assertEquals(View.INVISIBLE, HomeAcitivity.next.getVisibility());
    }

    @Test
    public void withoutAnOpenCameraCaptureWaitsAndBackToThePreviewOpensItAgain() throws Exception {
        HomeAcitivity home = live();
        SurfaceHolder holder = HomeAcitivity.mCameraSurface.getHolder();
        // Once the surface is destroyed the camera is released, and a capture is expected to do
        // nothing, so next stays hidden.
        home.surfaceDestroyed(holder);
        click(home, R.id.btnCapture);
        assertEquals(View.INVISIBLE, HomeAcitivity.next.getVisibility());

        // Recreating the surface opens a camera again, so this capture succeeds and hides the
        // surface.
        home.surfaceCreated(holder);
        click(home, R.id.btnCapture);
        // A hidden surface is destroyed, which releases the camera.
        home.surfaceDestroyed(holder);
        // Going back to the preview works even with the camera released. When the surface is
        // recreated and changed, a preview runs on the camera now held in mCamera.
        click(home, R.id.btnCapture);
        assertEquals(View.VISIBLE, HomeAcitivity.mCameraSurface.getVisibility());
        assertEquals(View.GONE, HomeAcitivity.mPhotoImage.getVisibility());
        home.surfaceCreated(holder);
        home.surfaceChanged(holder, 0, 320, 480);
        assertTrue(shadowOf(camera(home)).isPreviewing());
    }

    @Test
    public void theCameraIsAskedForEvenWhenStorageIsGranted() {
        // The camera is denied while storage stays granted from startState, and the screen is
        // still expected to request the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        HomeAcitivity home = open(HomeAcitivity.class);
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    @Test
    public void anEmptyPictureRestartsTheScreenWithoutDecoding() throws Exception {
        HomeAcitivity home = live();
        // Both JPEG callbacks get zero bytes. The screen is expected to finish and start itself
        // again instead of decoding them, with the preview surface left visible.
        home.cameraPictureCallbackJpeg.onPictureTaken(new byte[0], camera(home));
        home.cameraPictureCallbackJpeg1.onPictureTaken(new byte[0], camera(home));
        assertTrue(home.isFinishing());
        assertEquals(View.VISIBLE, HomeAcitivity.mCameraSurface.getVisibility());
        // Checks that the restart intent targets HomeAcitivity.
        next(HomeAcitivity.class);
    }

    @Test
    public void switchingTheCameraGoesBackToThePreview() {
        HomeAcitivity home = live();
        click(home, R.id.btnCapture);
        // Switching cameras after a capture is expected to return to the preview, as a second
        // capture press does.
        click(home, R.id.cameracng);
        assertEquals(View.VISIBLE, HomeAcitivity.mCameraSurface.getVisibility());
        assertEquals(View.GONE, HomeAcitivity.mPhotoImage.getVisibility());
        assertEquals(View.INVISIBLE, HomeAcitivity.next.getVisibility());
    }

    @Test
    public void galleryPictureIsTurnedByItsExif() throws Exception {
        // A 40×20 JPEG whose EXIF says rotate 90°, so a correct import shows it 20 wide and 40
        // high.
        File picture = folder.newFile("picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(picture.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Gallery.path = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Uri picked = Uri.parse("content://media/external/images/media/1");

        HomeAcitivity home = live();
        click(home, R.id.gallery);
        // The gallery button starts an activity for a result, and its intent is answered with the
        // picked URI.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(20, shown(HomeAcitivity.mPhotoImage).getWidth());
        assertEquals(40, shown(HomeAcitivity.mPhotoImage).getHeight());
        assertEquals(View.INVISIBLE, HomeAcitivity.mCameraSurface.getVisibility());

        // The same picture left by MainActivity's gallery pick is shown once, on opening.
        Const.imguri = picked;
        // Opening with Const.imguri set is expected to show that picture and set imguri to null,
        // so it is used only once.
        open(HomeAcitivity.class);
        assertEquals(20, shown(HomeAcitivity.mPhotoImage).getWidth());
        assertEquals(null, Const.imguri);

        // A mirrored picture is turned as the media store's entry of its size says.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_TRANSPOSE));
        exif.saveAttributes();
        // With EXIF TRANSPOSE and an orientation of 180 from the provider, the picture keeps its
        // 40×20 shape, because a half turn does not swap width and height.
        Gallery.orientation = 180;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(40, shown(HomeAcitivity.mPhotoImage).getWidth());
        assertEquals(20, shown(HomeAcitivity.mPhotoImage).getHeight());
    }

    @Test
    public void flipMirrorsThePhotoAndTheSuit() {
        // A 20×10 photo whose left half is red, so blue at (0, 0) after bgflip shows a mirror.
        HomeAcitivity home = showing(halves(20, 10));
        click(home, R.id.bgflip);
        assertEquals(Color.BLUE, shown(HomeAcitivity.mPhotoImage).getPixel(0, 0));

        // A new screen on a fresh photo, with Suit_view set first so the screen shows it. This
        // keeps the earlier photo flip out of the suit check.
        Const.Suit_view = halves(20, 10);
        home = showing(halves(20, 10));
        click(home, R.id.suitflip);
        assertEquals(Color.BLUE, shown(HomeAcitivity.mSuitImage).getPixel(0, 0));
    }

    @Test
    public void withoutAPhotoFlipAndNextPulseTheCaptureButton() {
        HomeAcitivity home = live();
        View capture = home.findViewById(R.id.btnCapture);
        // Without a photo, flip and next do not act. They start an animation on the capture
        // button, and next starts no activity.
        home.findViewById(R.id.bgflip).performClick();
        assertNotNull(capture.getAnimation());
        // Cleared so that the second check sees a new animation started by next.
        capture.clearAnimation();
        home.findViewById(R.id.next).performClick();
        assertNotNull(capture.getAnimation());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aFlippedPhotoStaysFlippedWhenDraggedZoomedAndTurned() {
        HomeAcitivity home = showing(halves(20, 10));
        click(home, R.id.bgflip);
        ImageView photo = HomeAcitivity.mPhotoImage;
        // A drag from (10, 10) to (30, 40) moves by (20, 30). The matrix maps the bitmap's origin
        // by that plain offset while pixel (0, 0) stays blue, so the flip is in the pixels, not in
        // the matrix.
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 30, 40);
        touch(photo, MotionEvent.ACTION_UP, 30, 40);
        float[] moved = {0, 0};
        photo.getImageMatrix().mapPoints(moved);
        assertEquals(20f, moved[0], 0.01f);
        assertEquals(30f, moved[1], 0.01f);
        assertEquals(Color.BLUE, shown(photo).getPixel(0, 0));

        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // The fingers start 100 px apart along x. The move puts the second finger 200 px straight
        // below the first, so the gap doubles and turns from the x axis to the y axis.
        touch2(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        touch2(photo, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        // Twice the finger gap and a quarter turn.
        float[] unit = {1, 0};
        // mapVectors leaves out translation, so only the scale and rotation show: (1, 0) becomes
        // (0, 2).
        photo.getImageMatrix().mapVectors(unit);
        assertEquals(0f, unit[0], 0.01f);
        assertEquals(2f, unit[1], 0.01f);
    }

    @Test
    public void aPickedSuitIsShownAndKept() {
        HomeAcitivity home = live();
        // The suit picker is expected to list 10 suits. Picking position 2 stores suit3 in
        // Const.Suit_view, shows it and finishes the picker.
        click(home, R.id.msuits);
        offSuitActivity suits = next(offSuitActivity.class);
        RecyclerView list = suits.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        clickItem(list, 2);
        assertSamePixels(drawable(R.drawable.suit3), Const.Suit_view);
        assertSamePixels(Const.Suit_view, shown(HomeAcitivity.mSuitImage));
        assertTrue(suits.isFinishing());

        // The suit control also opens the suit picker.
        click(home, R.id.suit);
        next(offSuitActivity.class);
    }

    @Test
    public void saveWritesTheComposedPicture() {
        HomeAcitivity home = showing(halves(20, 10));
        click(home, R.id.save);
        // The toast ends with the saved path after the "Save Successfully: " prefix, and the file
        // is expected in photodir under the public Pictures folder.
        String toast = ShadowToast.getTextOfLatestToast().toString();
        File saved = new File(toast.substring("Save Successfully: ".length()));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AppUtility.photodir), saved.getParentFile());
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
    }

    @Test
    public void nextErasesThePersonLayerAndHandsThePictureToMainActivity() {
        MainActivity main = open(MainActivity.class);
        HomeAcitivity home = showing(halves(20, 10));
        // next is expected to fill Const.mBitmap and Const.frame and then start SuitErase.
        click(home, R.id.next);
        assertNotNull(Const.mBitmap);
        assertNotNull(Const.frame);
        SuitErase erase = next(SuitErase.class);

        // A point of the photo that the suit leaves uncovered.
        int x = 0, y = 0;
        // Steps x by 7 and wraps it; when the wrap leaves x below 7, y moves down by 7. The scan
        // stops at a pixel that is opaque in mBitmap and transparent in frame. For a width of 20,
        // x goes 0, 7, 14, then 21 % 20 = 1 with y going from 0 to 7.
        while (Color.alpha(Const.mBitmap.getPixel(x, y)) == 0 || Color.alpha(Const.frame.getPixel(x, y)) != 0) {
            x = (x + 7) % Const.mBitmap.getWidth();
            y = x < 7 ? y + 7 : y;
        }
        float[] point = {x, y};
        ((ImageView) erase.findViewById(R.id.eraseimage)).getImageMatrix().mapPoints(point);
        // The point is mapped with eraseimage's matrix but touched on suitlayer.
        touch(erase.findViewById(R.id.suitlayer), MotionEvent.ACTION_DOWN, point[0], point[1]);
        click(erase, R.id.done);
        Bitmap picture = Const.bmp_view;
        // The touched pixel becomes transparent, MainActivity shows the same pixels, and SuitErase
        // then starts MainActivity.
        assertEquals(0, Color.alpha(picture.getPixel(x, y)));
        assertSamePixels(picture, shown(MainActivity.img));
        assertEquals(MainActivity.class.getName(),
                shadowOf(erase).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClearsThePhotoAndTheStopFlags() {
        HomeAcitivity home = showing(halves(20, 10));
        // The back button is expected to clear Const.bmp_view and finish the screen.
        click(home, R.id.imgback);
        assertEquals(null, Const.bmp_view);
        assertTrue(home.isFinishing());

        Const.stop = true;
        Const.viewstop = true;
        home = live();
        // The back key is expected to reset both stop flags to false.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(Const.stop);
        assertFalse(Const.viewstop);
    }
}
