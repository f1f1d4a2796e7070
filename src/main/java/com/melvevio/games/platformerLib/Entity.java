/*
 * Gives level actors simple physics. Each update takes gravity off velocity, moves and turns the
 * actor by one frame's step, then puts a falling actor on top of any land rectangle whose top it
 * has just passed through. Level calls update every frame with its land list and uses overlaps to
 * find collisions. onLand is worked out again on every step and is read by Hero.jump.
 */
package com.melvevio.games.platformerLib;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * A moving actor of a level: velocity in units per second, gravity unless noGravity, and landing
 * on the top of the level's land unless noLand.
 */
public class Entity extends Image {

    /**
     * Units per second squared, taken off velocity.y on each update.
     */
    public static final float GRAVITY = 1600;

    public final Vector2 velocity = new Vector2();
    public boolean noGravity, noLand, onLand;
    private float aSpeed;

    public Entity(TextureRegion region) {
        super(region);
        // Rotation turns about the centre, not the lower left corner.
        setOrigin(Align.center);
    }

    /**
     * Sets the velocity from a speed and a direction in degrees, 0 pointing right.
     */
    public void setVDeg(float speed, float degrees) {
        // Example: speed 200 at 90 degrees gives a velocity of (0, 200), straight up.
        velocity.set(speed, 0).setAngleDeg(degrees);
    }

    /**
     * Turning speed in degrees per second.
     */
    public void setASpeed(float degreesPerSecond) {
        aSpeed = degreesPerSecond;
    }

    public void update(float delta, Array<Rectangle> lands) {
        if (!noGravity) velocity.y -= GRAVITY * delta;
        float oldY = getY();
        moveBy(velocity.x * delta, velocity.y * delta);
        rotateBy(aSpeed * delta);

        onLand = false;
        // A rising actor passes up through land from below, and onLand stays false while it moves
        // up.
        if (noLand || velocity.y > 0) return;
        for (Rectangle land : lands) {
            float top = land.y + land.height;
            // Lands only when it was above the top before this step and crossed it now.
            if (getRight() > land.x && getX() < land.x + land.width && oldY >= top && getY() <= top) {
                // Puts the actor on the top so it rests there instead of sinking by the overshoot.
                setY(top);
                velocity.y = 0;
                onLand = true;
            }
        }
    }

    public boolean overlaps(Entity other) {
        // The comparisons are strict, so two boxes that only share an edge don't overlap.
        return getX() < other.getRight() && getRight() > other.getX()
                && getY() < other.getTop() && getTop() > other.getY();
    }
}
