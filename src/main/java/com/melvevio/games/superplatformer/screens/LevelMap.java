/*
 * Builds a level-select stage: a stretched nine-patch background, a centred paper group that holds
 * eleven level icons along a wave, and two text links. Each action is reported only through
 * call(code) with one of the ON_ constants, so the screen change itself is made elsewhere. Locks
 * are set once, in the constructor, from the saved progress, so a map built before progress
 * changes keeps the old locks.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.games.StageGame;
import com.melvevio.games.superplatformer.LevelIcon;
import com.melvevio.games.superplatformer.SuperPlatformer;

/**
 * The first map, levels 1 to 11, opened by the same rule as LevelMap2. "Next >" goes to the
 * second map, "Scores" to the scores screen, and Escape or Back sends ON_BACK to quit.
 */
public class LevelMap extends StageGame {

    public static final int ON_ICON_SELECTED = 1;
    public static final int ON_BACK = 2;
    public static final int ON_NEXT_MAP = 4;
    public static final int ON_SCORES = 5;

    /**
     * Set just before ON_ICON_SELECTED is sent, so whoever handles that code reads the chosen
     * level here; before any pick it is 0.
     */
    public int selectedLevelId;

    /**
     * One listener is shared by all eleven icons. The cast assumes the actor hit is the LevelIcon
     * itself.
     */
    private ClickListener iconListener = new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
            LevelIcon icon = (LevelIcon) event.getTarget();
            // A locked icon gives no call and no sound.
            if (icon.isLocked()) return;
            selectedLevelId = icon.getId();
            call(ON_ICON_SELECTED);
            SuperPlatformer.media.playSound("click");
        }
    };

    public LevelMap() {
        Image bg = new Image(new NinePatch(SuperPlatformer.atlas.findRegion("map_bg"), 2, 2, 2, 2));
        fillScreen(bg, true, false);
        addChild(bg);

        Group content = new Group();
        Image paper = new Image(SuperPlatformer.atlas.findRegion("map_paper1"));
        // The group takes the paper's size so that centerActorXY centres the paper, and the icon
        // positions below are measured from the paper's lower-left corner.
        content.setSize(paper.getWidth(), paper.getHeight());
        content.addActor(paper);
        addChild(content);
        centerActorXY(content);

        // Progress is compared with each id: ids up to progress + 1 are open and id progress + 1
        // is highlighted. For example, progress 0 opens and highlights only level 1, progress 3
        // opens levels 1 to 4 and highlights 4, and progress 11 or more opens all eleven and
        // highlights none here.
        int progress = SuperPlatformer.data.getLevelProgress();
        for (int id = 1; id <= 11; id++) {
            LevelIcon icon = new LevelIcon(id);
            // A winding path from left to right across the paper.
            icon.setPosition(20 + (id - 1) * 80, 200 + 150 * MathUtils.sin(id * 0.9f));
            content.addActor(icon);
            if (id > progress + 1) icon.lock();
            else icon.unlock();
            if (id == progress + 1) icon.setHilite();
            icon.addListener(iconListener);
        }

        addLink("Scores", 50, ON_SCORES);
        // Placed from the stage's right side; at the tests' 960 width x is 850.
        addLink("Next >", getWidth() - 110, ON_NEXT_MAP);
    }

    /**
     * Each link gets its own listener, which captures the code it reports; that capture is why
     * code is final.
     */
    private void addLink(String text, float x, final int code) {
        Label link = new Label(text, new Label.LabelStyle(SuperPlatformer.font1, Color.WHITE));
        link.setPosition(x, 4);
        link.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                call(code);
                SuperPlatformer.media.playSound("click");
            }
        });
        addChild(link);
    }

    public boolean keyDown(int keycode) {
        // Escape and Back are consumed by returning true, so StageGame never sees them; every
        // other key goes on to super.keyDown.
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            call(ON_BACK);
            SuperPlatformer.media.playSound("click");
            return true;
        }
        return super.keyDown(keycode);
    }
}
