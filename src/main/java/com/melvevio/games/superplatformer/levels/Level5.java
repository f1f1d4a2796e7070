/*
 * Configures level 5 by passing its number to Level and, in init, choosing the "level_bg" backdrop
 * and the tiled/5.tmx map.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Level;
import com.melvevio.games.superplatformer.SuperPlatformer;

public class Level5 extends Level {

    public Level5() {
        super(5);
    }

    @Override
    protected void init() {
        levelBg = new Image(SuperPlatformer.atlas.findRegion("level_bg"));
        tmxFile = "tiled/5.tmx";
    }
}
