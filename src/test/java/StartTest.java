/*
 * Checks the prompts before the main menu: the sound prompt (screenState 9) and the language
 * screen (3).
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StartTest {

    @Test
    public void logoAndSplashLeadToTheSoundPrompt() {
        GolfCanvas game = Phone.start("memory");
        assertEquals(9, game.screenState);
    }

    @Test
    public void rightSoftKeyAtTheSoundPromptTurnsSoundOff() {
        GolfCanvas game = Phone.start("memory");
        // Answering no to sound still leads to the language screen.
        Phone.press(game, Phone.RIGHT_SOFT);
        assertFalse(game.soundOn);
        assertEquals(3, game.screenState);
    }

    @Test
    public void spanishIsPickedOnTheLanguageScreen() {
        GolfCanvas game = Phone.start("memory");
        Phone.press(game, Phone.LEFT_SOFT);
        assertEquals(3, game.screenState);
        Phone.press(game, Phone.DOWN);
        Phone.press(game, Phone.FIRE);
        assertEquals(1, game.language);
        assertEquals(4, game.screenState);
        // Item 0 with nothing saved shows the resume alert, now in Spanish.
        Phone.press(game, Phone.UP);
        Phone.press(game, Phone.FIRE);
        assertEquals("No hay partidas guardadas", Phone.alert(game));
    }
}
