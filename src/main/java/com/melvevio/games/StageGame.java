/*
 * Gives each game screen a fixed 960x540 world, scaled to the window by a FitViewport, plus two
 * layers of children and a way to report codes to the screen's owner. Screens add actors through
 * addChild or addOverlayChild rather than addActor, so the content-under-overlay order set in the
 * constructor holds. act runs update before the actors act, so a subclass's per-frame logic sees
 * the state the previous frame's actions left.
 */
package com.melvevio.games;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * A 960x540 stage: one screen of the game. Its children sit in a content layer, with an overlay
 * layer above it that is drawn last and hit first. call hands a code to the owner.
 */
public class StageGame extends Stage {

    public interface Owner {
        void call(StageGame stage, int code);
    }

    private final Group content = new Group();
    private final Group overlay = new Group();
    private Owner owner;

    public StageGame() {
        super(new FitViewport(960, 540));
        addActor(content);
        addActor(overlay);
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    protected void call(int code) {
        // A code sent by a screen with no owner is dropped.
        if (owner != null) owner.call(this, code);
    }

    public void addChild(Actor actor) {
        content.addActor(actor);
    }

    /**
     * While the overlay holds an actor, the content below it takes no touch.
     */
    public void addOverlayChild(Actor actor) {
        overlay.addActor(actor);
        content.setTouchable(Touchable.disabled);
    }

    public void removeOverlayChild(Actor actor) {
        overlay.removeActor(actor);
        // Touch comes back only when the last overlay actor leaves; removing one of two still
        // leaves the content disabled.
        if (!overlay.hasChildren()) content.setTouchable(Touchable.enabled);
    }

    /**
     * Scales the actor over the screen and centres it. With keepAspect both sides scale alike,
     * covering the screen, or fitting inside it when fitInside is true.
     */
    public void fillScreen(Actor actor, boolean keepAspect, boolean fitInside) {
        // getWidth and getHeight are the world size, 960x540, not the window's pixels.
        float scaleX = getWidth() / actor.getWidth(), scaleY = getHeight() / actor.getHeight();
        // Example: a 480x360 actor gives scaleX 2 and scaleY 1.5. Covering takes 2, giving
        // 960x720, which is cut above and below once centred; fitting takes 1.5, giving 720x540.
        if (keepAspect) scaleX = scaleY = fitInside ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        // Changes the actor's size, not its scale, so any scale it already has stays as it was.
        actor.setSize(actor.getWidth() * scaleX, actor.getHeight() * scaleY);
        centerActorXY(actor);
    }

    public void centerActorX(Actor actor) {
        actor.setX((getWidth() - actor.getWidth()) / 2);
    }

    public void centerActorXY(Actor actor) {
        centerActorX(actor);
        actor.setY((getHeight() - actor.getHeight()) / 2);
    }

    /**
     * Runs once a frame, before the actors act.
     */
    protected void update(float delta) {
    }

    @Override
    public void act(float delta) {
        update(delta);
        super.act(delta);
    }
}
