/*
 * Builds vertical slide animations. The in animation moves a view from distance pixels below its
 * place up to it, and the out animation moves it from its place down by distance; each runs for
 * 500 ms with deceleration.
 */
package com.telbelia.faxgo.common.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    public static final int ANIMATION_IN_TIME = 500;
    public static final int ANIMATION_OUT_TIME = 500;

    public static Animation createTranslateInAnimation(Context context, int distance) {
        AnimationSet set = new AnimationSet(context, null);
        // Fill-after keeps the view at the end position once the animation finishes; without it,
        // the slid-out view would jump back into place.
        set.setFillAfter(true);

        Animation animation = new TranslateAnimation(0f, 0f, distance, 0f);
        animation.setDuration(ANIMATION_IN_TIME);
        animation.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(animation);

        return set;
    }

    public static Animation createOutAnimation(Context context, int distance) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);

        Animation animation = new TranslateAnimation(0f, 0f, 0f, distance);
        animation.setDuration(ANIMATION_OUT_TIME);
        animation.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(animation);

        return set;
    }
}
