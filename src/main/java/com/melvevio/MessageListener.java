/*
 * Narrows scene2d events down to MessageEvent: handle unwraps the code and the event's target and
 * passes both to receivedMessage, which each subclass implements.
 */
package com.melvevio;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Hands each MessageEvent to receivedMessage, with the actor that fired it as the sender.
 */
public abstract class MessageListener implements EventListener {

    public boolean handle(Event event) {
        // Other event types return false, so they go on to the other listeners; a message returns
        // true and counts as handled.
        if (!(event instanceof MessageEvent)) return false;
        receivedMessage(((MessageEvent) event).message, event.getTarget());
        return true;
    }

    protected abstract void receivedMessage(int message, Actor sender);
}
