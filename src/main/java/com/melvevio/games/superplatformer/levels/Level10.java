/*
 * Sets up level 10 with the "level_bg" atlas background and the map from tiled/10.tmx, and leaves
 * all behaviour to Level.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Level;
import com.melvevio.games.superplatformer.SuperPlatformer;

public class Level10 extends Level {

	public Level10() {
		super(10);
	}

    protected void init(){
        levelBg = new Image(SuperPlatformer.atlas.findRegion("level_bg"));
        tmxFile = "tiled/10.tmx";

    }

}
