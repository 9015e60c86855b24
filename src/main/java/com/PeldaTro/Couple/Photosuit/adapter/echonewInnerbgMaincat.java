/*
 * Echo's background-category grid. A click sets Echo's static background view to the drawable and
 * dismisses Echo's mBgName_online, so Echo must set both up before the grid is shown.
 */
package com.PeldaTro.Couple.Photosuit.adapter;

import android.content.Context;
import android.view.View;

import com.PeldaTro.Couple.Photosuit.Echo;
import com.PeldaTro.Couple.Photosuit.PictureAdapter;

import java.util.List;

/**
 * Echo's background categories: a pick shows the category's picture behind the frames.
 */
public class echonewInnerbgMaincat extends PictureAdapter {
    public echonewInnerbgMaincat(Context context, List<Object> items) {
        super(context, items);
    }

    @Override
    protected void onPick(View view, int resId, int position) {
        Echo.background.setImageResource(resId);
        Echo.mBgName_online.dismiss();
    }
}
