/*
 * Drives the main menu through Phone, which starts the MIDlet in MicroEmulator and sends key codes
 * to the canvas, then checks focus, screen state, record store contents and alert text. The
 * "memory" store starts each run empty, while the "file" store keeps what one run saves for the
 * next.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenuTest {

    @Test
    public void focusWrapsAroundTheItemsAndFirePicksOne() {
        // Focus starts on item 1; UP and KEY_NUM2 move up and wrap from 0 to 5, DOWN wraps back to
        // 0, and KEY_NUM5 fires item 2, the options screen.
        GolfCanvas game = Phone.menu("memory");
        assertEquals(1, game.menuIndex);
        Phone.press(game, Phone.UP);
        assertEquals(0, game.menuIndex);
        Phone.press(game, Canvas.KEY_NUM2);
        assertEquals(5, game.menuIndex);
        Phone.press(game, Phone.DOWN);
        assertEquals(0, game.menuIndex);
        Phone.press(game, Canvas.KEY_NUM8);
        Phone.press(game, Canvas.KEY_NUM8);
        Phone.press(game, Canvas.KEY_NUM5);
        assertEquals(6, game.screenState);
    }

    @Test
    public void exitSavesTheCourseAndEnds() throws Exception {
        GolfCanvas game = Phone.course1("file");
        // The right soft key leaves the course for the menu on item 0; UP wraps to item 5, whose
        // FIRE ends the MIDlet after writing record 1 of gameRMS.
        Phone.press(game, Phone.RIGHT_SOFT);
        Phone.press(game, Phone.UP);
        Phone.press(game, Phone.FIRE);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof GolfDrive);
        RecordStore store = RecordStore.openRecordStore("gameRMS", false);
        assertEquals("1#1#2#", new String(store.getRecord(1)));
    }

    @Test
    public void resumeAfterANewStartPlaysTheSavedCourse() {
        GolfCanvas first = Phone.course1("file");
        // The first run finishes course 1, moves to course 2, then exits through item 5 so course
        // 2 is saved.
        Phone.finish(first);
        Phone.press(first, Phone.LEFT_SOFT);
        Phone.press(first, Phone.RIGHT_SOFT);
        Phone.press(first, Phone.UP);
        Phone.press(first, Phone.FIRE);

        GolfCanvas game = Phone.menu("file");
        // The second run resumes from item 0 into level 2; play starts only after the left soft
        // key.
        Phone.press(game, Phone.UP);
        Phone.press(game, Phone.FIRE);
        assertEquals(5, game.screenState);
        assertEquals(0, game.gameState);
        assertEquals(2, game.levelNumber);
        Phone.press(game, Phone.LEFT_SOFT);
        assertEquals(2, game.gameState);
        assertEquals("42948283", Phone.row(game, 0));
        // compareTo on two-digit strings orders like numbers, so any clock from 01:34 to 01:59
        // ends the wait.
        Phone.waitFor(() -> "01".equals(game.minsstr) && "34".compareTo(game.secsstr) <= 0);
    }

    @Test
    public void resumeWithNothingSavedShowsTheAlert() {
        GolfCanvas game = Phone.menu("memory");
        Phone.press(game, Phone.UP);
        Phone.press(game, Phone.FIRE);
        assertEquals("No Previous Level to resume", Phone.alert(game));
        assertEquals(4, game.screenState);
    }

    @Test
    public void optionsTurnSoundOffAndOn() {
        GolfCanvas game = Phone.pick(2);
        assertEquals(6, game.screenState);
        Phone.press(game, Phone.LEFT_SOFT);
        assertFalse(game.soundOn);
        Phone.press(game, Phone.LEFT_SOFT);
        assertTrue(game.soundOn);
        Phone.press(game, Phone.RIGHT_SOFT);
        assertEquals(4, game.screenState);
    }

    @Test
    public void instructionsPageOnAndBack() {
        GolfCanvas game = Phone.pick(3);
        assertEquals(8, game.screenState);
        Phone.waitFor(() -> GolfCanvas.totalLines > 7);
        Phone.press(game, Canvas.KEY_NUM8);
        assertEquals(7, game.textStartLine);
        assertTrue(showTop(game));
        Phone.press(game, Canvas.KEY_NUM2);
        assertEquals(0, game.textStartLine);
        assertFalse(showTop(game));
        Phone.press(game, Phone.RIGHT_SOFT);
        assertEquals(4, game.screenState);
    }

    /**
     * Reads the private showTop flag by reflection, turning a lookup failure into a test failure.
     */
    private static boolean showTop(GolfCanvas game) {
        try {
            java.lang.reflect.Field field = GolfCanvas.class.getDeclaredField("showTop");
            field.setAccessible(true);
            return field.getBoolean(game);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aboutDrawsAndGoesBack() {
        GolfCanvas game = Phone.pick(4);
        assertEquals(7, game.screenState);
        // Gives the about screen time to draw before checking the MIDlet is still current.
        Phone.sleep(500);
        assertSame(game.midlet, MIDletBridge.getCurrentMIDlet());
        Phone.press(game, Phone.RIGHT_SOFT);
        assertEquals(4, game.screenState);
    }

    @Test
    public void menuMusicIsCreatedAndPlayGoesOn() {
        GolfCanvas game = Phone.menu("memory");
        Phone.waitFor(() -> game.bgMusicPlayer != null);
        Phone.press(game, Phone.FIRE);
        assertEquals(2, game.gameState);
    }
}
