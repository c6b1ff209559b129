/*
 * A rating bar fixed at three whole stars and display only. Each setter override ignores its
 * argument and passes a fixed value, so neither the constructor calls nor later calls can change
 * these settings.
 */
package com.fenratia.gkid.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class ThreeStarRatingBar extends AppCompatRatingBar {

    @Override
    public void setIsIndicator(boolean isIndicator) {
        super.setIsIndicator(true);
    }

    @Override
    public void setNumStars(int numStars) {
        super.setNumStars(3);
    }

    // Maps a score between 0 and 1 onto zero to three stars
    @Override
    public void setRating(float rating) {
        // For example, 0.5 gives 2 stars, 0.67 gives 3 and 0.0005 gives 0. Any value from 0.67 up,
        // including values above 1, gives 3, and negatives give 0.
        if (rating >= 0.67f) {
            super.setRating(3);
        } else if (rating >= 0.34f) {
            super.setRating(2);
        } else if (rating >= 0.001f) {
            super.setRating(1);
        } else {
            super.setRating(0);
        }
    }

    @Override
    public void setStepSize(float stepSize) {
        super.setStepSize(1);
    }

    public ThreeStarRatingBar(Context context) {
        super(context);
        setNumStars(3);
        setStepSize(1);
        setIsIndicator(true);
    }

    public ThreeStarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(3);
        setStepSize(1);
        setIsIndicator(true);
    }

    public ThreeStarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumStars(3);
        setStepSize(1);
        setIsIndicator(true);
    }
}
