/*
 * Level 8 passes its id to Level and, in init, picks the mine background region from the shared
 * atlas and the map path tiled/8.tmx.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Level;
import com.melvevio.games.superplatformer.SuperPlatformer;

public class Level8 extends Level {

	public Level8() {
		super(8);
	}

    /**
     * Sets the mine background region and the Tiled map loaded for level 8.
     */
    protected void init(){
        levelBg = new Image(SuperPlatformer.atlas.findRegion("level_bg_mine"));
        tmxFile = "tiled/8.tmx";

    }

}
