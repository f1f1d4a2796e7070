/*
 * Plays named sounds through a cache: the first playSound of a name loads the file and keeps it,
 * and later calls play the kept Sound. The music starts looping as soon as Media is built. Muting
 * and unmuting change only its volume, so it keeps its place.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The game's sounds, loaded from sounds/NAME.wav on first use, and its background music.
 */
public class Media {

    private final ObjectMap<String, Sound> sounds = new ObjectMap<>();
    private final Music music;

    public Media() {
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.wav"));
        music.setLooping(true);
        music.play();
    }

    public void playSound(String name) {
        Sound sound = sounds.get(name);
        if (sound == null) {
            // A name with no file fails here, on its first use, not at startup.
            sound = Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".wav"));
            sounds.put(name, sound);
        }
        sound.play();
    }

    public void muteAllMusic() {
        music.setVolume(0);
    }

    public void unMuteAllMusic() {
        music.setVolume(1);
    }
}
