package com.PeldaTro.Couple.Photosuit.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import com.PeldaTro.Couple.Photosuit.Const;
import com.PeldaTro.Couple.Photosuit.HomeAcitivity;
import com.PeldaTro.Couple.Photosuit.PictureAdapter;

import java.util.List;

/**
 * The suit categories of the camera screen's suit dialog: a pick puts that suit on the photo.
 */
public class newInnerSuitMaincat extends PictureAdapter {
    public newInnerSuitMaincat(Context context, List<Object> items) {
        super(context, items);
    }

    @Override
    protected void onPick(View view, int resId, int position) {
        // Full-size decode kept in Const.Suit_view; HomeAcitivity's static mSuitImage and
        // mSuitNamesDialog must be set before a pick.
        Const.Suit_view = BitmapFactory.decodeResource(context.getResources(), resId);
        HomeAcitivity.mSuitImage.setImageBitmap(Const.Suit_view);
        HomeAcitivity.mSuitNamesDialog.dismiss();
    }
}
