/*
 * Runnable that works on the sprite arrays of a CrazyFruitDrill. With action 0 it advances every
 * non-null fruit, banana and bonus sprite by the owner's frameDelta and nulls any that end below
 * the line given by index; any other action only nulls the fruit slot at index. A non-bonus fruit
 * lost below the line also calls adjustSpawnInterval(150) and resets sessionScore to 0, while
 * bonus-flagged fruit, bananas and the bonus sprite are dropped without that penalty.
 */
package com.bravevik.app.ui.drill;

public final class ClearTask implements Runnable {
    public final int action;
    public final CrazyFruitDrill owner;
    public final int index;

    public ClearTask(final CrazyFruitDrill owner, final int index, final int action) {
        this.action = action;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // index is a Y line for action 0 but an array slot for every other action, so it must be
        // set to match the chosen action.
        switch (this.action) {
            case 0:
                for (int i = 0; i < this.owner.fruitSprites.length; i++) {
                    final var fruitSprite = this.owner.fruitSprites[i];
                    if (fruitSprite == null) continue;
                    this.owner.fruitSprites[i].update(this.owner.frameDelta);
                    if (this.owner.fruitSprites[i].isBelowLine(this.index)) {
                        if (!this.owner.fruitSprites[i].isBonus) {
                            this.owner.adjustSpawnInterval(150);
                            this.owner.sessionScore = 0;
                        }
                        this.owner.fruitSprites[i] = null;
                    }
                }
                for (int i = 0; i < this.owner.bananaSprites.length; i++) {
                    final var bananaSprite = this.owner.bananaSprites[i];
                    if (bananaSprite == null) continue;
                    this.owner.bananaSprites[i].update(this.owner.frameDelta);
                    if (this.owner.bananaSprites[i].isBelowLine(this.index)) {
                        this.owner.bananaSprites[i] = null;
                    }
                }
                final var bonusSprite = this.owner.bonusSprite;
                if (bonusSprite == null) return;
                this.owner.bonusSprite.update(this.owner.frameDelta);
                if (!this.owner.bonusSprite.isBelowLine(this.index)) return;
                this.owner.bonusSprite = null;
                return;
            default:
                this.owner.fruitSprites[this.index] = null;
        }
    }
}
