import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Starts GolfDrive in MicroEmulator as the phone does, and presses its keys. */
public final class Phone {
    /**
     * Negative key codes fed straight to keyPressed for the arrows, fire and the two soft keys.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** Starts the MIDlet and waits for the sound prompt. */
    static GolfCanvas start(String rms) {
        // The store kind passed as rms is "memory" or "file". A "file" store keeps its records
        // between two starts in one test. The system class loader lets the cast below see the
        // test's own GolfDrive class.
        Headless.main(new String[]{"--usesystemclassloader", "--rms", rms, "GolfDrive"});
        GolfCanvas game = ((GolfDrive) MIDletBridge.getCurrentMIDlet()).game;
        // State 9 is the sound prompt.
        waitFor(() -> game.screenState == 9);
        return game;
    }

    /** Starts the MIDlet and answers the prompts up to the main menu: sound on, English. */
    static GolfCanvas menu(String rms) {
        GolfCanvas game = start(rms);
        // Left soft key turns sound on; fire then takes the first language, English.
        press(game, LEFT_SOFT);
        press(game, FIRE);
        waitFor(() -> game.screenState == 4);
        return game;
    }

    /** From the main menu, picks the item with fire. */
    static GolfCanvas pick(int item) {
        GolfCanvas game = menu("memory");
        // Setting the index skips the key steps that would otherwise be needed.
        game.menuIndex = item;
        press(game, FIRE);
        return game;
    }

    /** Waits for the alert that the MIDlet's display shows and returns its text. */
    static String alert(GolfCanvas game) {
        // An alert replaces the canvas on the display, so it is read from the display, not from
        // game state.
        waitFor(() -> game.midlet.display.getCurrent() instanceof Alert);
        return ((Alert) game.midlet.display.getCurrent()).getString();
    }

    /** From the main menu, Start: course 1. */
    static GolfCanvas course1(String rms) {
        GolfCanvas game = menu(rms);
        press(game, FIRE);
        waitFor(() -> game.gameState == 2 && game.screenState == 5);
        return game;
    }

    /** Plays the course on screen until the level-up screen. */
    static void finish(GolfCanvas game) {
        solve(game);
        waitFor(() -> game.gameState == 4);
    }

    /** The tile kinds of one row, as the level data writes them. */
    static String row(GolfCanvas game, int row) {
        StringBuilder kinds = new StringBuilder();
        for (Node tile : game.node[row]) {
            kinds.append(tile.kind);
        }
        return kinds.toString();
    }

    /**
     * A press and an immediate release is one menu step. It may not move the grid cursor, which
     * moves only while a key is held; step is used for that.
     */
    static void press(GolfCanvas game, int key) {
        game.keyPressed(key);
        game.keyReleased(key);
    }

    static void waitFor(BooleanSupplier condition) {
        // Any wait longer than 30 seconds fails the test.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Holds an arrow key until the cursor has moved a tile. */
    static void step(GolfCanvas game, int key) {
        // If the key cannot move the cursor, for example at the grid edge, this waits until the
        // timeout fails the test.
        int row = game.cursorRow, col = game.cursorCol;
        game.keyPressed(key);
        waitFor(() -> game.cursorRow != row || game.cursorCol != col);
        game.keyReleased(key);
    }

    static void moveCursor(GolfCanvas game, int row, int col) {
        // Columns first, then rows; the target must lie inside the 5 by 8 grid.
        while (game.cursorRow != row || game.cursorCol != col) {
            if (game.cursorCol != col) {
                step(game, game.cursorCol < col ? RIGHT : LEFT);
            } else {
                step(game, game.cursorRow < row ? DOWN : UP);
            }
        }
    }

    // openings of each tile kind: 0 up, 1 right, 2 down, 3 left
    private static final int[][] OPEN = {null, {0, 3}, {0, 1}, {1, 2}, {3, 2}, null, null, null, {0, 2}, {3, 1}};

    /** Turns tiles with fire until a path joins (0,0), entered from above, to (4,7), left downward. */
    static void solve(GolfCanvas game) {
        List<int[]> path = new ArrayList<>();
        // The search enters (0,0) from above, so entry is 0.
        assertTrue("no path", find(game, 0, 0, 0, new boolean[5][8], path));
        for (int[] tile : path) {
            int kind = game.node[tile[0]][tile[1]].kind;
            // Each fire is taken to step a corner 1, 2, 3, 4, then back to 1, and to swap 8 and 9.
            // Turning a 3 into a 1 takes (1 - 3 + 4) % 4 = 2 presses; a 9 into an 8 takes 1.
            int turns = kind < 5 ? (tile[2] - kind + 4) % 4 : (tile[2] - kind + 2) % 2;
            // The cursor moves only to tiles that need turning, which keeps strokes and time low.
            if (turns > 0) {
                moveCursor(game, tile[0], tile[1]);
            }
            for (int i = 0; i < turns; i++) {
                press(game, FIRE);
            }
        }
    }

    /**
     * Depth-first search with backtracking. Each path entry is {row, col, kind}. A tile is used at
     * most once per path and is released on a dead end, so another route can pass through it.
     */
    private static boolean find(GolfCanvas game, int row, int col, int entry, boolean[][] seen, List<int[]> path) {
        if (row < 0 || row > 4 || col < 0 || col > 7 || seen[row][col]) {
            return false;
        }
        seen[row][col] = true;
        int first = game.node[row][col].kind < 5 ? 1 : 8;
        for (int kind = first; kind < first + (first == 1 ? 4 : 2); kind++) {
            // A kind fits only if one of its openings faces the entry; the ball leaves by the
            // other opening, or -1 if neither fits.
            int exit = OPEN[kind][0] == entry ? OPEN[kind][1] : OPEN[kind][1] == entry ? OPEN[kind][0] : -1;
            if (exit < 0) {
                continue;
            }
            path.add(new int[]{row, col, kind});
            // Only (4,7) left downward ends the search. Any other exit off the grid fails on the
            // next call's bounds check.
            if (row == 4 && col == 7 && exit == 2
                    || find(game, row + (exit == 2 ? 1 : exit == 0 ? -1 : 0), col + (exit == 1 ? 1 : exit == 3 ? -1 : 0), (exit + 2) % 4, seen, path)) {
                return true;
            }
            path.remove(path.size() - 1);
        }
        seen[row][col] = false;
        return false;
    }
}
