package tasks;

import android.view.View;

import com.bravevik.app.ui.drill.PoseHoldDrill;
import com.bravevik.app.ui.drill.ShapePiece;

import java.util.Random;

/**
 * UI step posted with (value, kind, target). Kind 5 (PoseHoldDrill.startNewRound, value = the new
 * piece's shape type): lays out the round's board. A rotation (holdIndex) and a column (targetIndex)
 * are drawn for the piece; every row the piece covers when dropped there is filled except the
 * piece's own cells, so holding that pose completes those rows (UiActionRunnable kind 4 counts and
 * scores them). The cells take the level's block image (getLevelIconRes, which nothing else reads).
 * Written from callers: PoseHoldDrill declares targetIndex/holdIndex and reads them but never sets
 * them, and startNewRound empties cellStates right before posting this.
 */
public final class ShapeSpawnTask implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public ShapeSpawnTask(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 5) {
            return;
        }
        PoseHoldDrill drill = (PoseHoldDrill) target;
        ShapePiece piece = drill.sequencer;
        int[][] rotations = piece.shapes[piece.shapeType];
        Random random = new Random();
        // written from callers: a random rotation, and a random column that keeps all four cells
        // inside the 10 columns
        int hold = random.nextInt(rotations.length);
        int[] cells = rotations[hold];
        int minX = 3;
        int maxX = 0;
        int maxY = 0;
        for (int cell : cells) {
            minX = Math.min(minX, cell & 3);
            maxX = Math.max(maxX, cell & 3);
            maxY = Math.max(maxY, cell / 4);
        }
        int column = -minX + random.nextInt(10 - (maxX - minX));
        drill.holdIndex = hold;
        drill.targetIndex = column;

        // Same landing row as ShapePiece.dropToLanding on an empty board: the lowest cell on row 13.
        int landingRow = 13 - maxY;
        boolean[] rowFilled = new boolean[14];
        boolean[] gap = new boolean[drill.cellStates.length];
        for (int cell : cells) {
            int index = (cell / 4 + landingRow) * 10 + (cell & 3) + column;
            gap[index] = true;
            rowFilled[index / 10] = true;
        }
        int icon = drill.getLevelIconRes(value);
        for (int i = 0; i < drill.cellViews.length; i++) {
            drill.cellViews[i].setImageResource(icon);
            drill.cellViews[i].setAlpha(1.0f);
            if (rowFilled[i / 10] && !gap[i]) {
                drill.cellStates[i] = 1;
                drill.cellViews[i].setVisibility(View.VISIBLE);
            } else {
                drill.cellStates[i] = 0;
                drill.cellViews[i].setVisibility(View.INVISIBLE);
            }
        }
        // Re-drop the piece against the new board so the landing preview is right at once.
        piece.setColumn(piece.column);
    }
}
