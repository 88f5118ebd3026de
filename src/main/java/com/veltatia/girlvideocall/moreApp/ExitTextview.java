/*
 * A TextView that sets its typeface from the asset "avenirl_roman.otf" in each of its three
 * constructors, so views built in code and views inflated from XML all get that font. Each
 * instance loads the asset again through Typeface.createFromAsset. onDraw only calls the parent
 * and draws nothing extra.
 */
package com.veltatia.girlvideocall.moreApp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExitTextview extends TextView {

    public ExitTextview(Context context) {
        super(context);


        //***** CUSTOM Font For Text View
        setTypeface(Typeface.createFromAsset(context.getAssets(), "avenirl_roman.otf"));
    }

    public ExitTextview(Context context, AttributeSet attrs) {
        super(context, attrs);

        //***** CUSTOM Font For Text View
        setTypeface(Typeface.createFromAsset(context.getAssets(), "avenirl_roman.otf"));

    }

    public ExitTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //***** CUSTOM Font For Text View
        setTypeface(Typeface.createFromAsset(context.getAssets(), "avenirl_roman.otf"));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }
}
