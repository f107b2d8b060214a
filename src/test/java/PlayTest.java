import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlayTest {

    @Test
    public void pathMakesTheBallRollToTheLevelUpScreen() {
        GolfCanvas game = Phone.course1();
        Phone.solve(game);
        Phone.waitFor(() -> game.ballAnimating);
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
}
