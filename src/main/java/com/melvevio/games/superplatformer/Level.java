/*
 * Runs one level. While playing, each frame steers the hero from input, updates every entity
 * against the land rectangles, tests each pair for overlap and hands overlapping pairs to
 * onCollide, and then runs the fail checks. Collisions add bananas, diamonds and beaten enemies to
 * the score shown on the panel. The level ends through levelCompleted or levelFailed, which save
 * to Data and send a code to the owner, which changes the screen.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.melvevio.games.StageGame;
import com.melvevio.games.platformerLib.Entity;
import com.melvevio.games.superplatformer.enemies.Boss;

/**
 * A level, built from the Tiled map that init names: "land" rectangles, the "hero", bananas,
 * diamonds and the "exit"; any other object goes to createOtherEntity. All of it is built inside
 * the constructor, before a subclass's own fields are set.
 */
public abstract class Level extends StageGame {

    public static final int ON_COMPLETED = 1;
    public static final int ON_FAILED = 2;
    public static final int ON_QUIT = 3;

    protected final int id;
    protected Image levelBg;
    protected String tmxFile;
    protected Hero hero;
    /**
     * 1 playing, 2 won, 3 lost.
     */
    protected int state = 1;

    /**
     * A SnapshotArray, so collisions and messages can add or remove entities in the middle of the
     * update loop, which walks a snapshot.
     */
    private final SnapshotArray<Entity> entities = new SnapshotArray<>(Entity.class);
    private final Array<Rectangle> lands = new Array<>();
    private final Label panel;
    private int score, bananas, diamonds, enemies;

    public Level(int id) {
        this.id = id;
        // init must set levelBg and tmxFile here, because the next lines and the map load read
        // both.
        init();
        // The background covers the whole screen, keeping its aspect, and is added first so it is
        // drawn under everything else.
        fillScreen(levelBg, true, false);
        addChild(levelBg);

        // Made before the map is read, so the "hero" object can place it and createOtherEntity can
        // use it.
        hero = new Hero();
        TiledMap map = new TmxMapLoader().load(tmxFile);
        // Only the first layer is read, and every object in it is cast to a rectangle, so that
        // layer must hold only rectangle objects.
        for (MapObject object : map.getLayers().get(0).getObjects()) {
            Rectangle rect = ((RectangleMapObject) object).getRectangle();
            String name = object.getName();
            if (name.equals("land")) {
                lands.add(rect);
                Image land = new Image(SuperPlatformer.atlas.findRegion("land"));
                land.setBounds(rect.x, rect.y, rect.width, rect.height);
                addChild(land);
            }
            else if (name.equals("hero")) hero.setPosition(rect.x, rect.y);
            else if (Item.isItem(name)) {
                Item item = new Item(name);
                item.setPosition(rect.x, rect.y);
                addEntity(item);
            }
            else createOtherEntity(object);
        }
        map.dispose();
        // Added after the map's objects, so the hero is drawn above them.
        addEntity(hero);

        panel = new Label("", new Label.LabelStyle(SuperPlatformer.font1, Color.WHITE));
        // Top left corner, 24 below the top of the 540-high world.
        panel.setPosition(8, getHeight() - 24);
        addChild(panel);
        updatePanel();
    }

    /**
     * Sets levelBg and tmxFile.
     */
    protected abstract void init();

    /**
     * Builds a map object that the level itself doesn't know.
     */
    protected void createOtherEntity(MapObject object) {
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
        addChild(entity);
    }

    /**
     * Safe while the entities are being updated.
     */
    public void removeEntity(Entity entity) {
        entities.removeValue(entity, true);
        entity.remove();
    }

    @Override
    protected void update(float delta) {
        if (state == 1) control();

        // begin hands out a snapshot. Removals during these loops change only the live array, and
        // hasParent skips entities already removed this frame.
        Entity[] items = entities.begin();
        // count is taken once, so an entity added during this frame is first updated on the next
        // one.
        int count = entities.size;
        for (int i = 0; i < count; i++) {
            if (items[i].hasParent()) items[i].update(delta, lands);
        }
        for (int i = 0; i < count; i++) {
            // j starts past i, so each pair is tested only once.
            for (int j = i + 1; j < count; j++) {
                Entity a = items[i], b = items[j];
                if (a.hasParent() && b.hasParent() && a.overlaps(b)) onCollide(a, b, delta);
            }
        }
        entities.end();

        // Checked after the updates, so a fall or a last hit ends the level in the same frame;
        // state 1 keeps it from failing twice.
        if (state == 1 && (hero.getTop() < 0 || hero.getHealth() == 0)) levelFailed();
    }

