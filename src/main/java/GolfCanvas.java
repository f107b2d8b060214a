/*
 * Runs a tile-rotation golf puzzle on a 128×160 full-screen canvas. A background thread repaints
 * every 100 ms, and each paint both draws the current screen and advances that screen's logic, so
 * frame counters, path growth, the stick swing, the ball roll and the countdown all move at
 * repaint pace. screenState picks the screen, and on the game screen gameState picks level intro,
 * play, time up, level complete or final win; key handlers only change these states or set
 * direction flags that paint reads later. During play the player rotates tiles on a 5×8 grid while
 * a chain of connected tiles grows from the top-left tile; once it reaches the bottom-right tile
 * the ball rolls and the level is scored. Level, sound setting and game state are kept in a single
 * record-store record, and each sound comes from a lazily built media player.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * Runnable so the canvas can drive its own repaint loop on gameThread.
 */
public final class GolfCanvas extends GameCanvas implements Runnable {

    /**
     * Opened and closed inside each save read or write and set back to null afterwards, so it is
     * null between those calls.
     */
    public RecordStore recordStore = null;
    /**
     * When true the menu shows the Resume row and lets menuIndex reach 0; the time-up and
     * final-win exits set it false.
     */
    public boolean inGame = true;
    /**
     * While true keyPressed ignores every key; set for the whole ball shot and when the app is
     * hidden, cleared by showNotify and when the level is scored.
     */
    public boolean paused = false;
    /**
     * Set once the goal tile connects; it freezes the game clock and hides the cursor until
     * loadLevel clears it.
     */
    public boolean ballRolling = false;
    public boolean ballHidden = false;
    public boolean shotInProgress = false;
    public GolfDrive midlet;
    public Thread gameThread;
    public Font font;
    public String[] menuItems;
    public String[] englishTexts;
    public String[] spanishTexts;
    /**
     * Screen selector shared by paint and keyPressed: 0 logo, 1 splash, 2 powered-by text, 3
     * language, 4 menu, 5 game, 6 options, 7 about, 8 instructions, 9 sound prompt.
     */
    public short screenState;
    /**
     * Sub-state of screen 5: 0 level intro, 2 playing, 3 time up, 4 level complete, 5 all levels
     * won; it is also written into the save record.
     */
    public int gameState;
    public boolean soundOn;
    /**
     * 0 Resume through 5 Exit, matching menuItems order and the label rows of the menu strip
     * image.
     */
    public int menuIndex;
    /**
     * -1 means no level has been loaded this session, which makes Resume try the save record
     * first.
     */
    public int levelNumber;
    /**
     * Counts stick-animation frames during a shot; loadLevel resets it to 1.
     */
    public int shotFrame;
    public int score;
    /**
     * Top-left of the ball image in screen pixels; the shot moves ballX left.
     */
    public int ballX;
    public int ballY;
    public boolean levelStarted;
    public short language;
    public int strokes;
    public static Image logoImage;
    public static Image mainMenuBgImage;
    public static Image splashImage;
    public static Image stateBgImage;
    public static Image optionsImage;
    public static Image soundTextImage;
    public static Image onOffImage;
    public static Image aboutTextImage;
    public static Image helpTextImage;
    public static Image gameBgImage;
    public static Image ballImage;
    public static Image bridgeImage;
    public static Image stickImage;
    public static Image arrowImage;
    public Image menuFocusImage;
    public static Image menuBgImage;
    public static Image buttons;
    public static Image timeImage;
    public static Image resultBgImage;
    public static Image winImage;
    public static Image scoreImage;
    public static Image levelUpImage;
    public static Image scrollCursorImage;
    public static Image yesNoImage;
    public static Image cursorImage;
    /**
     * Direction flags set by handleGameKey and cleared by any key or pointer release; drawCursor
     * moves one cell per frame while one is set.
     */
    public boolean keyUp;
    public boolean keyDown;
    public boolean keyRight;
    public boolean keyLeft;
    /**
     * Countdown state is static, so it is shared by every instance of this class; loadLevel resets
     * these values at each level start.
     */
    private static long startTime = 0L;
    private static long pauseStart = 0L;
    private static long nowTime = 0L;
    private static long resumeTime = 0L;
    private static long pausedTotal = 0L;
    private static long elapsed = 0L;
    /**
     * The countdown in whole seconds; it also feeds the time bonus when a level is completed.
     */
    private static int secondsLeft = 0;
    private static int secondsOffset = 0;
    /**
     * Level length in milliseconds, set by loadLevel from the level number.
     */
    private static int timeLimit = 0;
    /**
     * Set when play is left for the menu or the app is hidden; the next game frame adds the time
     * since pauseStart to pausedTotal and clears it.
     */
    private boolean timerPaused;
    public int arrowFrame;
    /**
     * Tile grid of rowCount by colCount, indexed [row][column]; row 0 column 0 is the path start
     * and row 4 column 7 the goal.
     */
    public Node[][] node;
    public NodeRenderer ballAnimator;
    public boolean ballAnimating;
    /**
     * While ballAnimating, a true value makes drawGame score the level; loadLevel clears it.
     */
    public boolean pathFound;
    public int splashDelay;
    /**
     * Used only as a frame counter for the logo screen, stepping by 10 per frame; the logo itself
     * is always drawn centered.
     */
    public int logoX;
    public Image soundMenuBgImage;
    public Image enableSoundImage;
    /**
     * Asks drawMenu to restart background music on its next frame when sound is on.
     */
    public boolean musicPending;
    /**
     * Write position into nodekinds while loadLevel parses leveldata.
     */
    public int levelCol;
    public int levelRow;
    /**
     * Tile under the cursor, kept within 0..colCount-1 and 0..rowCount-1 by drawCursor.
     */
    public int cursorCol;
    public int cursorRow;
    /**
     * Pixel position of tile (0,0); each tile takes slotSize plus a 1 px gap, so column j starts
     * at x = 8 + 14·j and row i at y = 31 + 14·i.
     */
    public int startslotx;
    public int startsloty;
    public int slotSize;
    /**
     * The shot's slide ends once ballX drops below this value.
     */
    public int ballEndX;
    public int rowCount;
    public int colCount;
    /**
     * Accumulates across levels; only resetGame sets it back to zero.
     */
    public int totalScore;
    public int levelScore;
    public int timeBonus;
    public int tileBonus;
    public int mins;
    public int secs;
    public String minsstr;
    public String secsstr;
    /**
     * Tile kind per [row][column]. From drawGame's neighbour checks, kinds 1–4 are corners (1
     * up-left, 2 up-right, 3 right-down, 4 left-down), 8 is a vertical straight and 9 a horizontal
     * straight; the fire key rotates 1→2→3→4→1 and swaps 8 and 9.
     */
    public int[][] nodekinds;
    /**
     * Column and row of each tile on the finished path, in travel order, filled by computePath; 40
     * entries cover every cell of the 5×8 grid and -1 marks unused slots.
     */
    public int[] pathx;
    public int[] pathy;
    /**
     * Layout text for the current level: each digit is a tile kind, read left to right, and '#'
     * ends a row.
     */
    public String leveldata;
    /**
     * Set on the final win screen, after which Resume refuses to continue.
     */
    public boolean levelEnds;
    /**
     * Each sound has a stream and player pair; stopSound nulls the stream so the next playSound
     * builds a fresh player.
     */
    public InputStream bgMusicStream;
    public Player bgMusicPlayer;
    public InputStream rotateStream;
    public Player rotatePlayer;
    public InputStream loseStream;
    public Player losePlayer;
    public InputStream completeStream;
    public Player completePlayer;
    public InputStream lineStream;
    public Player linePlayer;
    public InputStream winStream;
    public Player winPlayer;
    public InputStream hitStream;
    public Player hitPlayer;
    public int scrollY;
    public int scrollLimit;
    /**
     * Size of one label row of the menu strip, computed when the strip is first loaded.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Menu layout: labels start at x 35, item k sits at posY + 13·k.
     */
    public int posX;
    public int posY;
    public int spacing;
    /**
     * Soft-key strip geometry: rows 10 px high and 88 px wide, drawn with their top 10 px above
     * the bottom edge.
     */
    public int subPositionY;
    public int subImageWidth;
    public int subImageHeight;
    public int subPositionX;
    /**
     * Bitmap font: glyph i of charSet is charWidths[i] px wide and starts at charXAct[i] in
     * fontImage, all glyphs sharing one row of height charHeight.
     */
    private int charHeight;
    private char[] charSet;
    private byte[] charWidths;
    private int[] charXAct;
    public Image fontImage;
    /**
     * Paged text window: the paged modes of drawWrappedText draw only lines whose number lies
     * strictly between textStartLine and textEndLine, and paging moves both by linesPerPage.
     */
    public int textStartLine;
    public int textEndLine;
    public int lineCounter;
    public int linesPerPage;
    public int scrollOffset;
    /**
     * Static high-water mark of wrapped line numbers reached since the last resetTextScroll;
     * instructions paging compares against it.
     */
    public static int totalLines;
    /**
     * Whether the down and up scroll arrows are drawn on the instructions screen.
     */
    private boolean showDown;
    private boolean showTop;

    /**
     * Sets every default, loads the font and tile images, builds the default grid and only then
     * starts the repaint thread, so the first paint sees a fully built canvas.
     */
    public GolfCanvas(GolfDrive midlet) {
        // Passing false keeps key events flowing to keyPressed and keyReleased instead of
        // suppressing them for getKeyStates.
        super(false);

        new LetterTable();
        menuItems = new String[]{
            "Resume", "Start", "Options", "Instructions", "About", "Exit"
        };
        String[] spanishMenuItems = new String[]{
            "Retomar", "Comenzar", "Opciones", "Instrucciones", "Acerca de", "Salir"
        };
        // englishTexts and spanishTexts are parallel: the same index means the same text, chosen
        // by language (0 English, 1 Spanish); index 9 is the course label on the level screen.
        englishTexts = new String[]{
            "Play Sound", "ON", "OFF", "Select", "Menu", "Back", "Change", "Start", "Next", "Course ", "Time: ", "Game Over"
        };

        spanishTexts = new String[]{
            "Reproducir sonido", "Encendido", "Apagado", "Seleccionar", "Men\u00fa", "Atr\u00e1s", "Cambiar", "Comenzar", "Siguiente", "Curso ", "Tiempo: ", "Juego Terminado"
        };
        screenState = 0;
        gameState = 0;
        soundOn = true;
        menuIndex = 1;
        levelNumber = -1;
        shotFrame = 1;
        score = 0;
        ballX = 80;
        ballY = 25;
        levelStarted = false;
        language = 0;
        strokes = 0;
        keyUp = false;
        keyDown = false;
        keyRight = false;
        keyLeft = false;

        timerPaused = false;

        arrowFrame = 0;
        ballAnimating = false;
        pathFound = false;
        musicPending = true;
        startslotx = 8;
        startsloty = 31;
        slotSize = 13;
        ballEndX = 15;
        rowCount = 5;
        colCount = 8;
        totalScore = 0;
        levelScore = 0;
        timeBonus = 0;
        tileBonus = 0;
        mins = 0;
        secs = 0;

        // Default layout used before any level is loaded; loadLevel later overwrites these rows in
        // place.
        nodekinds = new int[][]{
            {2, 3, 3, 3, 3, 3, 2, 2},
            {8, 3, 9, 2, 8, 4, 8, 3},
            {4, 1, 8, 4, 9, 9, 2, 2},
            {3, 2, 3, 8, 4, 2, 4, 3},
            {3, 2, 3, 8, 4, 2, 4, 3}
        };
        pathx = new int[40];
        pathy = new int[40];
        leveldata = "";
        levelEnds = false;

        scrollY = 0;
        itemWidth = 0;
        itemHeight = 0;
        posX = 35;
        posY = 0;
        spacing = 13;
        subPositionY = 10;
        subImageWidth = 88;
        subImageHeight = 10;
        subPositionX = 0;
        fontImage = null;
        textStartLine = 0;
        textEndLine = 0;
        scrollOffset = 0;
        showDown = false;
        showTop = false;
        // Full-screen mode makes the canvas match the fixed 128×160 area every drawing routine
        // assumes.
        setFullScreenMode(true);

        this.midlet = midlet;
        node = new Node[rowCount][colCount];
        ballAnimator = new NodeRenderer(this);
        screenState = 0;

        // loadFont tries to create f.png itself; the second attempt here covers a loadFont failure
        // before that point.
        try {
            loadFont("/f.bin");
            if (fontImage == null) {
                fontImage = Image.createImage("/f.png");
            }
        } catch (Exception e) {
            System.out.println("Err in reading " + e.toString());
        }

        // Node images are loaded before any Node is built, since each tile draws with them.
        Node.loadImages();

        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {
                // Example: tile [1][2] is placed at x = 8 + 14·2 = 36, y = 31 + 14·1 = 45.
                node[i][j] = new Node(this, startslotx + (slotSize + 1) * j, startsloty + (slotSize + 1) * i, nodekinds[i][j]);

            }
        }

