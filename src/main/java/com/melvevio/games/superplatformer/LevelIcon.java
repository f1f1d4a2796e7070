/*
 * A 50x50 map button whose picture is swapped between atlas regions by lock, unlock and setHilite,
 * with the level id drawn centred over it. locked is a flag for the map to read. setHilite changes
 * only the picture, so a highlighted icon keeps its locked flag.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

/**
 * A level's icon on a map, showing the level's number: open, locked or highlighted as the next.
 * It has no children, so a click hits the icon itself.
 */
public class LevelIcon extends Image {

    private final int id;
    private boolean locked;

    public LevelIcon(int id) {
        super(SuperPlatformer.atlas.findRegion("level_open"));
        this.id = id;
        setSize(50, 50);
    }

    public int getId() {
        return id;
    }

    public boolean isLocked() {
        return locked;
    }

    public void lock() {
        locked = true;
        show("level_locked");
    }

    public void unlock() {
        locked = false;
        show("level_open");
    }

    public void setHilite() {
        show("level_next");
    }

    private void show(String region) {
        setDrawable(new TextureRegionDrawable(SuperPlatformer.atlas.findRegion(region)));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        BitmapFont font = SuperPlatformer.font1;
        // BitmapFont places the top of the capitals at y, so the middle plus half the cap height
        // centres them. Example: height 50 and cap height 10 put the cap top 30 and the baseline
        // 20 above the bottom. The width with Align.center centres the text across.
        font.draw(batch, String.valueOf(id), getX(), getY() + (getHeight() + font.getCapHeight()) / 2,
                getWidth(), Align.center, false);
    }
}
