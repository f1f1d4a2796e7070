/*
 * A projectile that flies straight, with no gravity and no landing, and turns if given a turning
 * speed. Its owner reuses it by calling onThrowed before setting a new velocity, and listens for
 * the two codes. update checks the screen bounds after each move.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.melvevio.MessageEvent;
import com.melvevio.games.platformerLib.Entity;

/**
 * Thrown by the boss. Fires 1 when it hits the hero and 2 when it leaves the screen.
 */
public class Fireball extends Entity {

    public static final int ON_HIT = 1;
    public static final int ON_OUT = 2;

    public Fireball() {
        super(SuperPlatformer.atlas.findRegion("fireball"));
        noGravity = true;
        noLand = true;
    }

    /**
     * Readies a fireball from the pool for a new throw.
     */
    public void onThrowed() {
        // Clears the last throw's motion and spin so that a reused fireball doesn't carry them
        // into the new throw.
        velocity.setZero();
        setRotation(0);
        setASpeed(0);
    }

    public void hitHero() {
        // Fired on the fireball itself, so a MessageListener gets it as the sender.
        fire(new MessageEvent(ON_HIT));
    }

    @Override
    public void update(float delta, Array<Rectangle> lands) {
        super.update(delta, lands);
        Stage stage = getStage();
        // Counts as out only once it has fully passed an edge: its right side left of 0, its top
        // below 0, or its near side beyond the stage's width or height.
        if (getRight() < 0 || getX() > stage.getWidth() || getTop() < 0 || getY() > stage.getHeight()) {
            fire(new MessageEvent(ON_OUT));
        }
    }
}
