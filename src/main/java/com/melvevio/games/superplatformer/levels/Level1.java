/*
 * Level 1 passes its id to Level and, in init, picks the plain background region from the shared
 * atlas and the map path tiled/1.tmx.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Level;
import com.melvevio.games.superplatformer.SuperPlatformer;

public class Level1 extends Level {

	public Level1() {
		super(1);
	}

    /**
     * Sets the background region and the Tiled map loaded for level 1.
     */
    protected void init(){
        levelBg = new Image(SuperPlatformer.atlas.findRegion("level_bg"));
        tmxFile = "tiled/1.tmx";

    }

}
