/*
 * Draws a fixed 10-by-10 grid of square fills whose colour comes from cellStates: 1 uses the first
 * player's colour, 2 the second player's, 0 a faded copy of the first player's colour, and any
 * other value leaves the cell undrawn. The paints, the state array and the cell rectangles are
 * built only on the first onDraw. Each draw then recounts the cells held by each player into
 * playerOneCount and playerTwoCount.
 */
package com.bravevik.app.ui.drill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.lang.reflect.Array;

public final class DrillGridView extends View {
    /**
     * Indexed [row][col] and allocated on the first draw with every entry 0, so it is null until
     * then and every cell starts out faded.
     */
    public int[][] cellStates;
    public RectF[][] cellRects;
    public final int colorPlayerOne;
    public final int colorPlayerTwo;
    public final int colorGhost;
    /**
     * Guards the one-time setup in onDraw; once it is true, later size changes do not rebuild
     * cellRects.
     */
    public boolean initialized = false;
    /**
     * Both counts are rewritten at the end of every onDraw, so they reflect the states as of the
     * last draw.
     */
    public int playerOneCount;
    public int playerTwoCount;
    public final Paint paintPlayerOne = new Paint();
    public final Paint paintPlayerTwo = new Paint();
    public final Paint paintEmpty = new Paint();
    public final Paint paintText = new Paint();

    public DrillGridView(int colorPlayerOne, int colorPlayerTwo, Context context) {
        super(context);
        this.colorPlayerOne = colorPlayerOne;
        this.colorPlayerTwo = colorPlayerTwo;
        // Compute the ghost color as 30% alpha of the P1 color
        this.colorGhost = Color.argb((int) ((Color.alpha(colorPlayerOne) * 0.3)), Color.red(colorPlayerOne), Color.green(colorPlayerOne), Color.blue(colorPlayerOne));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Paired with restore at the end, so drawing leaves the canvas state as it found it.
        canvas.save();
        super.onDraw(canvas);
        if (!this.initialized) {
            this.paintPlayerOne.setColor(colorPlayerOne);
            this.paintPlayerOne.setStrokeWidth(10.0f);
            this.paintPlayerOne.setStyle(Paint.Style.FILL);
            this.paintPlayerTwo.setColor(colorPlayerTwo);
            this.paintPlayerTwo.setStrokeWidth(10.0f);
            this.paintPlayerTwo.setStyle(Paint.Style.FILL);
            this.paintEmpty.setColor(colorGhost);
            this.paintEmpty.setStrokeWidth(10.0f);
            this.paintEmpty.setStyle(Paint.Style.FILL);
            this.paintText.setColor(-1);
            this.paintText.setTextSize(48.0f);
            this.cellStates = (int[][]) Array.newInstance(Integer.TYPE, 10, 10);
            this.cellRects = (RectF[][]) Array.newInstance(RectF.class, 10, 10);
            // The division is on ints before the cast: a 1005-pixel-wide canvas gives cells 100
            // wide and leaves 5 pixels at the right edge unfilled.
            float width = (float) (canvas.getWidth() / 10);
            float height = (float) (canvas.getHeight() / 10);
            for (int row = 0; row < 10; row++) {
                for (int col = 0; col < 10; col++) {
                    float top = ((float) row) * height;
                    float left = ((float) col) * width;
                    RectF rect = new RectF(left, top, left + width, top + height);
                    this.cellRects[row][col] = rect;
                }
            }
            this.initialized = true;
        }
        int playerOne = 0;
        int playerTwo = 0;
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                // Values other than 0, 1 and 2 are neither drawn nor counted.
                int state = this.cellStates[row][col];
                if (state == 1) {
                    canvas.drawRoundRect(this.cellRects[row][col], 0.0f, 0.0f, this.paintPlayerOne);
                    playerOne++;
                } else if (state == 2) {
                    canvas.drawRoundRect(this.cellRects[row][col], 0.0f, 0.0f, this.paintPlayerTwo);
                    playerTwo++;
                } else if (state == 0) {
                    canvas.drawRoundRect(this.cellRects[row][col], 0.0f, 0.0f, this.paintEmpty);
                }
            }
        }
        this.playerOneCount = playerOne;
        this.playerTwoCount = playerTwo;
        canvas.restore();
    }
}
