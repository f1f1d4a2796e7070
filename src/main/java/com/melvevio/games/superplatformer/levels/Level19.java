/*
 * Level 19 passes its id to Level and, in init, picks the night background region from the shared
 * atlas and the map path tiled/19.tmx.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Level;
import com.melvevio.games.superplatformer.SuperPlatformer;

public class Level19 extends Level {

	public Level19() {
		super(19);
	}

    /**
     * Sets the night background region and the Tiled map loaded for level 19.
     */
    protected void init(){
        levelBg = new Image(SuperPlatformer.atlas.findRegion("level_bg_night"));
        tmxFile = "tiled/19.tmx";

    }

}
