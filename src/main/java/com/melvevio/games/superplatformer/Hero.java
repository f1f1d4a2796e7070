/*
 * Turns control input into velocity: walk sets a sideways speed, and jump sets an upward one only
 * while the hero stands on land. Damage is held off by a one-second window that attackedBy sets
 * and update counts down, and the hero's alpha shows that window.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.melvevio.games.platformerLib.Entity;

/**
 * The player: walks, jumps from the land and has 3 health.
 */
public class Hero extends Entity {

    public static final float SPEED = 260;
    public static final float JUMP = 720;
    public static final float UNHURTABLE_TIME = 1;

    private int health = 3;
    private float unhurtable;
    private boolean beatBoss;

    public Hero() {
        super(SuperPlatformer.atlas.findRegion("hero"));
    }

    public int getHealth() {
        return health;
    }

    /**
     * -1 walks left, 1 right, 0 stands.
     */
    public void walk(int direction) {
        // Example: -1 gives velocity.x of -260.
        velocity.x = direction * SPEED;
    }

    public void jump() {
        // onLand comes from the last update, so the jump moves the hero on the next step.
        if (onLand) velocity.y = JUMP;
    }

    /**
     * Costs one health, then the hero can't be hurt for a moment.
     */
    public void attackedBy(Entity entity) {
        // Health stops at 0 and never goes below; Level treats 0 as failure.
        if (beatBoss || unhurtable > 0 || health == 0) return;
        health--;
        unhurtable = UNHURTABLE_TIME;
    }

    /**
     * From now on nothing hurts the hero.
     */
    public void justBeatBoss() {
        beatBoss = true;
    }

    @Override
    public void update(float delta, Array<Rectangle> lands) {
        // Keeps falling below 0 on every frame; only whether it is above 0 is read.
        unhurtable -= delta;
        // Half seen while he can't be hurt.
        getColor().a = unhurtable > 0 ? 0.5f : 1;
        super.update(delta, lands);
    }
}
