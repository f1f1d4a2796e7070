/*
 * Level 6 passes its id to Level and, in init, picks the plain background region from the shared
 * atlas and the map path tiled/6.tmx.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Level;
import com.melvevio.games.superplatformer.SuperPlatformer;

public class Level6 extends Level {

	public Level6() {
		super(6);
	}

    /**
     * Sets the background region and the Tiled map loaded for level 6.
     */
    protected void init(){
        levelBg = new Image(SuperPlatformer.atlas.findRegion("level_bg"));
        tmxFile = "tiled/6.tmx";

    }

}
