/*
 * A still, collectible map object whose atlas region and type are both its map name; isItem tells
 * Level which map names become Items.
 */
package com.melvevio.games.superplatformer;

import com.melvevio.games.platformerLib.Entity;

/**
 * A banana, a diamond or the exit, standing where the map puts it.
 */
public class Item extends Entity {

    public static final String BANANA = "banana", DIAMOND = "diamond", EXIT = "exit";

    public final String type;

    public Item(String type) {
        super(SuperPlatformer.atlas.findRegion(type));
        this.type = type;
        noGravity = true;
        noLand = true;
    }

    public static boolean isItem(String name) {
        // The constants are on the left, so a null name gives false instead of throwing.
        return BANANA.equals(name) || DIAMOND.equals(name) || EXIT.equals(name);
    }
}
