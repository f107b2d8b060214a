import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest {

    @Test
    public void logoAndSplashLeadToTheSoundPrompt() {
        GolfCanvas game = Phone.start("memory");
        assertEquals(9, game.screenState);
    }
}
