// Stand-in for the ad service's native ad (see MobileAds): a plain ad with a headline, a body, a
// call to action and one image.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {
    public CharSequence getHeadline() {
        return "Ad";
    }

    public CharSequence getBody() {
        return "An advertisement";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public List<Image> getImages() {
        return Collections.<Image>singletonList(new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.LTGRAY);
            }
        });
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
