package com.zalribex;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shown while the game loads or waits for a network: a spinner on a dark background.
 */
public class GameLoadingView extends FrameLayout {

    public GameLoadingView(Context context) {
        super(context);
        // Opaque dark background, so nothing behind the view shows through.
        setBackgroundColor(Color.rgb(32, 40, 56));
        // The spinner keeps its own size and is centered in the whole view.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
