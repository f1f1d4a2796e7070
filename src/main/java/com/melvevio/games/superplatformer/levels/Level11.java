/*
 * Runs a boss level whose map has an object named "boss". The boss reports through bossListener:
 * ON_THROW launches a pooled Fireball aimed at the hero, and ON_DIE starts a delay of 3 that ends
 * in levelCompleted. A fireball goes back to its pool when it leaves or hits, and a hit also
 * spawns a pooled explosion. Contacts between the hero and a fireball are handled here, and every
 * other collision goes to Level.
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

public class Level11 extends Level {

    private Boss boss;
    private BossHealthBar healthBar;

    public Level11() {
        super(11);

        // boss is assigned only in createOtherEntity, so this check needs that method to have run
        // for a "boss" object during super(11). Otherwise construction fails with an Error.
        if(boss == null) throw new Error("Boss not defined yet");

        boss.setHero(hero);
        boss.addListener(bossListener);

        healthBar = new BossHealthBar();
        addChild(healthBar);

        boss.setHealthBar(healthBar);

    }

    private Pool<Fireball> poolFireball = new Pool<Fireball>(){
        protected Fireball newObject() {
            return new Fireball();
        }
    };

    /**
     * Each explosion gets its self-releasing listener once, when the pool creates it, so a reused
     * explosion still has only one listener.
     */
    private Pool<FireballExp> poolFireballExps = new Pool<FireballExp>(){
        protected FireballExp newObject() {
            final FireballExp exp =  new FireballExp();
            exp.addListener(new MessageListener(){
                protected void receivedMessage(int message, Actor actor) {
                    // explosion animation finished
                    if(message == 1){
                        removeEntity(exp);
                        poolFireballExps.free( (FireballExp)actor );
                    }
                }
            });
            return exp;
        }
    };


    private MessageListener fireballListener = new MessageListener(){

        protected void receivedMessage(int message, Actor actor) {
            if(message == Fireball.ON_OUT){
                Fireball fireball = (Fireball)actor;
                removeEntity(fireball);
                // The listener is added again on every throw, so removing it here keeps a reused
                // fireball from holding duplicates.
                fireball.removeListener(fireballListener);
                poolFireball.free(fireball);

            }
            else if(message == Fireball.ON_HIT){
                Fireball fireball = (Fireball)actor;
                removeEntity(fireball);
                fireball.removeListener(fireballListener);
                poolFireball.free(fireball);
                fireballExplode(fireball);
            }
        }
    };

    private MessageListener bossListener = new MessageListener(){

        protected void receivedMessage(int message, Actor actor) {
            if(message == Boss.ON_THROW){

                Fireball fireball = poolFireball.obtain();
                fireball.setY(boss.getY());
                fireball.setX(boss.getX());
                throwFireball(fireball);
            }
            else if(message == Boss.ON_DIE){
                onBossDie();
            }
        }
    };

    private void throwFireball(Fireball fireball){

        addEntity(fireball);

        // Takes the angle from the boss to the hero in radians, and the line below turns it into
        // degrees using 3.14. A hero 200 units straight above gives atan2(200, 0) ≈ 1.5708, about
        // 90.05 degrees.
        float radians = (float)Math.atan2(hero.getY() - boss.getY(), hero.getX() - boss.getX());

        fireball.onThrowed();
        fireball.setASpeed(520);

        fireball.setVDeg(400, 180*radians/3.14f );

        fireball.addListener(fireballListener);
    }

    private void fireballExplode(Fireball fireball){

        FireballExp exp =  poolFireballExps.obtain();
        exp.setPosition(fireball.getX(),fireball.getY());
        addEntity(exp);
        exp.start();
    }

    protected void init(){

        levelBg = new Image(SuperPlatformer.atlas.findRegion("level_bg_night"));
        tmxFile = "tiled/11.tmx";

    }

    protected void createOtherEntity(MapObject object) {

        if(object.getName().equals("boss")){
            Rectangle rect = ((RectangleMapObject)object).getRectangle();
            boss = new Boss();
            // Centres the boss across the rectangle's width and puts its vertical centre on the
            // rectangle's y. For example, x 100, width 80 and a boss 40 wide give x = 120.
            boss.setPosition( rect.x + (rect.width - boss.getWidth())/2 ,rect.y - boss.getHeight()/2 );
            addEntity(boss);
        }
    }


    private float completedDelay;

    private void onBossDie() {
        state = 2;
        completedDelay =3 ;
        hero.justBeatBoss();
    }

    protected void update(float delta){

        // Counts down by delta after the boss dies. With deltas of 0.5, the sixth update brings 3
        // to 0 and calls levelCompleted, only once, because the value is then no longer above 0.
        if(completedDelay > 0 ){
            completedDelay -= delta;
            if(completedDelay <= 0){
                levelCompleted();
            }
        }

        // Keeps the health bar 20 units above the boss on every update.
        healthBar.setX(boss.getX());
        healthBar.setY(boss.getTop() + 20);
        super.update(delta);
    }

    @Override
    protected void onCollide(Entity entA, Entity entB, float delta) {

        // A fireball can arrive as either entity, so both orders are checked. Each hit damages the
        // hero, notifies the fireball, plays a sound and refreshes the panel.
        if(entA == hero && entB instanceof Fireball){
            hero.attackedBy(entB);
            ((Fireball)entB).hitHero();
            SuperPlatformer.media.playSound("hit2");
            updatePanel();
        }
        else if(entB == hero && entA instanceof Fireball){
            hero.attackedBy(entA);
            ((Fireball)entA).hitHero();
            SuperPlatformer.media.playSound("hit2");
            updatePanel();
        }
        else super.onCollide(entA, entB, delta);

    }

}
