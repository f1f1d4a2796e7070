/*
 * An enemy with gravity and landing that acts only by firing codes, and its listener decides what
 * ON_THROW and ON_DIE do. update runs the physics first and then counts down the throw timer.
 * setHero must be called before throws start, and setHealthBar keeps a bar in step with health.
 */
package com.melvevio.games.superplatformer.enemies;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.melvevio.MessageEvent;
import com.melvevio.games.platformerLib.Entity;
import com.melvevio.games.superplatformer.BossHealthBar;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.SuperPlatformer;

/**
 * Has 5 health. While it and the hero live it fires ON_THROW every 2 s; it fires ON_DIE when its
 * health is gone.
 */
public class Boss extends Entity {

    public static final int ON_THROW = 1001;
    public static final int ON_DIE = 1002;
    public static final int MAX_HEALTH = 5;
    public static final float THROW_TIME = 2;

    private int health = MAX_HEALTH;
    private float throwDelay = THROW_TIME;
    private Hero hero;
    private BossHealthBar healthBar;

    public Boss() {
        super(SuperPlatformer.atlas.findRegion("boss"));
    }

    public void setHero(Hero hero) {
        this.hero = hero;
    }

    public void setHealthBar(BossHealthBar healthBar) {
        this.healthBar = healthBar;
        // Example: 3 health left shows the bar 0.6 full.
        healthBar.setValue(health / (float) MAX_HEALTH);
    }

    public boolean isDead() {
        return health == 0;
    }

    /**
     * Costs one health; at none the boss falls through the land and fires ON_DIE.
     */
    public void hit() {
        // Hits after death change nothing and don't fire ON_DIE again.
        if (health == 0) return;
        health--;
        if (healthBar != null) healthBar.setValue(health / (float) MAX_HEALTH);
        if (health == 0) {
            // With landing off and gravity still on, the dead boss drops through the land.
            noLand = true;
            fire(new MessageEvent(ON_DIE));
        }
    }

    @Override
    public void update(float delta, Array<Rectangle> lands) {
        super.update(delta, lands);
        // Throws stop once the boss or the hero is dead, or while no hero is set.
        if (health == 0 || hero == null || hero.getHealth() == 0) return;
        throwDelay -= delta;
        if (throwDelay <= 0) {
            // Adds instead of resetting, so a long frame's overshoot shortens the next wait and
            // throws keep to one every 2 s on average.
            throwDelay += THROW_TIME;
            fire(new MessageEvent(ON_THROW));
        }
    }
}
