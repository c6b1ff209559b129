/*
 * Falling piece on a board 10 cells wide. shapes holds, for each type and rotation, four cells in
 * a 4×4 box numbered row × 4 + column. getCellIndex turns a cell into a board index of row × 10 +
 * column using the piece's row and column offsets. setColumn clamps the column, keeps every cell
 * within columns 0–9, then drops the piece to its landing row. board must be set before these
 * methods run, since they call requireNonNull on it.
 */
package com.bravevik.app.ui.drill;

import java.util.Objects;

public final class ShapePiece {

    /**
     * Example: box cell 9 is row 2, column 1.
     */
    public final int[][][] shapes = new int[][][]{
            {{4, 5, 6, 7}, {1, 5, 9, 13}},
            {{0, 4, 5, 6}, {1, 2, 5, 9}, {0, 1, 2, 6}, {2, 6, 9, 10}},
            {{2, 4, 5, 6}, {1, 5, 9, 10}, {0, 1, 2, 4}, {1, 2, 6, 10}},
            {{1, 2, 5, 6}},
            {{1, 2, 4, 5}, {1, 5, 6, 10}},
            {{1, 4, 5, 6}, {1, 5, 6, 9}, {0, 1, 2, 5}, {2, 5, 6, 10}},
            {{0, 1, 5, 6}, {2, 5, 6, 9}}
    };

    public final int shapeType;
    public int tick;
    public int column;
    public int rotation;
    public int row;
    public long lastTime;
    /** How long the piece has been held in the target rotation and column; PoseHoldDrill adds each frame's delta. */
    public long holdMillis;
    public PoseHoldDrill board;

    public ShapePiece(int type) {
        shapeType = type;
        tick = 0;
        column = 4;
        rotation = 0;
        row = 10;
        lastTime = 0;
    }

    /**
     * Example: shapeType 3, rotation 0, cell 0 is box cell 1. With row 10 and column 4 that gives
     * yIndex 10 and xIndex 5, so board index 105.
     */
    public final int getCellIndex(int cell) {
        int index = shapes[shapeType][rotation][cell];
        int yIndex = index / 4 + row;
        int xIndex = (index & 3) + column;
        Objects.requireNonNull(board);
        return yIndex * 10 + xIndex;
    }


    /**
     * Shifts by only one column, then returns; setColumn calls back into this method, so the
     * recursion repeats until every cell is within 0–9. Example: column −1 with a cell in box
     * column 0 gives xIndex −1, so setColumn(0) is called.
     */
    public final void keepInBounds() {
        for (int i = 0; i < shapes[shapeType][rotation].length; i++) {
            int xIndex = (shapes[shapeType][rotation][i] & 3) + column;
            if (xIndex < 0) {
                setColumn(column + 1);
                return;
            } else if (xIndex > 9) {
                setColumn(column - 1);
                return;
            }
        }
    }


    public final void setColumn(int value) {
        column = value;
        // Clamps the column to −1..8 before the per-cell bounds check.
        if (value < -1) {
            column = -1;
        } else if (value > 8) {
            column = 8;
        }

        keepInBounds();
        dropToLanding();
    }


    public final void dropToLanding() {
        int maxY = 0;
        for (int i = 0; i < shapes[shapeType][rotation].length; i++) {
            int yIndex = shapes[shapeType][rotation][i] / 4;
            if (yIndex > maxY) {
                maxY = yIndex;
            }
        }
        Objects.requireNonNull(board);
        // Puts the piece's lowest cell on board row 13. Example: maxY 1 gives row 12, so the cells
        // span rows 12–13; the loop below then raises the piece one row at a time.
        row = 13 - maxY;
        // move the piece up until none of its cells overlaps a filled cell
        while (true) {
            int collided = 0;
            for (int i = 0; i < 4; i++) {
                int index = shapes[shapeType][rotation][i];
                Objects.requireNonNull(board);
                if (board.cellStates[(index >> 2) * 10 + (index & 3) + column + row * 10] == 1) {
                    collided = 1;
                    break;
                }
            }
            if (collided != 0) {
                row--;
            } else {
                return;
            }
        }
    }

}
