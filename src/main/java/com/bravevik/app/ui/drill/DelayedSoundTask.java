/*
 * Runnable that plays a sound for a CrazyFruitDrill: kind 0 plays the fire sound, and any other
 * kind plays the bomb sound, refreshes the score and shows a -10 score animation at the bonus
 * sprite's position.
 */
package com.bravevik.app.ui.drill;

public final class DelayedSoundTask implements Runnable {
    public final int kind;
    public final CrazyFruitDrill host;

    public DelayedSoundTask(CrazyFruitDrill host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.host.playSoundPoolAsserts("sound/effect/fire.mp3");
                break;
            default:
                this.host.playSoundPoolAsserts("sound/crazy_fruit/bomb.mp3");
                this.host.refreshDrillScore();
                CrazyFruitDrill crazyFruitDrill = this.host;
                crazyFruitDrill.showScoreAnim(-10, crazyFruitDrill.bonusSprite.position, true);
                break;
        }
    }
}
