/*
 * A launcher screen that shows Const.bmp_view and opens the camera screen, Echo, the background
 * and sticker pickers, or the system image picker. A picked image's Uri goes into Const.imguri,
 * and HomeAcitivity is then opened to load it. The extras tell each picker which category to start
 * with. The image view is static so that later screens can put their result straight into it.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * The launcher: shows the current photo and opens the screens.
 */
public class MainActivity extends AppCompatActivity {
    /** Shows the current photo; Echo and SuitErase put their results here. */
    public static ImageView img;

    /**
     * PICK_IMAGE is the request code that onActivityResult matches; STICKER_CATEGORY is passed to
     * the sticker picker as its category id.
     */
    private static final int PICK_IMAGE = 1, STICKER_CATEGORY = 22;
    /** The online sub-category that the background pickers open with. */
    static final int BG_SUBCATEGORY = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set on every create, so the static field points at the newest instance's view.
        img = (ImageView) findViewById(R.id.img);
        img.setImageBitmap(Const.bmp_view);

        findViewById(R.id.suitcamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HomeAcitivity.class));
            }
        });
        findViewById(R.id.echo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Echo works on the current photo, so it opens only once Const.bmp_view has been
                // set.
                if (Const.bmp_view == null) {
                    Toast.makeText(MainActivity.this, "Take a photo first", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(MainActivity.this, Echo.class));
                }
            }
        });
        findViewById(R.id.backgrounds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, offbgActivity.class)
                        .putExtra("bgcatonineId", BG_SUBCATEGORY));
            }
        });
        findViewById(R.id.stickers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, offStActivity.class)
                        .putExtra("stcatonineId", STICKER_CATEGORY)
                        .putExtra("categoryname", "Stickers"));
            }
        });
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no data does nothing. The Uri is handed over through
        // Const, not through the intent.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Const.imguri = data.getData();
            startActivity(new Intent(this, HomeAcitivity.class));
        }
    }
}
