/*
 * Base class for headless game tests. Once per JVM it starts a HeadlessApplication with no update
 * loop and installs a mocked GL20; before each test it clears the saved preferences and builds a
 * fresh SuperPlatformer at 960×540. Its helpers drive scene2d directly: find walks the actor tree,
 * click fires a touch down and up at the actor hit, act steps a stage in 1/60 s frames,
 * runPostedRunnables does what the render loop would, and newTimerThreads counts Timer threads
 * left alive.
 */
package com.melvevio.games.superplatformer;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;

import java.nio.IntBuffer;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

/**
 * Starts the game headless on a GL that accepts every shader, with its saved state cleared.
 */
public abstract class GameTest {

    protected SuperPlatformer game;

    @BeforeClass
    public static void startHeadless() {
        // Gdx.app is static and outlives a test class, so this guard starts the application once
        // for all the classes run in one JVM.
        if (Gdx.app != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // No render loop: each test drives the game itself.
        config.updatesPerSecond = -1;
        // Preferences are written under this relative directory.
        config.preferencesDirectory = ".prefs/superplatformer-tests/";
        // The listener is empty because each test creates and drives its own SuperPlatformer.
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Shader compile and link status queries get 1 written at index 0 of their buffer, so
        // every shader is reported as built.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int parameter = invocation.getArgument(1);
                if (parameter == GL20.GL_COMPILE_STATUS || parameter == GL20.GL_LINK_STATUS) {
                    ((IntBuffer) invocation.getArgument(2)).put(0, 1);
                }
            }
            // Calls that return an int get 1, so calls that hand out handles, such as
            // glCreateShader, give a nonzero one. All other calls get Mockito's defaults: 0,
            // false, null or empty.
            return invocation.getMethod().getReturnType() == int.class ? 1 : RETURNS_DEFAULTS.answer(invocation);
        });
    }

    @Before
    public void startGame() {
        // Screens left by the last test are disposed.
        runPostedRunnables();
        // Clearing the store means progress, lives and scores from the last test never reach this
        // one.
        Gdx.app.getPreferences("superplatformer").clear();
        game = new SuperPlatformer();
        game.create();
        // This fixed size is what the tests' coordinates rely on, such as the click at (480, 55)
        // and the link at x 850.
        game.resize(960, 540);
    }

    /**
     * Touches the stage at (x, y) and lets go, as the input processor would.
     */
    protected static void click(Stage stage, float x, float y) {
        // The point must lie on a touchable actor; the hit actor, not the stage, gets both events.
        Actor target = stage.hit(x, y, true);
        // A ClickListener counts a click when the up comes over the same actor after a down.
        // Pointer and button stay at 0 in both events.
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(stage);
            event.setStageX(x);
            event.setStageY(y);
            target.fire(event);
        }
    }

    protected static void click(Actor actor) {
        // Uses the actor's centre, converted into stage coordinates.
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        click(actor.getStage(), centre.x, centre.y);
    }

    /**
     * Returns the first label whose whole text equals text, or fails the test.
     */
    protected static Label label(Stage stage, String text) {
        for (Label label : find(stage, Label.class)) {
            if (label.getText().toString().equals(text)) return label;
        }
        throw new AssertionError("no label " + text);
    }

    /**
     * Every actor of the type on the stage.
     */
    protected static <T extends Actor> Array<T> find(Stage stage, Class<T> type) {
        Array<T> found = new Array<>();
        collect(stage.getRoot(), type, found);
        return found;
    }

    /**
     * Depth-first with the parent before its children, so the order follows the child lists and
     * first() is the earliest such actor in that order.
     */
    private static <T extends Actor> void collect(Group group, Class<T> type, Array<T> found) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) found.add(type.cast(actor));
            if (actor instanceof Group) collect((Group) actor, type, found);
        }
    }

    /**
     * Runs what was posted to the render thread, as the render loop would.
     */
    protected static void runPostedRunnables() {
        ((HeadlessApplication) Gdx.app).executeRunnables();
    }

    /**
     * The timer threads started since the snapshot that are still alive, once the count has had up
     * to 3 s to fall to the expected one.
     */
    protected static int newTimerThreads(Set<Thread> before, int expected) throws InterruptedException {
        // Checks every 100 ms and returns as soon as the count is at most expected; otherwise it
        // returns whatever count it finds on the 31st check, about 3 s in, so the caller's assert
        // shows it. "Timer-" is the default name prefix of java.util.Timer threads.
        for (int wait = 0; ; wait++) {
            int count = 0;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("Timer-") && !before.contains(thread)) count++;
            }
            if (count <= expected || wait == 30) return count;
            Thread.sleep(100);
        }
    }

    protected static void act(Stage stage, float seconds) {
        // Steps fixed 1/60 s frames; for example, 0.5 s is about 30 frames, and float rounding of
        // the running time can add one.
        for (float time = 0; time < seconds; time += 1 / 60f) stage.act(1 / 60f);
    }
}
