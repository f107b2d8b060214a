/*
 * Plays courses on the headless MIDlet through Phone, checking cursor bounds, tile turns, the
 * ball's path to the goal, level changes, scoring, the time limit and pause. Several checks poll
 * with waitFor because the state they read changes after the key call returns.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlayTest {

    @Test
    public void startLaysCourseOne() {
        GolfCanvas game = Phone.course1("memory");
        assertEquals("94282382", Phone.row(game, 0));
        assertFalse(game.node[0][0].highlighted);
        assertEquals(0, game.cursorRow);
        assertEquals(0, game.cursorCol);
        Phone.waitFor(() -> game.minsstr != null);
        String clock = game.minsstr + ":" + game.secsstr;
        // A second may pass before this read, so 01:39 is accepted too.
        assertTrue(clock, clock.equals("01:40") || clock.equals("01:39"));
    }

    @Test
    public void cursorMovesAndStaysInsideTheGrid() {
        GolfCanvas game = Phone.course1("memory");
        // Held keys at (0,0) cannot leave the grid; keypad 6, 8, 4 and 2 move one tile right,
        // down, left and up.
        hold(game, Phone.LEFT);
        hold(game, Phone.UP);
        assertEquals(0, game.cursorRow);
        assertEquals(0, game.cursorCol);
        Phone.step(game, Canvas.KEY_NUM6);
        Phone.step(game, Canvas.KEY_NUM8);
        assertEquals(1, game.cursorRow);
        assertEquals(1, game.cursorCol);
        Phone.step(game, Canvas.KEY_NUM4);
        Phone.step(game, Canvas.KEY_NUM2);
        assertEquals(0, game.cursorRow);
        assertEquals(0, game.cursorCol);
        Phone.moveCursor(game, 4, 7);
        hold(game, Phone.RIGHT);
        hold(game, Phone.DOWN);
        assertEquals(4, game.cursorRow);
        assertEquals(7, game.cursorCol);
    }

    /**
     * Holds the key for 300 ms, unlike Phone.step, so it may try to move past several tiles.
     */
    private static void hold(GolfCanvas game, int key) {
        game.keyPressed(key);
        Phone.sleep(300);
        game.keyReleased(key);
    }

    @Test
    public void fireTurnsTilesCountsStrokesAndClearsThePath() {
        GolfCanvas game = Phone.course1("memory");
        // FIRE turns (0,0) from kind 9 to 8 and KEY_NUM5 turns like FIRE; corner kinds wrap from 4
        // to 1.
        Phone.press(game, Phone.FIRE);
        assertEquals(8, game.node[0][0].kind);
        assertTrue(game.node[0][0].selected);
        Phone.moveCursor(game, 1, 0);
        Phone.press(game, Phone.FIRE);
        assertEquals(4, game.node[1][0].kind);
        Phone.press(game, Canvas.KEY_NUM5);
        assertEquals(1, game.node[1][0].kind);
        Phone.waitFor(() -> game.node[1][0].selected);
        // Kind 8 opens up and down and kind 1 up and left, so (1,0) joined (0,0); turning (0,0)
        // back to 9 unselects both, and the four turns are four strokes.
        Phone.moveCursor(game, 0, 0);
        Phone.press(game, Phone.FIRE);
        assertEquals(9, game.node[0][0].kind);
        assertFalse(game.node[0][0].selected);
        assertFalse(game.node[1][0].selected);
        assertEquals(4, game.strokes);
    }

    @Test
    public void pathMakesTheBallRollToTheLevelUpScreen() {
        GolfCanvas game = Phone.course1("memory");
        Phone.solve(game);
        Phone.waitFor(() -> game.ballAnimating);
        // pathy ends at -1, so this counts the path tiles; the animator must pass all of them,
        // ending on the goal (4,7).
        int tiles = 0;
        while (game.pathy[tiles] != -1) {
            tiles++;
        }
        Phone.waitFor(() -> game.gameState == 4);
        assertEquals(tiles, game.ballAnimator.pathIndex);
        assertEquals(4, game.pathy[tiles - 1]);
        assertEquals(7, game.pathx[tiles - 1]);
        assertTrue(game.totalScore > 0);
    }

    @Test
    public void levelUpLeadsToTheNextCourseOrTheMenu() {
        GolfCanvas game = Phone.course1("memory");
        Phone.finish(game);
        int score = game.totalScore;
        // Course 2 starts with strokes reset and the total kept; after it, the right soft key
        // opens the menu on item 0.
        Phone.press(game, Phone.LEFT_SOFT);
        assertEquals(2, game.gameState);
        assertEquals(2, game.levelNumber);
        assertEquals("42948283", Phone.row(game, 0));
        assertEquals(0, game.strokes);
        assertEquals(score, game.totalScore);
        Phone.finish(game);
        Phone.press(game, Phone.RIGHT_SOFT);
        assertEquals(4, game.screenState);
        assertEquals(0, game.menuIndex);
    }

    @Test
    public void timeUpShowsTheScoreThenTheMenuWithoutResume() throws Exception {
        GolfCanvas game = Phone.course1("memory");
        java.lang.reflect.Field startTime = GolfCanvas.class.getDeclaredField("startTime");
        startTime.setAccessible(true);
        // startTime is static, hence the null target; 99.5 s elapsed leaves half a second of the
        // 01:40 clock.
        startTime.setLong(null, System.currentTimeMillis() - 99500);
        Phone.waitFor(() -> game.gameState == 3);
        Phone.press(game, Phone.RIGHT_SOFT);
        assertEquals(4, game.screenState);
        game.menuIndex = 1;
        // UP from item 1 lands on 5, so item 0 is skipped after time runs out.
        Phone.press(game, Phone.UP);
        assertEquals(5, game.menuIndex);
    }

    @Test
    public void finishingCourseFifteenWins() {
        GolfCanvas game = Phone.course1("memory");
        Phone.finish(game);
        // Level 14 makes the left soft key load course 15.
        game.levelNumber = 14;
        Phone.press(game, Phone.LEFT_SOFT);
        assertEquals("94142211", Phone.row(game, 0));
        int score = game.totalScore;
        Phone.solve(game);
        // The final state is gameState 5 with paused cleared; the course's levelScore is added
        // once to the total.
        Phone.waitFor(() -> game.gameState == 5 && !game.paused);
        assertEquals(score + game.levelScore, game.totalScore);
        assertTrue(game.levelScore > 0);
        Phone.press(game, Phone.RIGHT_SOFT);
        assertEquals(4, game.screenState);
        Phone.press(game, Phone.UP);
        assertEquals(5, game.menuIndex);
    }

    @Test
    public void pauseKeepsTheCourseAndGivesThePausedTimeBack() {
        GolfCanvas game = Phone.course1("memory");
        Phone.moveCursor(game, 0, 3);
        Phone.press(game, Phone.FIRE);
        Phone.waitFor(() -> game.minsstr != null);
        int before = seconds(game);
        // The right soft key pauses to the menu on item 0, and FIRE there resumes with the turned
        // tile at (0,3) kept.
        Phone.press(game, Phone.RIGHT_SOFT);
        assertEquals(4, game.screenState);
        assertEquals(0, game.menuIndex);
        Phone.sleep(3000);
        Phone.press(game, Phone.FIRE);
        assertEquals(5, game.screenState);
        Phone.sleep(300);
        assertEquals(1, game.levelNumber);
        assertEquals(9, game.node[0][3].kind);
        // The 3 s spent paused must not be taken off the clock; one second of slack covers a tick.
        assertTrue(seconds(game) >= before - 1);
    }

    private static int seconds(GolfCanvas game) {
        return Integer.parseInt(game.minsstr) * 60 + Integer.parseInt(game.secsstr);
    }
}
