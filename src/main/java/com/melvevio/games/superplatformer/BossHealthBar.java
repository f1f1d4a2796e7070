/*
 * Draws a fixed 100x12 bar from two atlas regions: the back at full width and the fill cut to
 * width times value. Both are tinted with the actor's colour. Boss keeps the value in step through
 * setHealthBar and hit.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A bar over the boss, filled by the share of health it has left.
 */
public class BossHealthBar extends Actor {

    private final TextureRegion back = SuperPlatformer.atlas.findRegion("bar_back");
    private final TextureRegion fill = SuperPlatformer.atlas.findRegion("bar_fill");
    private float value = 1;

    public BossHealthBar() {
        setSize(100, 12);
    }

    public float getValue() {
        return value;
    }

    /**
     * From 0, empty, to 1, full.
     */
    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        batch.draw(back, getX(), getY(), getWidth(), getHeight());
        // Example: value 0.6 draws the fill 60 wide, starting from the left edge.
        batch.draw(fill, getX(), getY(), getWidth() * value, getHeight());
    }
}
