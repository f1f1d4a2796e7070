/*
 * Opens the game in a desktop window the size of the stage's 960x540 world. The Lwjgl3Application
 * constructor runs the game loop and returns only once the window closes.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class SuperPlatformerDesktop {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Super Platformer");
        config.setWindowedMode(960, 540);
        new Lwjgl3Application(new SuperPlatformer(), config);
        // The countdown's and the map's timers would keep the program alive after the window.
        System.exit(0);
    }
}
