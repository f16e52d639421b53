/*
 * The dialog's content is built in code as a horizontal row of ten plain views, one per COLORS
 * entry. Each view's click handler holds its own colour, passes it to the listener, then closes
 * the dialog.
 */
package com.blogspot.lantetor.volumechopcut.Classes;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

// A dialog of colour swatches: the one the user taps goes to the listener and the dialog closes.
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    int[] COLORS = { Color.RED, Color.rgb(255, 165, 0), Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE, Color.GRAY, Color.BLACK };

    public ColorPickerDialog(Context context, final OnColorChangedListener listener, int initialColor) {
        super(context);
        setTitle("Pick a color");
        LinearLayout swatches = new LinearLayout(context);
        // initialColor only sets the background of the strip behind the swatches; no swatch is
        // marked as the current choice.
        swatches.setBackgroundColor(initialColor);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.colorChanged(color);
                    dismiss();
                }
            });
            // Width 0 with weight 1 shares the row's width evenly among the swatches; height is a
            // fixed 120 pixels.
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, 120, 1));
        }
        setContentView(swatches);
    }
}
