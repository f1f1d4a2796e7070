/*
 * Carries an int code through scene2d's event system, so a message fired on an actor reaches the
 * listeners on it and its parents.
 */
package com.melvevio;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * A scene2d event that carries a message code from the actor that fires it.
 */
public class MessageEvent extends Event {

    public final int message;

    public MessageEvent(int message) {
        this.message = message;
    }
}
