/*
 * A list screen that subclasses change through title, pictures and pick. onCreate calls all three,
 * wraps each drawable in a newMovie and shows them in a two-column bgs_ofline grid. On a click it
 * decodes the full drawable to a bitmap, passes it to pick and closes. The base version lists ten
 * suits and puts the chosen one in Const.Suit_view and in HomeAcitivity's static suit view.
 */
package com.PeldaTro.Couple.Photosuit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the suits; a pick puts that suit on the camera screen.
 */
public class offSuitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclenames);
        ((TextView) findViewById(R.id.txtTitle)).setText(title());
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Object> items = new ArrayList<>();
        for (int drawable : pictures()) {
            // The id is the entry's index in the list, and the image and thumbnail are the same
            // drawable.
            items.add(new newMovie(items.size(), title(), drawable, drawable));
        }
        bgs_ofline adapter = new bgs_ofline(this, items);
        adapter.setOnItemClickListener(new bgs_ofline.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int resId, int position) {
                // pick runs before finish, so the target view is updated before this screen
                // closes; the bitmap is decoded on the main thread at tap time.
                pick(BitmapFactory.decodeResource(getResources(), resId));
                finish();
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
    }

    protected String title() {
        return "Suits";
    }

    protected int[] pictures() {
        return new int[]{R.drawable.suit1, R.drawable.suit2, R.drawable.suit3, R.drawable.suit4, R.drawable.suit5,
                R.drawable.suit6, R.drawable.suit7, R.drawable.suit8, R.drawable.suit9, R.drawable.suit10};
    }

    protected void pick(Bitmap picture) {
        Const.Suit_view = picture;
        // HomeAcitivity.mSuitImage must already be set, or this call fails.
        HomeAcitivity.mSuitImage.setImageBitmap(picture);
    }
}
