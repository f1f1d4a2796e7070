/*
 * Runs a boss-fight level. While Level loads the map, createOtherEntity places a Boss, and the
 * constructor then links that boss to the hero, a message listener and a health bar that floats
 * above it. Boss messages spawn pooled fireballs aimed at the hero. A fireball that leaves or hits
 * is removed and returned to its pool, and a hit also leaves a pooled explosion that frees itself
 * on message 1. Hero and fireball collisions hurt the hero, and once the boss dies, update counts
 * down three seconds before completing the level.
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

public class Level22 extends Level {

    /**
     * Throws reuse fireballs instead of allocating new ones. Instances come back here through
     * fireballListener.
     */
    private Pool<Fireball> poolFireball = new Pool<Fireball>(){
        @Override
        protected Fireball newObject (){
            return new Fireball();
        }
    };

    /**
     * Each explosion gets its listener once, at creation, so reused explosions keep it. On message
     * 1 the explosion leaves the level and returns to this pool.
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

            // ON_THROW asks for a fireball from the boss's current position; ON_DIE reports the
            // boss's death.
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

            // Both messages retire the fireball, and ON_HIT also leaves an explosion where it
            // was. The listener is removed before freeing, so a reused fireball never carries it
            // twice.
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

    public Level22() {
        super(22);


        // The boss field has no initializer, so a value set by createOtherEntity while super(22)
        // ran survives here. If no "boss" object was created, construction stops.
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
        tmxFile = "tiled/22.tmx";
    }

    /**
     * Only objects named "boss" are handled, and each must be a RectangleMapObject. The boss is
     * centred across the rectangle with its middle on the rectangle's y. For example, x 100, width
     * 64 and a boss 32 wide give x 100 + 16 = 116.
     */
    protected void createOtherEntity (MapObject obj){
        if (obj.getName() .equals("boss")) {
            Rectangle rect = ((RectangleMapObject) obj).getRectangle();
            boss = new Boss();
            boss.setPosition(rect.x+(rect.width-boss.getWidth())/2,rect.y-boss.getHeight()/2);
            addEntity(boss);
        }
    }

    private void throwFireball(Fireball fireball){
        addEntity(fireball);

        // atan2 gives the boss-to-hero direction in radians, and 180/3.14 turns that into degrees.
        // A hero straight to the left gives π, which comes out as about 180.05.
        float radians = (float)Math.atan2(hero.getY()-boss.getY(),hero.getX()-boss.getX());
        fireball.onThrowed();
        fireball.setASpeed(520);
        fireball.setVDeg(400,180*radians/3.14f);
        // The listener is added on every throw and taken off in fireballListener, so each live
        // fireball carries it once.
        fireball.addListener(fireballListener);
    }

    /**
     * Places the explosion at the fireball's coordinates, adds it and starts it. Its own pool
     * listener removes it later.
     */
    private void fireballExplode(Fireball fireball){
        FireballExp exp = poolFireballExps.obtain();
        exp.setPosition(fireball.getX(),fireball.getY());
        addEntity(exp);
        exp.start();
    }

    private void onBossDie(){
        // Sets the level state to 2 and arms the 3-second delay that update counts down.
        state = 2;
        completedDelay = 3;
        hero.justBeatBoss();

    }

    @Override
    protected void update(float delta) {

        // Zero means no countdown is running. After ON_DIE the value drops by delta each frame, so
        // 3 s at 60 fps is about 180 frames, and levelCompleted runs once, when the value first
        // reaches zero.
        if (completedDelay > 0){
            completedDelay -= delta;
            if (completedDelay <= 0){
                levelCompleted();
            }
        }

        // The bar follows the boss every frame, 20 units above its top.
        healthBar.setX(boss.getX());
        healthBar.setY(boss.getTop()+20);
        super.update(delta);
    }

    @Override
    protected void onCollide(Entity entA, Entity entB,float delta) {
        // The pair can arrive in either order, so both orders are checked. Any other pair goes to
        // Level's own handling.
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