    /**
     * Arrows or A/D walk, Up or Space jumps. A touch above the hero jumps, beside him walks.
     */
    private void control() {
        boolean left = Gdx.input.isKeyPressed(Input.Keys.LEFT) || Gdx.input.isKeyPressed(Input.Keys.A);
        boolean right = Gdx.input.isKeyPressed(Input.Keys.RIGHT) || Gdx.input.isKeyPressed(Input.Keys.D);
        boolean jump = Gdx.input.isKeyPressed(Input.Keys.UP) || Gdx.input.isKeyPressed(Input.Keys.SPACE);
        if (Gdx.input.isTouched()) {
            // Turns window pixels into world units through the viewport, so the comparisons with
            // the hero use the same units.
            Vector2 touch = screenToStageCoordinates(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
            // A touch above the hero's top wins over a sideways one; a touch level with the hero
            // and over him does nothing.
            if (touch.y > hero.getTop()) jump = true;
            else if (touch.x < hero.getX()) left = true;
            else if (touch.x > hero.getRight()) right = true;
        }
        // Both directions or neither means standing: left and right held together give 0.
        hero.walk(left == right ? 0 : left ? -1 : 1);
        if (jump) hero.jump();
    }

    /**
     * Called for each overlapping pair, in either order.
     */
    protected void onCollide(Entity entA, Entity entB, float delta) {
        // Only pairs that include the hero matter, and once the level has ended nothing more is
        // collected.
        Entity other = entA == hero ? entB : entB == hero ? entA : null;
        if (other == null || state != 1) return;

        if (other instanceof Item) {
            Item item = (Item) other;
            if (item.type.equals(Item.EXIT)) {
                // Returns before the removal below, so the exit stays on screen.
                levelCompleted();
                return;
            }
            // Removed at once, so that a later pair this frame can't collect it again.
            removeEntity(item);
            if (item.type.equals(Item.BANANA)) {
                bananas++;
                score += 10;
            }
            else {
                diamonds++;
                score += 50;
            }
        }
        else if (other instanceof Boss) {
            Boss boss = (Boss) other;
            // Falling onto its upper half stomps it; any other touch hurts the hero.
            if (hero.velocity.y < 0 && hero.getY() > boss.getY() + boss.getHeight() / 2) {
                boss.hit();
                // Bounces the hero up at half a jump, 360, which also keeps the same stomp from
                // counting on the next frame, since velocity.y is then above 0.
                hero.velocity.y = Hero.JUMP / 2;
                if (boss.isDead()) {
                    enemies++;
                    score += 100;
                }
            }
            else hero.attackedBy(boss);
        }
        // Runs for every hero pair, so health lost to the boss shows at once.
        updatePanel();
    }

    /**
     * Saves the level's score, the progress and the totals, and leaves the level.
     */
    protected void levelCompleted() {
        state = 2;
        // Saved before call, because the owner replaces this screen.
        SuperPlatformer.data.saveLevel(id, score, bananas, diamonds, enemies);
        call(ON_COMPLETED);
    }

    /**
     * Costs a life, starts the lives countdown when none runs, and leaves the level.
     */
    private void levelFailed() {
        state = 3;
        Data data = SuperPlatformer.data;
        // At 0 lives this stays 0, as addLife clamps.
        data.addLife(-1);
        // Starts a countdown only when none is running, so a second failure doesn't restart the
        // timer.
        if (data.getLives() < Data.MAX_LIVES && !data.isCountdownRunning()) {
            Util.initCountdown(SuperPlatformer.COUNTDOWN_SECONDS);
        }
        call(ON_FAILED);
    }

    protected void updatePanel() {
        panel.setText("Health " + hero.getHealth() + "   Bananas " + bananas + "   Diamonds " + diamonds
                + "   Score " + score);
    }

    @Override
    public boolean keyDown(int keycode) {
        // SuperPlatformer catches the back key, so it arrives here and quits the level instead of
        // closing the app.
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            call(ON_QUIT);
            SuperPlatformer.media.playSound("click");
            return true;
        }
        return super.keyDown(keycode);
    }
}