        // The top-left tile is the fixed start of every path, so it begins highlighted and
        // selected.
        node[0][0].highlighted = true;
        node[0][0].selected = true;
        gameThread = new Thread(this);
        gameThread.start();
    }


    /**
     * When the app is hidden mid-play, switches to the menu with Resume highlighted and opens a
     * pause interval so hidden time is not charged to the clock; on any other state only the
     * playing sound is stopped.
     */
    public final void hideNotify() {
        stopSound(6);
        try {
            if (gameState == 2) {
                paused = true;
                screenState = 4;
                inGame = true;
                menuIndex = 0;

                loadStateImages();
                if (soundOn) {
                    stopSound(6);
                    musicPending = true;
                }
                // pauseStart and timerPaused are consumed by the timer block of drawGame on the
                // next game frame.
                pauseStart = System.currentTimeMillis();
                timerPaused = true;

            }
        } catch (Exception e) {
            System.out.println("Exception in hidenotify>>" + e);
            screenState = 4;
        }
        repaint();
    }

    /**
     * Re-enables key input; the screen stays on whatever hideNotify chose.
     */
    public final void showNotify() {
        paused = false;
    }

    private static void log(String str) {
        System.out.println(str);
    }

    /**
     * Repaints roughly every 100 ms forever; paint is the only game tick, so frame counts
     * translate to time at about 100 ms each (15 splash frames ≈ 1.5 s). An exception from repaint
     * is ignored, while an interruption of sleep ends the loop.
     */
    public final void run() {
        try {
            while (true) {
                try {
                    repaint();
                } catch (Exception exception) {
                }
                Thread.sleep(100L);
            }
        } catch (Exception exception) {
            log("Error in Run method : " + exception.toString());
            return;
        }
    }


    /**
     * Loads the background images the current screenState and gameState will draw, and the
     * soft-key strip for the chosen language. Each field is loaded only while null, so an image is
     * created once and reused until something nulls it; callers change screenState first and then
     * call this so the next paint has its images.
     */
    private void loadStateImages() {

        switch (screenState) {

            case 3:
                if (stateBgImage == null) {
                    stateBgImage = loadImage("/menu_bg.png");
                }
                break;
            case 4:
                if (mainMenuBgImage == null) {
                    mainMenuBgImage = loadImage("/menu_bg.png");
                }
                break;
            case 5:
                switch (gameState) {
                    case 0:
                        if (mainMenuBgImage == null) {
                            mainMenuBgImage = loadImage("/menu_bg.png");
                        }
                        break;
                    case 2:
                        try {
                            if (stateBgImage == null) {
                                stateBgImage = loadImage("/gamebg.png");
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 3:
                        if (resultBgImage == null) {
                            resultBgImage = loadImage("/menu_bg.png");
                        }
                        break;
                    case 4:
                        if (resultBgImage == null) {
                            resultBgImage = loadImage("/menu_bg.png");
                        }
                        break;
                }
                break;
            case 6:
                if (stateBgImage == null) {
                    stateBgImage = loadImage("/menu_bg.png");
                }
                break;
            case 7:
                if (stateBgImage == null) {
                    stateBgImage = loadImage("/menu_bg.png");
                }
                break;
            case 8:
                if (stateBgImage == null) {
                    stateBgImage = loadImage("/menu_bg.png");
                }
                break;
        }
        // The strip depends on language, so handleLanguageKey nulls buttons before calling this to
        // force the other file to load.
        if (buttons == null) {
            if (language == 0) {
                buttons = loadImage("/buttons.png");
            } else if (language == 1) {
                buttons = loadImage("/buttons1.png");
            }
        }
    }

    /**
     * Logs and returns null on any failure; drawing code that uses the result relies on it being
     * non-null.
     */
    private static Image loadImage(String name) {
        try {
            return Image.createImage(name);
        } catch (Exception exception) {
            log("Error in Create Image" + name + " " + exception.toString());
            return null;
        }
    }

    /**
     * Paints the whole 128×160 screen white before each frame.
     */
    private static void clearScreen(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0,0, 128, 160);
    }

    /**
     * Shows a two-second warning; after the timeout the display returns to the screen that was
     * current before it.
     */
    private void showAlert(String title, String message) {
        Alert alert = new Alert(title);
        alert.setString(message);
        alert.setTimeout(2000);
        alert.setType(AlertType.WARNING);
        midlet.display.setCurrent(alert);
    }

    /**
     * Clears the screen and draws the current screen; the small plain font is set again each frame
     * because several screens switch to bold or large fonts.
     */
    public final void paint(Graphics g) {
        clearScreen(g);
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(font);

        switch (screenState) {
            case 0:
                drawLogo(g);
                break;

            case 1:
                drawSplash(g);
                break;

            case 2:
                drawPoweredBy(g);
                break;

            case 3:
                drawLanguageMenu(g);
                break;

            case 4:
                drawMenu(g);
                break;

            case 5:
                drawGameState(g);
                break;

            case 6:
                drawOptions(g);
                break;

            case 7:

             // About screen: the loop steps py by 11 per iteration and places each text row at py
             // plus a small offset, so rows land at y 38, 48, 61, 72 and 83; iterations 6–8 only
             // advance py. Any exception here closes the app.
             try {
                 if(menuBgImage==null) {
                 menuBgImage=loadImage("/menu_bg.png");
                    }
              g.drawImage(menuBgImage, 0, 0, 0);
                    if (aboutTextImage == null) {
                        aboutTextImage = loadImage("/about.png");
                    }
                    g.drawImage(aboutTextImage, 64 - (aboutTextImage.getWidth()) / 2, 1, Graphics.TOP | Graphics.LEFT);

            int pxh = 0;
            int py = 34;

            for (int textLine = 1; textLine <= 8; textLine++) {
                 switch (textLine) {
                        case 1:
      drawWrappedText("GolfDrive", g, 2, 43, py + 4);
                             break;
                        case 2:
    drawWrappedText("Version: 1.0.0", g, 2, 40, py + 3);
                            break;
                        case 3:
    drawWrappedText("Developed by:", g, 2, 35, py + 5);
                            break;
                        case 4:
    drawWrappedText("Example-", g, 2, 35, py + 5);
                            break;
                        case 5:
   drawWrappedText("-soft", g, 2, 35, py + 5);
                            break;

                 }

                        py = py + 11;
                    }

                    // Soft key 13 is the right-side back key, handled by handleAboutKey.
                    drawSoftKey(13, g);
                } catch (Exception e) {
                    midlet.exitApp();
                    e.printStackTrace();
                }

                break;

            case 8: //Instructions start
                try {

                    if (scrollCursorImage == null) {
                        scrollCursorImage = loadImage("/scrollcursor.png");
                    }
                    if (menuBgImage == null) {
                        menuBgImage = loadImage("/menu_bg.png");
                    }
                    g.drawImage(menuBgImage, 0, 0, 0);

                    if (helpTextImage == null) {
                        helpTextImage = loadImage("/instructions.png");
                    }
                    g.drawImage(helpTextImage, 64 - (helpTextImage.getWidth()) / 2, 2, Graphics.TOP | Graphics.LEFT);

                    // The down arrow appears while the wrapped text reaches at least textEndLine
                    // lines, meaning text remains below the current page.
                    if (totalLines >= textEndLine) {
                        showDown = true;
                    }

                    // Left-aligned from x 28, y 40 with 17 characters per line on this screen;
                    // only the current page is drawn, but every line still counts toward
                    // totalLines.
                    drawWrappedText(" Golf Drive is a puzzle game, where player has to set path for potted golf ball. Player has to arrange the tiles in such a way that the ball when potted reaches the destination. The tiles define the path, the ball needs to travel. Player has to form the path in given time in order to qualify for next level."
                            + "Move the pointer with the help of numkey4/Tap middle left side and numkey6/Tap middle right side,numkey2/Tap middle up side,numkey8/Tap middle down side Player can rotate the tile by KeyPress 5.   ",

                            g, 1, 28, 40);

                    if (showDown == true) {
                        // Each arrow is a 10×5 crop of the scroll cursor image: x 11 holds the
                        // down arrow, x 1 the up arrow.
                        this.drawImageClipped(g, 59, 145, scrollCursorImage, 11, 2, 10, 5);
                    }
                    if (showTop == true) {
                           this.drawImageClipped(g, 59, 139, scrollCursorImage, 1, 2, 10, 5);
                    }

                    drawSoftKey(13, g);
                    } catch (Exception e) {
                        midlet.exitApp();
                e.printStackTrace();


            }

                break;
               case 9:
                drawSoundPrompt(g);
                 break;
            default:


        }
    }

    /**
     * Clears every direction flag, stopping cursor movement just as keyReleased does.
     */
    public final void pointerReleased(int x, int y) {
        keyUp = false;
        keyDown = false;
        keyRight = false;
        keyLeft = false;
    }

    /**
     * Shows the centered logo on a black screen with a blue box behind it, advancing logoX by 10
     * per frame until it passes the centered x plus twice the logo width. Example: a 40 px logo
     * gives 44 + 80 = 124, reached after 13 frames (about 1.3 s); then the splash screen takes
     * over and the logo image is released.
     */
    private void drawLogo(Graphics g) {
        if (logoImage == null) {
            logoImage = loadImage("/companyLogo.png");
        }

        g.setColor(0x000000);
        g.fillRect(0, 0, 128, 160);

        g.setColor(0x0265A9);
        g.fillRect((128 - logoImage.getWidth()) / 2, (160 - logoImage.getHeight()) / 2, logoImage.getWidth(), logoImage.getHeight());
        if (logoX < ((128 - logoImage.getWidth()) / 2) + 2 * logoImage.getWidth()) {
            logoX = logoX + 10;
        }
        g.drawImage(logoImage, (128 - logoImage.getWidth()) / 2, (160 - logoImage.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);

        if (logoX >= ((128 - logoImage.getWidth()) / 2) + 2 * logoImage.getWidth()) {
            splashDelay = 0;
            screenState = 1;
            logoImage = null;
        }
    }

    /**
     * Shows the splash for 15 frames, then prepares the menu background for the sound prompt and
     * releases the splash image.
     */
    private void drawSplash(Graphics g) {
        if (splashImage == null) {
            splashImage = loadImage("/splash.png");
        }
        g.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        splashDelay++;


        if (splashDelay >= 15) {
            splashDelay = 0;
            soundMenuBgImage =loadImage("/menu_bg.png");
            screenState = 9;
            loadStateImages();
            splashImage = null;
        }
    }

    /**
     * The yes/no image holds two labels stacked vertically; its top half is drawn at the
     * bottom-left (left soft key) and its bottom half at the bottom-right (right soft key), both
     * bottom-aligned at y = 160 - h/2.
     */
    private void drawSoundPrompt(Graphics g) {
        if (enableSoundImage == null) {
            enableSoundImage = loadImage("/enablesound.png");
        }

        g.drawImage(soundMenuBgImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        g.setFont(font);
        g.setColor(255, 255, 255); // white

        g.drawImage(enableSoundImage, 64 - (enableSoundImage.getWidth()) / 2, 80 - (enableSoundImage.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);

        if (yesNoImage == null) {
            yesNoImage = loadImage("/yesno.png");
        }

        this.drawImageClipped(g, 0, 160 - (yesNoImage.getHeight()) / 2, yesNoImage, 0, 0, yesNoImage.getWidth(), (yesNoImage.getHeight()) / 2);

        this.drawImageClipped(g, 128 - yesNoImage.getWidth(), 160 - (yesNoImage.getHeight()) / 2, yesNoImage, 0, (yesNoImage.getHeight()) / 2, yesNoImage.getWidth(), (yesNoImage.getHeight()) / 2);
    }

    /**
     * -6 and -7 are the left and right soft-key codes used throughout this class; either answer
     * sets soundOn and moves on to the language menu.
     */
    private void handleSoundPrompt(int keyCode) {
        switch (keyCode) {
            case -6: // left soft key
                soundOn = true;
                screenState = 3;
                loadStateImages();
                break;
            case -7: // right soft key
                soundOn = false;
                screenState = 3;
                loadStateImages();
                break;
        }

    }

    /**
     * Shows the powered-by text for 15 frames, then goes to the main menu.
     */
    private void drawPoweredBy(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 128, 160); // Clear the background

        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        g.setFont(font);
        g.setColor(255, 0, 0);
        g.drawString("powered by Examplesoft", 30, 80, Graphics.TOP | Graphics.LEFT);

        splashDelay++;

        if (splashDelay >= 15) {
            splashDelay = 0;
            screenState = 4;
            loadStateImages();
            splashImage = null;
        }
    }

    // ========================= draw language menu ========================

    private void drawLanguageMenu(Graphics g) {
        // The current language is wrapped in asterisks; English sits just above y 80 and Spanish
        // just below, each centered horizontally with stringWidth.
        g.drawImage(stateBgImage, 0, 0, 0);
        g.setColor(0x8B4513);

        if (language == 0) {
            g.drawString("*ENGLISH*", (128 - font.stringWidth("*ENGLISH*")) / 2, (160 - font.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
            g.drawString("SPANISH", (128 - font.stringWidth("SPANISH")) / 2, (160 + font.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
            drawSoftKey(11, g);
        } else {
            g.drawString("ENGLISH", (128 - font.stringWidth("ENGLISH")) / 2, (160 - font.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
            g.drawString("*SPANISH*", (128 - font.stringWidth("*SPANISH*")) / 2, (160 + font.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
            drawSoftKey(11, g);
        }

    }

    // ========================= draw level screen ========================
    private void drawLevelScreen(Graphics g) {
        // Level intro: shows the course label plus levelNumber, with soft keys 9 (start, left) and
        // 10 (back, right) handled by handleGameKey case 0.
        g.setColor(0, 0, 0); // Set color to black
        g.fillRect(0, 0, 128, 160); // Fill the entire screen with black

        g.setColor(255, 255, 0); // yellow
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        g.setFont(font);
        g.setColor(255, 255, 255); // Set color to white

        if (language == 0) {
            g.drawString(englishTexts[9] + levelNumber, 32, 80, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawString(spanishTexts[9] + levelNumber, 32, 80, Graphics.TOP | Graphics.LEFT);
        }

        drawSoftKey(9, g);
        drawSoftKey(10, g);
    }

    // ========================= draw game state ========================
    private void drawGameState(Graphics g) {
        // Dispatches on gameState; values without a case draw nothing beyond the white clear.
        switch (gameState) {
            case 0:
                drawLevelScreen(g);
                break;

            case 2:
                drawGame(g);
                break;

            case 3:
                drawTimeUp(g);
                break;

            case 4:
                inGame = true;
                drawLevelUp(g);

                break;
            case 5:

    // Final win screen: shows the total score and sets levelEnds so Resume refuses afterwards;
    // paused is cleared so the right soft key is accepted.
    if (resultBgImage == null) {
        resultBgImage = loadImage("/menu_bg.png");
    }

    if (winImage == null) {
        winImage = loadImage("/youWin.png");
    }

    if (scoreImage == null) {
        scoreImage = loadImage("/yourScore.png");
    }

g.drawImage(resultBgImage, 0, 0, Graphics.TOP | Graphics.LEFT);

g.drawImage(winImage, 64 - winImage.getWidth() / 2, 2, Graphics.TOP | Graphics.LEFT);

g.drawImage(scoreImage, 64 - winImage.getWidth() / 2, 66, Graphics.TOP | Graphics.LEFT);

          drawWrappedText( "" + totalScore, g, 2, 62, 85);


    if (soundOn) {
        stopSound(0);
        playSound(5);
    }

    paused = false;
   levelEnds = true;

    try {
        Thread.sleep(1000);
    } catch (Exception e) {
        e.printStackTrace();
    }

    drawSoftKey(13, g);

                break;
        }
    }

    // ========================= draw level up ========================
    private void drawLevelUp(Graphics g) {
            // Level-complete screen; soft keys 12 (next, left) and 13 (menu, right) are handled by
            // handleGameKey case 4.
            if (resultBgImage == null) {
                resultBgImage = loadImage("/menu_bg.png");
            }
            g.drawImage(resultBgImage, 0, 0, Graphics.TOP | Graphics.LEFT);

            if (levelUpImage == null) {
                levelUpImage = loadImage("/level-up.png");
            }
            g.drawImage(levelUpImage, 64 - levelUpImage.getWidth() / 2, 80 - levelUpImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);



            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
                drawSoftKey(12, g);
                drawSoftKey(13, g);
    }
        // ========================= draw time up ========================

    private void drawTimeUp(Graphics g) {

   // Time-up screen showing the total score; only the right soft key (13) is handled, in
   // handleGameKey case 3.
   if (resultBgImage == null) {
        resultBgImage = loadImage("/menu_bg.png");
    }

    if (timeImage == null) {
        timeImage = loadImage("/time.png");
    }

    if (scoreImage == null) {
        scoreImage = loadImage("/yourScore.png");
    }

    g.drawImage(resultBgImage, 0, 0, Graphics.TOP | Graphics.LEFT);

    g.drawImage(timeImage, 64 - timeImage.getWidth() / 2, 2, Graphics.TOP | Graphics.LEFT);

    g.drawImage(scoreImage, 64 - scoreImage.getWidth() / 2, 60, Graphics.TOP | Graphics.LEFT);

          drawWrappedText( "" + totalScore, g, 2, 52, 75);



    try {
        Thread.sleep(1000);
    } catch (Exception e) {
        e.printStackTrace();
    }

    drawSoftKey(13, g);

    }

    private void drawGame(Graphics g) {

        // Grows the path: each tile checks the two neighbours its kind opens toward, and if one
        // holds the highlight, opens back toward this tile and was not itself entered from here,
        // the highlight moves here, lastX/lastY record the source and the neighbour's nextX/nextY
        // point here. selected marks every tile the path has reached. The scan is row-major, so a
        // path heading right or down can advance several tiles in one pass, while left or up it
        // advances one tile per frame.
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {
                switch (node[i][j].kind) {
                    case 1:
                        // Kind 1 opens up and left: the tile above must open down (8, 4, 3) and
                        // the tile to the left must open right (9, 2, 3); the i != 0 and j != 0
                        // tests keep the lookups inside the grid.
                        if (i != 0 && (node[i - 1][j].lastY != i || node[i - 1][j].lastX != j)
                                && (node[i - 1][j].kind == 8 || node[i - 1][j].kind == 4 || node[i - 1][j].kind == 3)
                                && node[i - 1][j].highlighted) {

                            node[i][j].lastY = i - 1;
                            node[i][j].lastX = j;
                            node[i - 1][j].nextY = i;
                            node[i - 1][j].nextX = j;
                            node[i - 1][j].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward = true;

                        } else if (j != 0 && (node[i][j - 1].lastY != i || node[i][j - 1].lastX != j)
                                && (node[i][j - 1].kind == 9 || node[i][j - 1].kind == 2 || node[i][j - 1].kind == 3)
                                && node[i][j - 1].highlighted) {
                            node[i][j].lastY = i;
                            node[i][j].lastX = j - 1;
                            node[i][j - 1].nextY = i;
                            node[i][j - 1].nextX = j;
                            node[i][j - 1].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward = false;

                        }
                        if(node[i][j].highlighted)
                        node[i][j].selected = true;
                        break;

                    // Kind 2 opens up and right: the tile to the right must open left (9, 1, 4); j
                    // != 7 keeps the last column in bounds.
                    case 2:
                        if (i != 0 && (node[i - 1][j].lastY != i || node[i - 1][j].lastX != j)
                                && (node[i - 1][j].kind == 8 || node[i - 1][j].kind == 4 || node[i - 1][j].kind == 3)
                                && node[i - 1][j].highlighted) {
                            node[i][j].lastY = i - 1;
                            node[i][j].lastX = j;
                            node[i - 1][j].nextY = i;
                            node[i - 1][j].nextX = j;
                            node[i - 1][j].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward = true;

                        } else if (j != 7 && (node[i][j + 1].lastY != i || node[i][j + 1].lastX != j)
                                && (node[i][j + 1].kind == 9 || node[i][j + 1].kind == 1 || node[i][j + 1].kind == 4)
                                && node[i][j + 1].highlighted) {

                            node[i][j].lastY = i;
                            node[i][j].lastX = j + 1;
                            node[i][j + 1].nextY = i;
                            node[i][j + 1].nextX = j;
                            node[i][j + 1].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward=false;
                        }
                        if(node[i][j].highlighted)
                            node[i][j].selected = true;
                        break;

                    // Kind 3 opens right and down: the tile below must open up (8, 1, 2); i != 4
                    // keeps the bottom row in bounds.
                    case 3:
                        if (j != 7 && (node[i][j + 1].lastY != i || node[i][j + 1].lastX != j)
                                && (node[i][j + 1].kind == 1 || node[i][j + 1].kind == 9 || node[i][j + 1].kind == 4)
                                && node[i][j + 1].highlighted) {
                            node[i][j].lastY = i;
                            node[i][j].lastX = j + 1;
                            node[i][j + 1].nextY = i;
                            node[i][j + 1].nextX = j;
                            node[i][j + 1].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward = true;


                        } else if (i != 4 && (node[i + 1][j].lastY != i || node[i + 1][j].lastX != j)
                                && (node[i + 1][j].kind == 8 || node[i + 1][j].kind == 1 || node[i + 1][j].kind == 2)
                                && node[i + 1][j].highlighted) {
                            node[i][j].lastY = i + 1;
                            node[i][j].lastX = j;
                            node[i + 1][j].nextY = i;
                            node[i + 1][j].nextX = j;
                            node[i + 1][j].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward=false;

                        }
                        if(node[i][j].highlighted)
                            node[i][j].selected = true;
                        break;

                    // Kind 4 opens left and down, with the same neighbour rules as the matching
                    // sides of kinds 1 and 3.
                    case 4:
                        if (j != 0 && (node[i][j - 1].lastY != i || node[i][j - 1].lastX != j)
                                && (node[i][j - 1].kind == 9 || node[i][j - 1].kind == 2 || node[i][j - 1].kind == 3)
                                && node[i][j - 1].highlighted) {
                            node[i][j].lastY = i;
                            node[i][j].lastX = j - 1;
                            node[i][j - 1].nextY = i;
                            node[i][j - 1].nextX = j;
                            node[i][j - 1].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward = true;

                        } else if (i != 4 && (node[i + 1][j].lastY != i || node[i + 1][j].lastX != j)
                                && (node[i + 1][j].kind == 8 || node[i + 1][j].kind == 1 || node[i + 1][j].kind == 2)
                                && node[i + 1][j].highlighted) {
                            node[i][j].lastY = i + 1;
                            node[i][j].lastX = j;
                            node[i + 1][j].nextY = i;
                            node[i + 1][j].nextX = j;
                            node[i + 1][j].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward=false;

                        }
                        if(node[i][j].highlighted)
                            node[i][j].selected = true;
                        break;

                    // Kind 8 is the vertical straight, entered from above or below.
                    case 8:
                        if (i != 0 && (node[i - 1][j].lastY != i || node[i - 1][j].lastX != j)
                                && (node[i - 1][j].kind == 8 || node[i - 1][j].kind == 4 || node[i - 1][j].kind == 3)
                                && node[i - 1][j].highlighted) {
                            node[i][j].lastY = i - 1;
                            node[i][j].lastX = j;
                            node[i - 1][j].nextY = i;
                            node[i - 1][j].nextX = j;
                            node[i - 1][j].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward = true;

                        } else if (i != 4 && (node[i + 1][j].lastY != i || node[i + 1][j].lastX != j)
                                && (node[i + 1][j].kind == 8 || node[i + 1][j].kind == 1 || node[i + 1][j].kind == 2)
                                && node[i + 1][j].highlighted) {
                            node[i][j].lastY = i + 1;
                            node[i][j].lastX = j;
                            node[i + 1][j].nextY = i;
                            node[i + 1][j].nextX = j;
                            node[i + 1][j].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward=false;

                        }
                        if(node[i][j].highlighted)
                            node[i][j].selected = true;
                        break;

                    // Kind 9 is the horizontal straight, entered from the left or right.
                    case 9:
                        if (j != 0 && (node[i][j - 1].lastY != i || node[i][j - 1].lastX != j)
                                && (node[i][j - 1].kind == 9 || node[i][j - 1].kind == 2 || node[i][j - 1].kind == 3)
                                && node[i][j - 1].highlighted) {
                            node[i][j].lastY = i;
                            node[i][j].lastX = j - 1;
                            node[i][j - 1].nextY = i;
                            node[i][j - 1].nextX = j;
                            node[i][j - 1].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward = true;

                        } else if (j != 7 && (node[i][j + 1].lastY != i || node[i][j + 1].lastX != j)
                                && (node[i][j + 1].kind == 9 || node[i][j + 1].kind == 1 || node[i][j + 1].kind == 4)
                                && node[i][j + 1].highlighted) {
                            node[i][j].lastY = i;
                            node[i][j].lastX = j + 1;
                            node[i][j + 1].nextY = i;
                            node[i][j + 1].nextX = j;
                            node[i][j + 1].highlighted = false;
                            node[i][j].highlighted = true;
                            node[i][j].forward=false;

                        }
                                if(node[i][j].highlighted)
                                node[i][j].selected = true;
                            break;


                    // Any other kind never takes the highlight, so the path stops there.
                    default:
                        break;
                }
            }
        }

       if (gameBgImage == null) {
            gameBgImage = loadImage("/gamebg.png");

        }

        g.drawImage(gameBgImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        if (ballImage == null) {
            ballImage = loadImage("/ball.png");
        }

        if (bridgeImage == null) {
            bridgeImage = loadImage("/ball.png");
        }
        if (stickImage == null) {
            stickImage = loadImage("/stick.png");
        }

        if (arrowImage == null) {
            arrowImage = loadImage("/arrow.png");
        }

        // Stick timeline by shotFrame: 1–3 rest pose (crop x 40 at screen x 76), 4–6 mid swing
        // (crop 20 at 69), 7–9 contact (crop 0 at 63) with the hit sound, 10–13 mid swing again;
        // at 14 the counter stops increasing and the rest pose stays.
        if (shotInProgress) {
            switch (shotFrame) {
                case 1:
                case 2:
                case 3: {

                    this.drawImageClipped(g, 76, 0, stickImage, 40, 0, 20, 24);

                    shotFrame++;
                }
                break;
                case 4:
                case 5:
                case 6: {

                    this.drawImageClipped(g, 69, 0, stickImage, 20, 0, 20, 24);

                    shotFrame++;
                }
                break;
                case 7:
                case 8:
                case 9: {

                    this.drawImageClipped(g, 63, 0, stickImage, 0, 0, 20, 24);

                    // Runs on each of the three contact frames, restarting the hit sound.
                    if(soundOn){
        stopSound(0);
        playSound(7);
        System.out.println("playing sound");
}
                    shotFrame++;
                }

                break;
                case 10:
                case 11:
                case 12:
                case 13: {

                    this.drawImageClipped(g, 69, 0, stickImage, 20, 0, 20, 24);

                    shotFrame++;
                }

                break;
                case 14:
                case 15:
                case 16:
                case 17:
                case 18: {

                    this.drawImageClipped(g, 76, 0, stickImage, 40, 0, 20, 24);

                }
                break;
            }
        } else {
             this.drawImageClipped(g, 76, 0, stickImage, 40, 0, 20, 24);

        }



        // Hidden once the slide ends, when ballAnimator takes over drawing the ball's travel.
        if (!ballHidden) {
            g.drawImage(ballImage, ballX, ballY, 0);
        }


        // Blink cycle: arrowFrame 1–5 shows the first crop, and at 6 the second crop is shown and
        // the counter resets, so the second image appears one frame in six and cases 7–9 are not
        // reached.
        arrowFrame++;

        switch (arrowFrame) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            {
                this.drawImageClipped(g, 110, 102, arrowImage, 0, 0, 8, 6);

            }

            break;
            case 6:
            case 7:
            case 8:
            case 9:
            {
                this.drawImageClipped(g, 110, 102, arrowImage, 8, 0, 8, 6);

                arrowFrame = 0;

            }
            break;
        }



        // Tiles are drawn after the background, stick and ball, so they cover those layers.
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {

                node[i][j].draw(g);


            }
        }


        g.setColor(0x0000000);

        // HUD values are drawn one line each with align 2 at fixed positions on the background.
        drawWrappedText(" : " + strokes,g,2,33,116);

        drawWrappedText( ": "+totalScore,g,2,89,133);
       drawWrappedText(" : " + levelNumber,g,2,29,134);


        // These strings come from the previous frame's timer update, since the timer block runs
        // later in this method.
        drawWrappedText( minsstr + " : " + secsstr,g,2,88,115);

    // The goal counts as reached when the bottom-right tile holds the highlight and its kind opens
    // downward (4, 8 or 3).
    if (node[4][7].highlighted && (node[4][7].kind == 4 || node[4][7].kind == 8 || node[4][7].kind == 3)) {
        // Shot stage: input and clock freeze and the stick starts swinging; once shotFrame is 9 or
        // more the ball slides left 3 px per frame. From the start x of 62 it passes below
        // ballEndX 15 after 16 moves (62 → 14), then the ball is hidden, the path is recorded and
        // ballAnimating hands drawing to ballAnimator.
        if (!ballAnimating) {
                paused = true;
                ballRolling = true;
                shotInProgress = true;
                System.out.println("in !showballani");
                if (ballX >= ballEndX) {
                    if (shotFrame >= 9) {
                        ballX = ballX - 3;

                    }
                } else {
                    ballHidden = true;
                    shotInProgress = false;
                    computePath();
                    ballAnimating = true;
                }

        } else if (pathFound) {


                    // Scoring stage: it runs on a single frame because gameState becomes 4, after
                    // which drawGameState no longer calls drawGame.
                    paused = false;
                    if(soundOn){
        stopSound(0);
        playSound(1);
    }
    gameState = 4;
                    // Every tile the path reached adds 10 to the tile bonus.
                    for (int i = 0; i < rowCount; i++) {
                        for (int j = 0; j < colCount; j++) {
                            if (node[i][j].selected) {
                                tileBonus += 10;

                            }
                        }
                    }
                    // Stroke bonus bands: up to 10 strokes 500, 11–20 200, 21–30 100, 31–40 50,
                    // more than 40 only 5.
                    if (strokes <= 10) {
                        score = score + 500;

                    } else if (strokes > 10 && strokes <= 20) {
                        score = score + 200;

                    } else if (strokes > 20 && strokes <= 30) {
                        score = score + 100;

                    } else if (strokes > 30 && strokes <= 40) {
                        score = score + 50;

                    } else {
                        score = score + 5;

                    }




                    // Example: 40 s left, 15 strokes and 12 path tiles give 400 + 200 + 120 = 720
                    // added to totalScore; loadLevel resets score and tileBonus for the next
                    // level.
                    timeBonus= secondsLeft * 10;
                    levelScore = timeBonus + score + tileBonus;

                    totalScore += levelScore;
                    // After level 15 the final win screen replaces the level-complete screen.
                    if (levelNumber >= 15) {
                        System.out.println("in game screen");
                        System.out.println("gameState"+gameState);
                        gameState = 5;
                    }
        } else {
                    // Animation stage: until pathFound becomes true, each frame briefly sleeps and
                    // lets ballAnimator draw.
                    try {
                        Thread.sleep(5);
                    } catch (Exception e) {
                    }
                    ballAnimator.drawNode(g);

        }
    }

        // the clock stops while the ball rolls; paused time is added back
        if (!ballAnimating && !ballRolling) {
            nowTime = System.currentTimeMillis();
        }
        // nowTime stays frozen while the ball moves, so elapsed stops growing during the shot.
        elapsed = nowTime - startTime;

        // On the first frame back from the menu or from being hidden, the time away is added to
        // pausedTotal and later credited back to the countdown.
        if (timerPaused) {
            resumeTime = System.currentTimeMillis();
            pausedTotal = pausedTotal + (resumeTime - pauseStart);
            timerPaused = false;
        } else {
            timerPaused = false;
        }

        int pausedSeconds = (int) (pausedTotal / 1000L);

        // The cast applies to the long difference before dividing. Example: level 1's 100000 ms
        // with 37500 ms elapsed and no pauses gives 62 s, so mins 1 and secs 2, shown as "01" and
        // "02".
        secondsLeft = (int) (timeLimit - elapsed) / 1000;
        secondsLeft = secondsLeft + pausedSeconds;
        mins = (secondsLeft + secondsOffset) / 60;
        secs = secondsLeft + secondsOffset - (mins * 60);

        if (mins < 10) {
            minsstr = "0" + mins;
        } else {
            minsstr = Integer.toString(mins);
        }

        if (secs < 10) {
            secsstr = "0" + secs;
        } else {
            secsstr = Integer.toString(secs);
        }

        // Time runs out when the display reaches 00:00; the lose sound plays and the next frame
        // shows the time-up screen.
        if (mins == 0 && secs == 0) {
            gameState = 3;
            if (soundOn) {
                stopSound(0);
                playSound(2);
            }
        }
        // Drawn last so it sits on top of the tiles, and hidden once the ball is rolling.
        if (!ballRolling) {
            drawCursor(g);

        }
        System.gc();




    }

    // follows the tile links from the start tile to the goal tile and records the path
    private void computePath() {
        int nextY = 0;
        int nextX = 0;
        int pathLength = 0;
        int i = 0;
        int j = 0;
        for (;;) {

            // Only tiles on the path are recorded; the next cell comes from nextX/nextY set by the
            // growth pass. Example path (0,0)→(0,1)→(1,1) gives pathx 0,1,1 and pathy 0,0,1.
            if (node[i][j].selected) {

                pathx[pathLength] = j;
                pathy[pathLength] = i;

                nextX = node[i][j].nextX;
                nextY = node[i][j].nextY;


                pathLength++;
            }

            // The goal tile is recorded before the loop ends.
            if (i == 4 && j == 7) {
                break;
            }
            i = nextY;
            j = nextX;
        }

    }


    /**
     * Moves the cursor one cell per frame for each held direction, clamped to the grid, and draws
     * it at the tile's pixel position. Example: column 3, row 2 is drawn at x = 8 + 42 = 50, y =
     * 31 + 28 = 59.
     */
    private void drawCursor(Graphics g) {

        if (cursorImage == null) {
            cursorImage = loadImage("/coursor.png");

        }

        if (keyLeft == true) {
            if (cursorCol > 0)
                cursorCol--;
    }
    if (keyRight == true) {
        if (cursorCol < colCount - 1)
            cursorCol++;



    }
    if (keyUp == true) {
        if (cursorRow > 0)
            cursorRow--;


   }
    if (keyDown == true) {
        if (cursorRow < rowCount - 1)
            cursorRow++;
   }
   g.drawImage(cursorImage, startslotx + (slotSize + 1) * cursorCol, startsloty + (slotSize + 1) * cursorRow, 0);

    }

    /**
     * Reads the named resource in 32-character chunks into a StringBuffer until read returns -1;
     * an IOException is ignored and any other exception is logged.
     */
    private void readTextFile(String name) {
        InputStream fin = null;
        InputStreamReader isr = null;

        try {
            fin = getClass().getResourceAsStream("/" + name);
            isr = new InputStreamReader(fin);
            char[] data = new char[32];
            int bytesRead;
            StringBuffer sb = new StringBuffer();

            while ((bytesRead = isr.read(data, 0, data.length)) > -1) {
                sb.append(data, 0, bytesRead);
            }

            sb.toString();
        } catch (IOException e) {
        } catch (Exception e) {
            System.out.println("Exception in readfile==>" + e.toString());
        }
    }

    /**
     * Clears whole-game counters; totalScore is reset only here, not per level, so it builds
     * across levels.
     */
    private void resetGame() {
        new PixelGrid(loadImage("/menu_bg.png"));
        strokes = 0;
        cursorCol = 0;
        cursorRow = 0;
        totalScore = 0;
    }

    /**
     * Sets the time limit and layout for levelNumber, then resets all per-level state: counters,
     * ball, tile grid, clock, path arrays and the animator. Level numbers without a case keep the
     * previous time limit and layout; startTime is zeroed here and callers set it right after.
     */
    private void loadLevel() {
        switch (levelNumber) {
            case 1:
                // Time limits are in milliseconds: 100 s for level 1, dropping 5 s per level to 40
                // s at level 13.
                timeLimit =100000;
                leveldata = "94282382#38129483#41249922#41248922#32384883#";
                break;
            case 2:
                timeLimit =95000;
                leveldata = "42948283#13998993#94999932#94999882#38842481#";
                break;
            case 3:
                timeLimit =90000;
                leveldata = "94912484#81882483#98938819#89939918#42283418#";
                break;
            case 4:
                timeLimit =85000;
                leveldata = "99132381#48321481#42933919#42188212#39492923#";
                break;
            case 5:
                timeLimit =80000;
                leveldata = "11813491#84324811#89838981#89939941#44184339#";
                break;
            case 6:
                timeLimit =75000;
                leveldata = "94892299#32829282#83298948#83299844#44313231#";
                break;
            case 7:
                timeLimit =70000;
                leveldata = "18983384#33248443#44132881#44189991#12248243#";
                break;
            case 8:
                timeLimit =65000;
                leveldata = "94291324#32192833#48838949#43434149#38142488#";
                break;
            case 9:
                timeLimit =60000;
                leveldata = "92334133#14892894#29988993#23128233#14294498#";
                break;
            case 10:
                timeLimit =55000;
                leveldata = "13294393#29119894#28884848#24444419#48893288#";
                break;
            case 11:
                timeLimit =50000;
                leveldata = "44284293#28223441#42119343#42119343#31898992#";
                break;
            case 12:
                timeLimit =45000;
                 leveldata = "19382441#11938999#13149899#13121888#34183349#";
                break;
            case 13:
                timeLimit =40000;
                leveldata = "94988994#22919148#82842939#82842333#32344123#";
                break;
            case 14:
                timeLimit =350000;
                leveldata = "84343832#11844184#83983833#83983829#24341318#";
                break;
            case 15:
                timeLimit =300000;
                leveldata = "94142211#34889888#42988892#42133212#39492929#";
                break;



        }

        int type = 0;
        levelRow = 0;
        levelCol = 0;
        strokes = 0;
        cursorCol = 0;
cursorRow = 0;
levelScore = 0;
tileBonus = 0;

score = 0;

// Ball start position, the same spot the shot slides left from.
ballX = 71 - 9;
ballY = 26 - 5;
ballRolling = false;
ballHidden = false;
shotInProgress = false;
shotFrame = 1;

        // Stops before the final '#', turns each digit into a kind for the current row and moves
        // to the next row on '#'. Example: "94282382#" fills row 0 with 9, 4, 2, 8, 2, 3, 8, 2.
        for (int i = 0; i < leveldata.length() - 1; i++) {
            char tile = leveldata.charAt(i);
            if (tile != '#') {
                type = Integer.parseInt("" + tile);
   nodekinds[levelRow][levelCol] = type;
                levelCol++;
            } else {
                levelCol = 0;
                levelRow++;
            }
        }
        // Fresh Node objects mean no highlight, link or selection from the previous level carries
        // over.
        node = new Node[rowCount][colCount];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {
                node[i][j] = new Node(this, startslotx + (slotSize + 1) * j, startsloty + (slotSize + 1) * i, nodekinds[i][j]);
            }
        }
        // resetTiles, called after this by every caller, re-checks whether the start tile's kind
        // actually opens upward.
        node[0][0].highlighted = true;
        node[0][0].selected = true;

        timerPaused = false;
        startTime=0L;
        nowTime = 0L;
        pausedTotal = 0L;
        secondsOffset = 0;
        secondsLeft = 0;
        elapsed = 0L;
        pauseStart = 0L;
        resumeTime = 0L;


         // -1 marks empty path slots before computePath fills them.
         for (int i = 0; i < pathx.length; i++) {
            pathx[i] = -1;
            pathy[i] = -1;
        }

        ballAnimating = false;
        pathFound = false;
        // Restarts the ball animation from the first path entry.
        ballAnimator.pathIndex = 0;
        ballAnimator.drawPhase = 1;
    }

    /**
     * Returns 1 when the record was added and 0 on any failure.
     */
    private static int addRecord(RecordStore rs, String record) {
        try {
            byte[] byteArray = record.getBytes();

            try {
                rs.addRecord(byteArray, 0, byteArray.length);
                return 1;
            } catch (Exception e) {
                return 0;
            }
        } catch (Exception e1) {
            return 0;
        }
    }

    /**
     * Always overwrites record id 1, the single save record; returns 1 on success and 0 on
     * failure.
     */
    private static int updateRecord(RecordStore rs, String record) {
        try {
            byte[] byteArray = record.getBytes();
            try {

                rs.setRecord(1, byteArray, 0, byteArray.length);
            } catch (Exception e) {
                return 0;
            }
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads record ids 1 to n, assuming ids are contiguous; a record that fails to read leaves its
     * slot null, and the result is null when the store is empty or its count cannot be read.
     */
    private static String[] readAllRecords(RecordStore rs) {
        byte[] byteArray = null;
        String values[] = null;
        int i = 0;
        int nTotalRecords = 0;
        try {
            try {
                nTotalRecords = rs.getNumRecords();
            } catch (Exception e) {
                log("Recordstore .getNum " + e.toString());
            }
            if (nTotalRecords > 0) {
                values = new String[nTotalRecords];
                try {
                    for (i = 1; i <= nTotalRecords; i++) {
                        try {
                            int nSize = rs.getRecordSize(i);
                            byteArray = new byte[nSize];
                            int ret = rs.getRecord(i, byteArray, 0);
                            values[i - 1] = new String(byteArray, 0, ret);
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e1) {
                    System.out.println(i);
                }
            }
        } catch (Exception e) {
            log("Error in Sting Array " + e.toString());
        }
        return values;
    }

    // save format: level#sound#gameState#
    private void parseSave(String record) {
        // Example: "3#1#4#" sets levelNumber 3, soundOn true and gameState 4; any sound value
        // other than 1 means off. A missing '#' makes substring throw, which readSaveRecord
        // catches, leaving the fields parsed so far changed.
        int end = record.indexOf('#');
        int value = Integer.parseInt(record.substring(0, end));
        levelNumber = value;
        record = record.substring(end + 1, record.length());
        end = record.indexOf('#');

        value = Integer.parseInt(record.substring(0, end));
        if (value == 1) {
            soundOn = true;
        } else {
            soundOn = false;
        }

        record = record.substring(end + 1, record.length());
        end = record.indexOf('#');

        value = Integer.parseInt(record.substring(0, end));
        gameState = value;
    }

    /**
     * Opens or creates the store and parses it only when it holds exactly one record, then closes
     * it.
     */
    private void readSaveRecord() {
        try {
            recordStore = RecordStore.openRecordStore("gameRMS", true);
            switch (recordStore.getNumRecords()) {
                case 1: {
                    parseSave(readAllRecords(recordStore)[0]);
                    break;

                }
            }
            recordStore.closeRecordStore();
            recordStore = null;
        } catch (Exception e) {
            System.out.println("Exception in " + e.toString());
        }
    }

    /**
     * Builds "level#sound#gameState#" with sound as 1 or 0, the format parseSave reads back.
     */
    private void saveGame() {
        String saveData = levelNumber + "#";
        if (soundOn == true) {
            saveData += "1#";
        } else {
            saveData += "0#";
        }
        saveData += "" + gameState + "#";
        writeSaveRecord(saveData);
    }

    /**
     * The first save adds record 1; later saves overwrite it, so the store holds one record.
     */
    private void writeSaveRecord(String saveData) {
        try {
            recordStore = RecordStore.openRecordStore("gameRMS", true);
            if (recordStore.getNumRecords() == 0) {
                addRecord(recordStore, saveData);
            } else {
                updateRecord(recordStore, saveData);
            }
            recordStore.closeRecordStore();
            recordStore = null;
        } catch (Exception e) {
            recordStore = null;
        }
    }

    /**
     * Builds each player lazily from its resource, rebuilding it whenever stopSound has nulled the
     * stream, then realizes, prefetches and starts it. Background music (id 0) loops indefinitely;
     * other ids play once; id 6 has no case; failures are logged.
     */
    private void playSound(int id) {
        try {
            switch (id) {
                case 0:
                    if (bgMusicStream == null || bgMusicPlayer == null) {
                        bgMusicStream = getClass().getResourceAsStream("/sound/background music.mid");
                        bgMusicPlayer = Manager.createPlayer(bgMusicStream, "audio/midi");
                    }
                    bgMusicPlayer.realize();
                    bgMusicPlayer.prefetch();
                    bgMusicPlayer.setLoopCount(-1);
                    bgMusicPlayer.start();
                    break;

                case 1:
                    if (completeStream == null || completePlayer == null) {
                        completeStream = getClass().getResourceAsStream("/sound/level completion.mid");
                        completePlayer = Manager.createPlayer(completeStream, "audio/midi");
                    }
                    completePlayer.realize();
                    completePlayer.prefetch();
                    completePlayer.start();
                    break;

                case 2:
                    if (loseStream == null || losePlayer == null) {
                        loseStream = getClass().getResourceAsStream("/sound/Level unsuccesful.mid");
                        losePlayer = Manager.createPlayer(loseStream, "audio/midi");
                    }
                    losePlayer.realize();
                    losePlayer.prefetch();
                    losePlayer.start();
                    break;

                case 3:
                    if (lineStream == null || linePlayer == null) {
                        lineStream = getClass().getResourceAsStream("/sound/line complete.mid");
                        linePlayer = Manager.createPlayer(lineStream, "audio/midi");
                    }
                    linePlayer.realize();
                    linePlayer.prefetch();
                    linePlayer.start();
                    break;

                case 4:
                    if (rotateStream == null || rotatePlayer == null) {
                        rotateStream = getClass().getResourceAsStream("/sound/tetrimino rotation.mid");
                        rotatePlayer = Manager.createPlayer(rotateStream, "audio/midi");
                    }
                    rotatePlayer.realize();
                    rotatePlayer.prefetch();
                    rotatePlayer.start();
                    break;

                case 5:
                    if (winStream == null || winPlayer == null) {
                        winStream = getClass().getResourceAsStream("/sound/youWin.mid");
                        winPlayer = Manager.createPlayer(winStream, "audio/midi");
                    }
                    winPlayer.realize();
                    winPlayer.prefetch();
                    winPlayer.start();
                    break;

                case 7:
                    if (hitStream == null || hitPlayer == null) {
                        hitStream = getClass().getResourceAsStream("/sound/hit.amr");
                        hitPlayer = Manager.createPlayer(hitStream, "audio/amr");
                    }
                    hitPlayer.realize();
                    hitPlayer.prefetch();
                    hitPlayer.start();
                    break;

            }
        } catch (Exception e) {
            log("error in play sound " + e.toString());
        }
    }

    /**
     * Stops and deallocates a player only if it is currently started, then nulls its stream so the
     * next playSound rebuilds it. Id 6 walks background, lose, complete, rotate, line, win and hit
     * in that order and stops at most one per call, the first started one; exceptions are
     * swallowed.
     */
    private void stopSound(int id) {
        try {
            switch (id) {
                case 0:
                    if (bgMusicPlayer.getState() == Player.STARTED) {
                        bgMusicPlayer.stop();
                        bgMusicPlayer.deallocate();
                        bgMusicStream = null;
                    }
                    break;

                case 1:
                    if (completePlayer.getState() == Player.STARTED) {
                        completePlayer.stop();
                        completePlayer.deallocate();
                        completeStream = null;
                    }
                    break;

                case 2:
                    if (losePlayer.getState() == Player.STARTED) {
                        losePlayer.stop();
                        losePlayer.deallocate();
                        loseStream = null;
                    }
                    break;

                case 3:
                    if (linePlayer.getState() == Player.STARTED) {
                        linePlayer.stop();
                        linePlayer.deallocate();
                        lineStream = null;
                    }
                    break;

                case 4:
                    if (rotatePlayer.getState() == Player.STARTED) {
                        rotatePlayer.stop();
                        rotatePlayer.deallocate();
                        rotateStream = null;
                    }
                    break;

                case 5:
                    if (winPlayer.getState() == Player.STARTED) {
                        winPlayer.stop();
                        winPlayer.deallocate();
                        winStream = null;
                    }
                    break;

                case 6:
                    if (bgMusicPlayer.getState() == Player.STARTED) {
                        bgMusicPlayer.stop();
                        bgMusicPlayer.deallocate();
                        bgMusicStream = null;
                    } else if (losePlayer.getState() == Player.STARTED) {
                        losePlayer.stop();
                        losePlayer.deallocate();
                        loseStream = null;
                    } else if (completePlayer.getState() == Player.STARTED) {
                        completePlayer.stop();
                        completePlayer.deallocate();
                        completeStream = null;
                    } else if (rotatePlayer.getState() == Player.STARTED) {
                        rotatePlayer.stop();
                        rotatePlayer.deallocate();
                        rotateStream = null;
                    } else if (linePlayer.getState() == Player.STARTED) {
                        linePlayer.stop();
                        linePlayer.deallocate();
                        lineStream = null;
                    } else if (winPlayer.getState() == Player.STARTED) {
                        winPlayer.stop();
                        winPlayer.deallocate();
                        winStream = null;
                    } else if (hitPlayer.getState() == Player.STARTED) {
                        hitPlayer.stop();
                        hitPlayer.deallocate();
                        hitStream = null;
                    }
                    break;
                case 7:
                    if (hitPlayer.getState() == Player.STARTED) {
                        hitPlayer.stop();
                        hitPlayer.deallocate();
                        hitStream = null;
                    }
                    break;

            }
        } catch (Exception e) {
        }
    }

    /**
     * Any release clears all four flags, so the cursor moves only while a key is held.
     */
    public final void keyReleased(int keyCode) {
        keyUp = false;
        keyDown = false;
        keyRight = false;
        keyLeft = false;
    }

    public final void keyPressed(int keyCode) {

        // Ignore keys if paused
        if (paused) {
            return;
        }

        // Handle based on current screen state
        switch (screenState) {
            // Screens 0, 1 and 2 have no case: keys do nothing there and those screens advance on
            // frame counts alone.
            case 3:
                handleLanguageKey(keyCode);
                break;

            case 4:
                handleMenuKey(keyCode);
                break;

            case 5:
                handleGameKey(keyCode);
                break;

            case 6:
                handleOptionsKey(keyCode);
                break;

            case 7:
                handleAboutKey(keyCode);
                break;

                 case 8:
                handleInstructionsKey(keyCode);
                break;

                 case 9:
                handleSoundPrompt(keyCode);
                break;
        }
    }
    // ========================= handle language menu keys ========================

    private void handleLanguageKey(int keyCode) {
        // With only two languages, up and down both toggle between them.
        switch (keyCode) {
            case -1: // up
            case Canvas.KEY_NUM2:
                if (language == 0) {
                    language = 1;
                } else {
                    language = 0;
                }
                break;
            case -2: // down
            case Canvas.KEY_NUM8:
                if (language == 0) {
                    language = 1;
                } else {
                    language = 0;
                }
                break;
            case -5: // fire
            case Canvas.KEY_NUM5: {
                // Confirming nulls the soft-key strip so loadStateImages reloads it in the chosen
                // language.
                screenState = 4;
                buttons = null;
                loadStateImages();

            }
            break;
            case -6: { // left soft key

                screenState = 4;
                buttons = null;
                loadStateImages();
            }

            break;
        }
    }

    private void handleAboutKey(int keyCode) {
        // The right soft key returns to the menu and resets scrollY.
        switch (keyCode) {
            case -7: // right soft key
                screenState = 4;
                loadStateImages();
                scrollY = 0;
                break;

            case -1: // up
            case Canvas.KEY_NUM2: {
                if (scrollY > 0) {
                    scrollY--;
                }
            }
            break;
            case -2: // down
            case Canvas.KEY_NUM8: {
                if (scrollLimit > 160) {
                    scrollY++;
                }
            }
            break;
        }
    }

      private void handleInstructionsKey(int keyCode) {
        switch (keyCode) {
            case -7: // right soft key
                screenState = 4;
                scrollY = 0;
                break;

                  case -1: // up
            case Canvas.KEY_NUM2: {

                if (textStartLine > 0) {
                    textStartLine = textStartLine - linesPerPage;
                    textEndLine = textEndLine - linesPerPage;
                    showDown = true;
                    scrollOffset = scrollOffset - linesPerPage;
                    if (scrollOffset == 0) {
                        showTop = false;


                    }
                }

            }
            break;
            case -2: // down
            case Canvas.KEY_NUM8: {

                if (textEndLine - 1 < totalLines) {
                    textStartLine = textStartLine + linesPerPage;
                    textEndLine = textEndLine + linesPerPage;
                    scrollOffset = scrollOffset + linesPerPage;
                    showTop = true;
                    if (scrollOffset + linesPerPage >= totalLines) {
                        showDown = false;

                    }
                }

            }
            break;
        }
    }

    private void handleOptionsKey(int keyCode) {
        // The left soft key toggles sound and starts or stops music at once; the right soft key
        // returns to the menu, stopping any playing sound if sound is now off.
        switch (keyCode) {
            case -7: { // right soft key
                screenState = 4;
                loadStateImages();
                if (soundOn == false) {
                    stopSound(6);
                }

            }
            break;
            case -6: { // left soft key
                if (soundOn == true) {
                    soundOn = false;
                    stopSound(6);
                } else {
                    soundOn = true;
                    playSound(0);
                    musicPending = true;
                }
            }
        }
    }

    private void handleMenuKey(int keyCode) {
        // Up and down wrap around. With inGame false Resume is skipped: up from 1 goes to 5 and
        // down from 5 goes to 1; with inGame true the range is 0–5.
        switch (keyCode) {
            case -1: // up
            case Canvas.KEY_NUM2:
                if (inGame == false) {
                    if (menuIndex > 1) {
                        menuIndex--;
                    } else {
                        menuIndex = menuItems.length - 1;
                    }
                } else {
                    if (menuIndex > 0) {
                        menuIndex--;
                    } else {
                        menuIndex = menuItems.length - 1;
                    }

                }
                break;
            case -2: // down
            case Canvas.KEY_NUM8:
                if (inGame == false) {
                    if (menuIndex < menuItems.length - 1) {
                        menuIndex++;

                    } else {
                        menuIndex = 1;
                    }
                } else {
                    if (menuIndex < menuItems.length - 1) {
                        menuIndex++;
                    } else {
                        menuIndex = 0;
                    }

                }

                break;

            case -6: // left soft key
            case -5: // fire
            case Canvas.KEY_NUM5: {

                switch (menuIndex) {

                    // Resume has three outcomes: load the save on a fresh session, return to a
                    // level in memory, or refuse after the final win.
                    case 0: {

                        levelStarted = true;
                        if (levelNumber == -1) {
                            // On a fresh session the save is loaded, and gameState is forced to 0
                            // so the intro shows and its left soft key reloads the saved level.
                            readSaveRecord();

                            if (levelNumber == -1) {
                                if (language == 0) {
                                    showAlert("Project", "No Previous Level to resume");
                                } else {
                                    showAlert("Project", "No hay partidas guardadas");
                                }
                            } else {
                                screenState = 5;
                                menuIndex = 1;
                                gameState = 0;
                                loadStateImages();
                            }
                        } else if (!levelEnds) {
                            // A level is in memory, so play returns with gameState unchanged; the
                            // pause interval opened when leaving play is credited on the next
                            // frame.
                            screenState = 5;
                            menuIndex = 1;

                        } else {
                            menuIndex = 1;
                            if (language == 0) {
                                showAlert("Project", "No Previous Level to resume");
                            } else {
                                showAlert("Project", "No hay partidas guardadas");
                            }
                        }
                        stopSound(6);
                    }
                    break;

                    // New game from level 1: resetGame before loadLevel, resetTiles after it so
                    // the start tile is flagged by its real kind, and startTime set last so the
                    // countdown starts now.
                    case 1: {
                        screenState = 5;
                        gameState = 2;
                        menuIndex = 1;
                        levelNumber = 1;
                        levelStarted = true;
                        loadStateImages();

                        resetGame();
                        loadLevel();
                        resetTiles();
                        startTime = System.currentTimeMillis();
                        stopSound(6);

                    }
                    break;

                    case 2: {
                        screenState = 6;
                        loadStateImages();

                    }
                    break;

                    // Paging is reset before the first instructions frame so the text starts on
                    // page one.
                    case 3: {
                  if (language == 0) {
                                readTextFile("Instructions.txt");

                            } else {
                                readTextFile("Instructions1.txt");
                            }
                            screenState = 8;
                             loadStateImages();
                             resetTextScroll();

                    }
                    break;

                    case 4: {
                        if (language == 0) {
                            readTextFile("About.txt");
                        } else {
                            readTextFile("About1.txt");
                        }
                        screenState = 7;
                        loadStateImages();

                    }
                    break;

                    // Saves only when a level has been started this session, then stops the music
                    // and ends the app.
                    case 5: {
                        if (levelStarted == true) {
                            if(levelNumber!=16)
                                saveGame();
                        }

                        stopSound(0);
                        midlet.destroyApp(false);
                    }
                    break;
                }
            }
            break;
        }
    }

    // ========================= Reset Tiles ========================
    private void resetTiles() {
        // Clears the whole path and re-highlights the start tile only when its kind opens upward
        // (2, 8 or 1); lastX/lastY of -1 ensure no tile is treated as the one a path just came
        // from.
        try {
            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < colCount; j++) {
                    node[i][j].highlighted = false;
                    node[i][j].selected = false;
                    node[i][j].lastX = -1;
                    node[i][j].lastY = -1;
                }
            }

            if (node[0][0].kind == 2 || node[0][0].kind == 8 || node[0][0].kind == 1) {
                node[0][0].highlighted = true;
                node[0][0].selected = true;
            }
        } catch (Exception ex) {
            System.out.println("err in checkWholeArray()>>" + ex);
        }
    }

    /**
     * Routes keys by gameState: intro, play, time up, level complete or final win.
     */
    private void handleGameKey(int keyCode) {
        System.out.println("in keynewgamestate   gamestate->" + gameState);
        switch (gameState) {

            case 0:
                // The left soft key loads levelNumber and starts its clock; the right soft key
                // returns to the menu.
                if (keyCode == -6) {
                    gameState = 2;
                    loadLevel();
                    loadStateImages();
                    resetTiles();
                    startTime = System.currentTimeMillis();
                }
                if (keyCode == -7) {
                    screenState = 4;
                    loadStateImages();
                    musicPending = true;
                }
                break;

            case 2:
                switch (keyCode) {
                    // Leaving play is blocked while the ball animates; otherwise the menu opens
                    // with Resume highlighted and a pause interval begins.
                    case -7: { // right soft key
                        if (!ballAnimating) {
                            screenState = 4;
                            inGame = true;
                            menuIndex = 0;
                            gameState = 2;
                            loadStateImages();
                            if (soundOn) {
                                stopSound(6);
                                musicPending = true;
                            }
                            pauseStart = System.currentTimeMillis();
                            timerPaused = true;
                        }
                    }
                    break;

                    case Canvas.KEY_NUM4:
                    case -3: { // left
                        keyLeft = true;


                    }

                    break;
                    case Canvas.KEY_NUM6:
                    case -4: { // right
                        keyRight = true;
                    }


                    break;

                    case Canvas.KEY_NUM2:
                    case -1: { // up
                        keyUp = true;

                    }

                    break;
                    case Canvas.KEY_NUM8:
                    case -2: { // down
                        keyDown = true;

                    }

                    break;
                    // Each press counts as a stroke and rotates the tile under the cursor:
                    // 1→2→3→4→1 and 8↔9. Example: kind 4 becomes 5, which wraps to 1.
                    case -5: // fire
                    case Canvas.KEY_NUM5: {
                        strokes++;
                        if (soundOn) {
                            stopSound(6);
                            playSound(3);
                        }
                        if ((node[cursorRow][cursorCol].kind > 0) && (node[cursorRow][cursorCol].kind < 5)) {
                            node[cursorRow][cursorCol].kind++;

                            if (node[cursorRow][cursorCol].kind > 4) {
                                node[cursorRow][cursorCol].kind = 1;
                            }
                        } else if ((node[cursorRow][cursorCol].kind >= 8) && (node[cursorRow][cursorCol].kind <= 9)) {
                            node[cursorRow][cursorCol].kind++;
                            if (node[cursorRow][cursorCol].kind > 9) {
                                node[cursorRow][cursorCol].kind = 8;
                            }
                        }


                        // Rotating a tile on the path breaks it, so the whole path is cleared and
                        // regrows from the start; rotating the start tile while it is off the path
                        // seeds it again if it now opens upward.
                        if (node[cursorRow][cursorCol].selected == true) {
                            resetTiles();

                        } else if (cursorCol == 0 && cursorRow == 0) {

                            if (node[cursorRow][cursorCol].kind == 1 || node[cursorRow][cursorCol].kind == 8 || node[cursorRow][cursorCol].kind == 2) {
                                node[0][0].highlighted = true;
                                node[0][0].selected = true;
                            }
                        }
                    }
                }
                break;

            // The levelNumber check guards only the left-soft branch, which loads the next level
            // and restarts the clock; the right soft key returns to the menu with Resume
            // highlighted.
            case 4:
                if(levelNumber!=16)
                if (keyCode == -6) {
                    levelNumber++;
                    gameState = 2;
                    loadLevel();

                    loadStateImages();
                    resetTiles();
                    startTime = System.currentTimeMillis();
                    if (soundOn) {
                        stopSound(1);
                    }
                }

               if (keyCode == -7) {
                    System.out.println("in rsk of LEVEL OVERSTSTE");
                    screenState = 4;

                    menuIndex = 0;
                    loadStateImages();
                    musicPending = true;
                    if (soundOn) {
                        stopSound(1);
                        musicPending = true;
                    }
                }


                break;

            // After time up the menu hides Resume because inGame is set false.
            case 3:
                if (keyCode == -7) {
                    screenState = 4;
                    inGame = false;
                    loadStateImages();
                    if (soundOn) {
                        stopSound(2);
                        musicPending = true;
                    }
                }
                break;



            // After the final win the menu returns with Start highlighted and background music
            // resumes.
            case 5:

                switch (keyCode) {
                    case -7: {

                        System.out.println("in rsk of GAMEOVERSTATE");
                        screenState = 4;
                        inGame = false;
                        menuIndex = 1;
                        loadStateImages();
                        musicPending = true;
                        if (soundOn) {
                            stopSound(5);
                            playSound(0);


                        }
                    }

                }

                break;
        }

    }

    // ========================= Draw Options ========================
    private void drawOptions(Graphics g) {
        // Options screen: title, sound label and an on/off crop chosen by soundOn, with soft keys
        // 8 (change, left) and 13 (back, right).
        if (menuBgImage == null) {
            menuBgImage = loadImage("/menu_bg.png");
        }

        g.drawImage(menuBgImage, 0, 0, 0);

        // Draw "Options" title image

        if (optionsImage == null) {
                optionsImage = loadImage("/options.png");
            }
        if (soundTextImage == null) {
            soundTextImage = loadImage("/plsound.png");
        }

        if (onOffImage == null) {
            onOffImage = loadImage("/onoff.png");
        }

        g.drawImage(optionsImage, 64 - (optionsImage.getWidth()) / 2, 1, Graphics.TOP | Graphics.LEFT);

        g.setColor(255, 255, 0);

        if (language == 0) {
            for (int index = 0; index < englishTexts[0].length(); index++) {
                font.charWidth(englishTexts[0].charAt(index));
            }
        } else {
            for (int index = 0; index < spanishTexts[0].length(); index++) {
                font.charWidth(spanishTexts[0].charAt(index));
            }

        }

        g.drawImage(soundTextImage, 31, 80 - (soundTextImage.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);

        // The on/off image stacks two 12 px rows, ON at y 0 and OFF at y 12; y = 80 - h/4 centres
        // one row on y 80, so an image of height 24 draws at y 74.
        if (soundOn == true) {
            System.out.println("m in sound on");
            this.drawImageClipped(g, 84, 80 - onOffImage.getHeight() / 4, onOffImage, 0, 0, 19, 12);
        } else {
            System.out.println("m in else of sound on");
            this.drawImageClipped(g, 84, 80 - onOffImage.getHeight() / 4, onOffImage, 0, 12, 19, 12);
        }

        drawSoftKey(13, g);
        drawSoftKey(8, g);

    }

    private void drawMenu(Graphics g) {
        // Restarts background music once per musicPending request while sound is on.
        if (soundOn && musicPending) {
            musicPending = false;
            stopSound(6);
            playSound(0);
        }


        if (menuBgImage == null) {
            menuBgImage = loadImage("/menu_bg.png");
        }

        g.drawImage(menuBgImage, 0, 0, 0);

        // The strip holds 12 rows: 0–5 plain labels and 6–11 focused labels in the same order, so
        // itemHeight is height / 12; a 120 px image gives 10 px rows.
        if (menuFocusImage == null) {
            menuFocusImage = loadImage("/menu_text_strip.png");
            itemWidth = menuFocusImage.getWidth();
            itemHeight = menuFocusImage.getHeight() / (menuItems.length * 2);
        }

        try {

            // Labels start lower when the Resume row is shown; otherwise row 0 is skipped and the
            // rest move up 5 px.
            if (inGame) {
                posY = 45;
            } else {

                posY = 40;
            }

            if (inGame) {
                this.drawImageClipped(g, posX, posY, menuFocusImage, 0, 0, itemWidth, itemHeight);

            }

            this.drawImageClipped(g, posX, posY + spacing, menuFocusImage, 0, itemHeight, itemWidth, itemHeight);
            this.drawImageClipped(g, posX, posY + spacing * 2, menuFocusImage, 0, itemHeight * 2, itemWidth, itemHeight);
            this.drawImageClipped(g, posX, posY + spacing * 3, menuFocusImage, 0, itemHeight * 3, itemWidth, itemHeight);
            this.drawImageClipped(g, posX, posY + spacing * 4, menuFocusImage, 0, itemHeight * 4, itemWidth, itemHeight);
            this.drawImageClipped(g, posX, posY + spacing * 5, menuFocusImage, 0, itemHeight * 5, itemWidth, itemHeight);


                // The focused label for menuIndex (strip row menuIndex + 6) is drawn over the
                // plain label at the same position.
                switch (menuIndex) {

                    case 0:
                        {
                             if(inGame)
                            this.drawImageClipped(g, posX, posY, menuFocusImage, 0, itemHeight * 6, itemWidth, itemHeight);
                        }

                    break;


                case 1:
                        this.drawImageClipped(g, posX, posY + spacing, menuFocusImage, 0, itemHeight * 7, itemWidth, itemHeight);
                break;
                case 2:
                        this.drawImageClipped(g, posX, posY + spacing * 2, menuFocusImage, 0, itemHeight * 8, itemWidth, itemHeight);
                break;
                case 3:
                        this.drawImageClipped(g, posX, posY + spacing * 3, menuFocusImage, 0, itemHeight * 9, itemWidth, itemHeight);
                break;
                case 4:
                        this.drawImageClipped(g, posX, posY + spacing * 4, menuFocusImage, 0, itemHeight * 10, itemWidth, itemHeight);
                break;
                case 5:
                    this.drawImageClipped(g, posX, posY + spacing * 5, menuFocusImage, 0, itemHeight * 11, itemWidth, itemHeight);
                break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        drawSoftKey(11, g);

    }

    /**
     * Draws one soft-key label as row r of the buttons strip (crop y = 10·r): 8→2, 9→5, 10→0,
     * 11→1, 12→3, 13→4. Choices 10 and 13 are right-aligned at x = 128 minus the strip width; the
     * rest sit at x 0, all with top at y 150.
     */
    private void drawSoftKey(int choice, Graphics g) {
            switch (choice) {
                case 8: {
                this.drawImageClipped(g, subPositionX, 160 - subPositionY, buttons, 0, subImageHeight * 2, subImageWidth, subImageHeight);
            }
                break;
                case 9: {
                this.drawImageClipped(g, subPositionX, 160 - subPositionY, buttons, 0, subImageHeight * 5, subImageWidth, subImageHeight);
            }
  break;
                case 10: {
                this.drawImageClipped(g, 128 - buttons.getWidth(), 160 - subPositionY, buttons, 0, 0, subImageWidth, subImageHeight);
            }

                break;
                case 11: {
                this.drawImageClipped(g, subPositionX, 160 - subPositionY, buttons, 0, subImageHeight * 1, subImageWidth, subImageHeight);
            }
                break;
                case 12: {
                this.drawImageClipped(g, subPositionX, 160 - subPositionY, buttons, 0, subImageHeight * 3, subImageWidth, subImageHeight);
            }

                break;
                case 13: {
                this.drawImageClipped(g, 128 - buttons.getWidth(), 160 - subPositionY, buttons, 0, subImageHeight * 4, subImageWidth, subImageHeight);
            }


                break;

            }

        }

/**
 * Clips to the destination rectangle and draws the whole image shifted so the crop lands at
 * (screenX, screenY), then restores the full-screen clip. Example: crop (40, 0, 20, 24) at (76, 0)
 * draws the image at x 36, with only x 76–95 visible.
 */
private static void drawImageClipped(Graphics g, int screenX, int screenY, Image img, int cropX, int cropY, int cropWidth, int cropHeight) {
            try {
                g.setClip(screenX, screenY, cropWidth, cropHeight);
                g.drawImage(img, screenX - cropX, screenY - cropY, Graphics.TOP | Graphics.LEFT);

                g.setClip(0, 0, 128, 160);
            } catch (Exception e) {

                log("exception: " + e);
            }
        }
/**
 * Reads the binary font description: an int count, then count pairs of char and byte width, then
 * an int length and that many bytes. Glyph offsets are prefix sums of the widths, so widths 5, 4,
 * 6 give offsets 0, 5, 9. Returns false if any step throws.
 */
private boolean loadFont(String fontFilePath) {
            boolean status = false;
            try {
                InputStream fileIS = fontFilePath.getClass().getResourceAsStream(fontFilePath);
                DataInputStream dataIS = new DataInputStream(fileIS);
                int size;
                int bufSize;

                size = dataIS.readInt();
                charSet = new char[ size];

                charWidths = new byte[ size];
                charXAct = new int[ size];
                for (int i = 0; i < size; i++) {
                    charSet[ i] = dataIS.readChar();
                    charWidths[i] = dataIS.readByte();
                }
                bufSize = dataIS.readInt();
                byte buf[] = new byte[bufSize];
                dataIS.read(buf, 0, bufSize);


                try {
                    if (fontImage == null) {
                        fontImage = Image.createImage("/f.png");
                    }

                } catch (Exception ex) {
                }
                if (fontImage != null) {
                    this.charHeight = fontImage.getHeight();
                    int sum = 0;
                    for (int i = 0; i < size; i++) {
                        charXAct[i] = sum;
                        sum += charWidths[i];
                    }
                }
                status = true;
            } catch (Exception ex) {
            }
            return status;
        }

/**
 * Maps each character to its glyph and draws it clipped from the font strip, advancing x by the
 * glyph width; characters missing from charSet are skipped without advancing.
 */
private boolean drawText(String text, Graphics g, int x, int y) {
            boolean status = false;
            try {

                int indexes[] = new int[text.length()];
                for (int i = 0; i < indexes.length; i++) {
                    indexes[i] = getIndexOfChar(text.charAt(i));
                }
                int xOffset = 0;
                int screenX;
                for (int i = 0; i < indexes.length; i++) {
                    if (indexes[i] != -1) {
                        screenX = x + xOffset;
                        this.drawImageClipped(g, screenX, y, this.fontImage, charXAct[ indexes[i]], 0, charWidths[ indexes[i]], charHeight);
                        xOffset += this.charWidths[ indexes[i]];
                    }
                }
                status = true;
            } catch (Exception ex) {
            }
            return status;
        }

/**
 * Linear search returning the first matching glyph index, or -1 when the character is not in
 * charSet.
 */
private int getIndexOfChar(char ch) {

            int idx = 0;
            boolean charFound = false;

            while (!charFound && idx < this.charSet.length) {
                if (this.charSet[idx] == ch) {
                    charFound = true;
                } else {
                    idx++;
                }

            }

            if (!charFound) {
                idx = -1;
            }

            return idx;
        }

private boolean drawWrappedText(String text, Graphics g, int align, int x, int y) {

            char[] fullText = text.toCharArray();

            // Shorter lines on the instructions screen
            int maxCharsPerLine;
            if (screenState == 8) {
                maxCharsPerLine = 17;
            } else {
                maxCharsPerLine = 20;
            }

            // Wraps text into lines of at most maxCharsPerLine, breaking at the last space in the
            // line or, if none, with a hyphen. Example at 17: "Golf Drive is a puzzle game" reads
            // "Golf Drive is a p", keeps the part before the last space, "Golf Drive is a", and
            // resumes at "puzzle game".
            int spaceIndexInBuffer = 0;
            int spaceIndexInFullText = 0;
            int lineEndIndex = 0;
            boolean endOfText = false;
            boolean cutAtSpace = true;
            int sourceIndex = 0;

            lineCounter = 0;

            char[] lineBuffer = new char[maxCharsPerLine];
            char[] cleanedBuffer = new char[maxCharsPerLine];

            try {
                while (true) {
                    // Read a line of text
                    for (int i = 0; i < maxCharsPerLine; i++) {
                        if (sourceIndex > fullText.length - 1) {
                            lineEndIndex = i;
                            endOfText = true;
                            break;
                        }

                        lineBuffer[i] = fullText[sourceIndex];

                        if (lineBuffer[i] == ' ') {
                            spaceIndexInBuffer = i;
                            spaceIndexInFullText = sourceIndex;
                            cutAtSpace = true;
                        }

                        sourceIndex++;
                    }

                    // Prepare line for drawing
                    int i = 0;
                    // At the end of the text the remaining characters are kept as they are; a
                    // space cut drops the space and restarts just after it.
                    if (endOfText) {
                        for (i = 0; i < lineEndIndex; i++) {
                            cleanedBuffer[i] = lineBuffer[i];
                        }
                    } else if (cutAtSpace) {
                        for (i = 0; i < spaceIndexInBuffer; i++) {
                            cleanedBuffer[i] = lineBuffer[i];
                        }
                        sourceIndex = spaceIndexInFullText + 1;
                    } else {
                        // With no space, the line keeps maxCharsPerLine - 1 characters plus '-',
                        // and sourceIndex steps back one so the held-back character starts the
                        // next line.
                        for (i = 0; i < maxCharsPerLine - 1; i++) {
                            cleanedBuffer[i] = lineBuffer[i];
                        }
                        cleanedBuffer[i] = '-';
                        sourceIndex--;
                    }

                    String lineToDraw = new String(cleanedBuffer);

                    // The buffer is refilled with spaces so a shorter next line shows no
                    // leftovers; trim then strips them.
                    for (int j = 0; j < maxCharsPerLine; j++) {
                        cleanedBuffer[j] = ' ';
                    }

                    lineCounter++;
                    lineToDraw = lineToDraw.trim();

                    // totalLines keeps the highest line number seen, which instructions paging
                    // reads.
                    if (lineCounter > totalLines) {
                        totalLines = lineCounter;
                    }

                    switch (align) {
                        case 0: // Centered, only lines of the current page
                            if (lineCounter > textStartLine && lineCounter < textEndLine) {
                             // Centering assumes about 4 px per character: a 10-character line
                             // starts at x = (128 - 40) / 2 = 44.
                             drawText(lineToDraw, g, (128 - (lineToDraw.length() * 4)) / 2, y);
                                y = y + 11;
                            }
                            break;

                        case 1: // Left aligned, only lines of the current page
                            if (lineCounter > textStartLine && lineCounter < textEndLine) {
                                drawText(lineToDraw, g, x, y);
                                y = y + 11;
                            }
                            break;

                        // Every line is drawn at the same x and y, so this mode suits text that
                        // fits on one line.
                        case 2: // Every line at the same position
                            drawText(lineToDraw, g, x, y);
                            break;
                    }

                    if (endOfText) {
                        return false;
                    }

                    cutAtSpace = false;
                }
            } catch (Exception ex) {
            }
            return false;
        }

    // Method to reset text scrolling
private boolean resetTextScroll() {
        boolean status = false;

        try {
            // Reset scroll parameters to initial Instructions page values
            textStartLine = 0;
            textEndLine = 8;
            linesPerPage = textEndLine - 1;
            lineCounter = 0;
            totalLines = 0;
            scrollOffset = 0;
            showDown = false;
            showTop = false;

            status = true;
        } catch (Exception ex) {
        }
        return status;
    }
}
