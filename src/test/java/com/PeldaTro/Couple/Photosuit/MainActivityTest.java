/*
 * Tests MainActivity as the app's launcher. Each control is pressed, and the activity it starts is
 * checked by class and, for the background and sticker pickers, by the extras they receive. Other
 * tests check that echo starts nothing and asks for a photo while Const.bmp_view is empty, and
 * that a gallery pick result is stored in Const.imguri before the camera screen opens.
 */
package com.PeldaTro.Couple.Photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void eachControlOpensItsScreen() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.suitcamera);
        next(HomeAcitivity.class);

        // Echo opens only when a photo is present.
        Const.bmp_view = halves(8, 8);
        click(main, R.id.echo);
        next(Echo.class);

        click(main, R.id.backgrounds);
        offbgActivity backgrounds = next(offbgActivity.class);
        // The pickers are expected to receive these exact subcategory ids as extras.
        assertEquals(11, backgrounds.getIntent().getIntExtra("bgcatonineId", 0));

        click(main, R.id.stickers);
        offStActivity stickers = next(offStActivity.class);
        assertEquals("Stickers", stickers.getIntent().getStringExtra("categoryname"));
        assertEquals(22, stickers.getIntent().getIntExtra("stcatonineId", 0));
    }

    @Test
    public void echoWaitsForAPhoto() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.echo);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Take a photo first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPickOpensTheCameraScreenWithThePicture() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.gallery);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick intent is expected to target images on external storage.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The result is answered with a picked URI, which is expected to end up in Const.imguri.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, Const.imguri);
        next(HomeAcitivity.class);
    }
}
