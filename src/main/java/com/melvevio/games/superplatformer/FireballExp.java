/*
 * A still explosion that ignores land and never moves. Once start is called it counts down from
 * TIME and fires code 1 a single time when the time runs out.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.melvevio.MessageEvent;
import com.melvevio.games.platformerLib.Entity;

/**
 * A fireball's explosion: shown for half a second after start, then it fires 1.
 */
public class FireballExp extends Entity {

    public static final float TIME = 0.5f;

    private float time;

    public FireballExp() {
        super(SuperPlatformer.atlas.findRegion("explosion"));
        noGravity = true;
        noLand = true;
    }

    public void start() {
        time = TIME;
    }

    @Override
    public void update(float delta, Array<Rectangle> lands) {
        // Before start, or after it has fired, time is at or below 0 and update does nothing, so
        // code 1 fires once for each start.
        if (time <= 0) return;
        time -= delta;
        if (time <= 0) fire(new MessageEvent(1));
    }
}
