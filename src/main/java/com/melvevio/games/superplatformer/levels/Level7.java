/*
 * Level 7 is a boss fight on the night backdrop. The map loader places a Boss through
 * createOtherEntity, and the constructor wires that boss to the hero, to bossListener and to a
 * health bar. Boss throw messages draw fireballs from a pool and aim them at the hero.
 * fireballListener returns fireballs to the pool when they go out or hit, adding a pooled
 * explosion on a hit. Fireball contact damages the hero, and the boss's death starts a
 * three-second delay in update that ends the level.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.melvevio.MessageListener;
import com.melvevio.games.platformerLib.Entity;
import com.melvevio.games.superplatformer.BossHealthBar;
import com.melvevio.games.superplatformer.Fireball;
import com.melvevio.games.superplatformer.FireballExp;
import com.melvevio.games.superplatformer.Level;
import com.melvevio.games.superplatformer.SuperPlatformer;
import com.melvevio.games.superplatformer.enemies.Boss;

public class Level7 extends Level {

    /**
     * Fireballs are recycled between throws. fireballListener frees each one once it is done.
     */
    private Pool<Fireball> poolFireball = new Pool<Fireball>(){
        @Override
        protected Fireball newObject (){
            return new Fireball();
        }
    };

    /**
     * The listener is attached only when an explosion is first built, so pooled explosions keep
     * it. Message 1 removes the explosion from the level and frees it.
     */
    private Pool<FireballExp> poolFireballExps = new Pool<FireballExp>(){
        @Override
        protected FireballExp newObject (){
            final FireballExp exp = new FireballExp();
            exp.addListener(new MessageListener(){
                @Override
                protected void receivedMessage(int message, Actor sender) {
                    if (message == 1){
                        removeEntity(exp);
                        poolFireballExps.free((FireballExp)sender);
                    }
                }
            });
            return exp;
        }
    };


    private MessageListener bossListener = new MessageListener(){
        @Override
        protected void receivedMessage(int message, Actor sender) {

            // ON_THROW spawns a fireball at the boss's position; ON_DIE ends the fight.
            if (message == Boss.ON_THROW){

                Fireball fireball = poolFireball.obtain();
                fireball.setY(boss.getY());
                fireball.setX(boss.getX());
                throwFireball(fireball);
            }
            else if (message == Boss.ON_DIE){
                onBossDie();
            }
        }
    };

    private MessageListener fireballListener = new MessageListener() {
        @Override
        protected void receivedMessage(int message, Actor sender) {

            // Both messages remove and free the fireball, with ON_HIT adding an explosion at
            // its last position. The listener is dropped first because each throw adds it again.
            if (message == Fireball.ON_OUT) {
                Fireball bullet = (Fireball) sender;
                removeEntity(bullet);
                bullet.removeListener(fireballListener);
                poolFireball.free(bullet);

            }
            else if (message == Fireball.ON_HIT){
                Fireball bullet = (Fireball) sender;
                removeEntity(bullet);
                bullet.removeListener(fireballListener);
                poolFireball.free(bullet);

                fireballExplode(bullet);
            }
        }
    };

    private Boss boss;
    private BossHealthBar healthBar;

    private float completedDelay;

    public Level7() {
        super(7);


        // boss must already hold the Boss made by createOtherEntity during super(7). It has no
        // field initializer to reset it, and a map without a "boss" object ends construction here.
        if (boss == null) throw new Error("Boss not defined yet");

        boss.setHero(hero);
        boss.addListener(bossListener);

        healthBar = new BossHealthBar();
        addChild(healthBar);

        boss.setHealthBar(healthBar);
    }

    @Override
    protected void init() {
        levelBg = new Image(SuperPlatformer.atlas.findRegion("level_bg_night"));
        tmxFile = "tiled/7.tmx";
    }

    protected void createOtherEntity (MapObject obj){
        if (obj.getName() .equals("boss")) {
            // The cast assumes the "boss" object is a rectangle. The boss's centre x matches the
            // rectangle's centre, and its vertical middle sits on rect.y. With rect.x 200, width
            // 40 and a boss 32 wide, x is 204.
            Rectangle rect = ((RectangleMapObject) obj).getRectangle();
            boss = new Boss();
            boss.setPosition(rect.x+(rect.width-boss.getWidth())/2,rect.y-boss.getHeight()/2);
            addEntity(boss);
        }
    }

    private void throwFireball(Fireball fireball){
        addEntity(fireball);

        // The angle from boss to hero is converted to degrees with 180/3.14. A hero directly above
        // gives π/2, which becomes about 90.03.
        float radians = (float)Math.atan2(hero.getY()-boss.getY(),hero.getX()-boss.getX());
        fireball.onThrowed();
        fireball.setASpeed(520);
        fireball.setVDeg(400,180*radians/3.14f);
        // The listener is re-added per throw because fireballListener removes it before freeing.
        fireball.addListener(fireballListener);
    }

    /**
     * The explosion is placed where the fireball was and started. The pool's listener takes it
     * back.
     */
    private void fireballExplode(Fireball fireball){
        FireballExp exp = poolFireballExps.obtain();
        exp.setPosition(fireball.getX(),fireball.getY());
        addEntity(exp);
        exp.start();
    }

    private void onBossDie(){
        // Marks state 2 and starts the 3-second countdown read by update.
        state = 2;
        completedDelay = 3;
        hero.justBeatBoss();

    }

    @Override
    protected void update(float delta) {

        // Only a positive delay counts down. Once it reaches zero or below, the level completes a
        // single time, and later frames skip this block.
        if (completedDelay > 0){
            completedDelay -= delta;
            if (completedDelay <= 0){
                levelCompleted();
            }
        }

        // The health bar is repositioned every frame so it tracks the moving boss, 20 units above
        // its top.
        healthBar.setX(boss.getX());
        healthBar.setY(boss.getTop()+20);
        super.update(delta);
    }

    @Override
    protected void onCollide(Entity entA, Entity entB,float delta) {
        // Either entity may be the hero, so both orders are tested. Other collisions fall through
        // to Level.
        if (entA == hero && entB instanceof Fireball){
            hero.attackedBy(entB);
            ((Fireball)entB).hitHero();
            SuperPlatformer.media.playSound("hit2");
            updatePanel();

        }
        else if (entB == hero && entA instanceof Fireball){
            hero.attackedBy(entA);
            ((Fireball)entA).hitHero();
            SuperPlatformer.media.playSound("hit2");
            updatePanel();
        }
        else super.onCollide(entA,entB,delta);
    }
}
