/*
 * Animates a ball along a path that the GolfCanvas holds as parallel pathx/pathy arrays of grid
 * columns and rows. Each drawNode call draws the ball once, at an offset picked by the current
 * tile's kind, its forward flag and drawPhase. It then bumps drawPhase or, after phase 7, moves
 * pathIndex to the next entry. markFinished then sets the canvas's pathFound flag once the cursor
 * lands on the path's terminator. The canvas supplies grid origin, slot size, node grid and ball
 * image, and only the path cursor lives here.
 */
import javax.microedition.lcdui.Graphics;

public final class NodeRenderer
{
        /**
         * Shared canvas that every call reads for geometry, the node grid, the path arrays and the
         * ball image; pathFound is the only canvas field written here.
         */
        private GolfCanvas game;
        /**
         * Index into game.pathx and game.pathy of the tile being animated; within this class it
         * only grows, by one for every seven drawn frames.
         */
        public int pathIndex;
        /**
         * Step within the current tile, 1 to 7, each value mapping to one fixed ball offset; a
         * value outside that range matches no case, so nothing is drawn and nothing advances.
         */
        public int drawPhase;

        public NodeRenderer(GolfCanvas gameCanvas)
        {
                // Starting at phase 1 of entry 0 makes the first call draw the ball at the entry
                // side of the first tile.
                pathIndex = 0;
                drawPhase = 1;
                game = gameCanvas;
        }

        // Moves the ball across the current path tile in seven steps, then advances to the next tile.
        public final void drawNode(Graphics graphics)
        {
                // The node grid is indexed row first: pathy picks the row and pathx the column.
                // Every drawImage below puts the ball at the tile origin (startslotx + (slotSize +
                // 1) * column, startsloty + (slotSize + 1) * row) plus an offset, so tiles are
                // spaced slotSize + 1 pixels apart; with startslotx 10, slotSize 12 and column 2,
                // x is 10 + 13 * 2 = 36 before the offset. Anchor 0 is treated by MIDP as
                // TOP|LEFT.
                switch(game.node[game.pathy[pathIndex]][game.pathx[pathIndex]].kind)
                {
                // Kind 1 bends between the top and the left side: offsets run between y -1 (top)
                // and the centre (5, 5), then between the centre and x -1 (left), in steps of 2
                // pixels.
                case 1:
                    // forward chooses the direction of travel through the same bend; the backward
                    // branch below replays the same seven offsets in reverse order.
                    if(game.node[game.pathy[pathIndex]][game.pathx[pathIndex]].forward)
                    {
                        // Forward trace for kind 1: phases 1 to 4 hold x at 5 and move y through
                        // -1, 1, 3, 5; phases 5 to 7 hold y at 5 and move x through 3, 1, -1.
                        switch(drawPhase)
                        {
                        case 1:
                            // Offset (5, -1) sits one pixel above the tile origin row, so the ball
                            // starts at the top side.
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, (game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex]) - 1, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 1, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 3, 0);
                            drawPhase++;
                            break;

                        case 4:
                            // Phase 4 is the centre point (5, 5); every drawn kind passes it at
                            // phase 4 in both directions, and the bends turn there.
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            // After the turn the x offset drops by 2 each frame; with startslotx
                            // 10, slotSize 12 and column 2 the three x values are 39, 37 and 35.
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 3, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 7:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] - 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            // Resetting to 1 before bumping pathIndex means the next call draws
                            // phase 1 of the following entry.
                            drawPhase = 1;
                            // pathIndex moves only on phase 7; markFinished then inspects the
                            // entry it now points at.
                            pathIndex++;
                            break;
                        }
                        // Leaves the kind 1 case; without this break control would fall into the
                        // backward switch and draw a second ball in the same call with the
                        // already-updated phase.
                        break;
                    }
                    // Backward trace for kind 1: x -1, 1, 3, 5 at y 5, then y 3, 1, -1 at x 5, so
                    // the ball enters from the left and leaves through the top.
                    switch(drawPhase)
                    {
                    case 1:
                        // The backward run's first frame equals the forward run's last frame, (-1,
                        // 5), so reversing a tile retraces the same seven points.
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] - 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 3, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 3, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 1, 0);
                        drawPhase++;
                        break;

                    case 7:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] - 1, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    // Ends kind 1 so control does not fall into kind 2.
                    break;

                // Kind 2 bends between the top and the right side, using x offsets up to 11
                // instead of down to -1.
                case 2:
                    if(game.node[game.pathy[pathIndex]][game.pathx[pathIndex]].forward)
                    {
                        // Forward trace for kind 2: (5, -1), (5, 1), (5, 3), (5, 5), then (7, 5),
                        // (9, 5), (11, 5).
                        switch(drawPhase)
                        {
                        case 1:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, (game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex]) - 1, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 1, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 3, 0);
                            drawPhase++;
                            break;

                        case 4:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 7, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 9, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 7:
                            // Phase 7 ends at x 11, the mirror of -1 about the centre 5, so left
                            // and right exits sit equally far from the middle.
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 11, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase = 1;
                            pathIndex++;
                            break;
                        }
                        break;
                    }
                    // Backward kind 2 starts at the right side (11, 5), reaches the centre at
                    // phase 4 and exits upward to (5, -1).
                    switch(drawPhase)
                    {
                    case 1:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 11, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 9, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 7, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 3, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 1, 0);
                        drawPhase++;
                        break;

                    case 7:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] - 1, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    break;

                // Kind 3 bends between the right and the bottom side; y 11 is the lowest point on
                // screen that any offset reaches.
                case 3:
                    if(game.node[game.pathy[pathIndex]][game.pathx[pathIndex]].forward)
                    {
                        // Forward trace for kind 3: x 11, 9, 7, 5 at y 5, then y 7, 9, 11 at x 5,
                        // entering from the right and leaving through the bottom.
                        switch(drawPhase)
                        {
                        case 1:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 11, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 9, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 7, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 4:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 7, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 9, 0);
                            drawPhase++;
                            break;

                        case 7:
                            // Forward kind 3 ends six pixels below the centre; with startsloty 20,
                            // slotSize 12 and row 1, y is 20 + 13 + 11 = 44.
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 11, 0);
                            drawPhase = 1;
                            pathIndex++;
                            break;
                        }
                        break;
                    }
                    // Backward kind 3 climbs from (5, 11) to the centre, then moves right to (11,
                    // 5).
                    switch(drawPhase)
                    {
                    case 1:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 11, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 9, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 7, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 7, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 9, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 7:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 11, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    break;

                // Kind 4 bends between the left and the bottom side.
                case 4:
                    if(game.node[game.pathy[pathIndex]][game.pathx[pathIndex]].forward)
                    {
                        // Forward trace for kind 4: (-1, 5), (1, 5), (3, 5), (5, 5), (5, 7), (5,
                        // 9), (5, 11).
                        switch(drawPhase)
                        {
                        case 1:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] - 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 3, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 4:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 7, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 9, 0);
                            drawPhase++;
                            break;

                        case 7:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 11, 0);
                            drawPhase = 1;
                            pathIndex++;
                            break;
                        }
                        break;
                    }
                    // Backward kind 4 rises from the bottom (5, 11) to the centre, then heads left
                    // to (-1, 5).
                    switch(drawPhase)
                    {
                    case 1:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 11, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 9, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 7, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 3, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 7:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] - 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    break;

                // Kinds 5 to 7 and any unlisted kind draw no ball and leave drawPhase and
                // pathIndex unchanged, so the same entry is looked up again on the next call.
                case 5:
                case 6:
                case 7:
                default:
                    break;

                // Kind 8 is a straight vertical run: x stays 5 while y steps by 2 across the whole
                // tile.
                case 8:
                    if(game.node[game.pathy[pathIndex]][game.pathx[pathIndex]].forward)
                    {
                        // Forward kind 8 goes from top to bottom, y -1 up to 11.
                        switch(drawPhase)
                        {
                        case 1:
                            // Same first frame as forward kinds 1 and 2, (5, -1), so a straight
                            // vertical tile starts where those bends start.
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, (game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex]) - 1, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 1, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 3, 0);
                            drawPhase++;
                            break;

                        case 4:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 7, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 9, 0);
                            drawPhase++;
                            break;

                        case 7:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 11, 0);
                            drawPhase = 1;
                            pathIndex++;
                            break;
                        }
                        break;
                    }
                    // Backward kind 8 goes from bottom to top, y 11 down to -1.
                    switch(drawPhase)
                    {
                    case 1:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 11, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 9, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 7, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 3, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 1, 0);
                        drawPhase++;
                        break;

                    case 7:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] - 1, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    break;

                // Kind 9 is a straight horizontal run with y fixed at 5.
                case 9:
                    if(game.node[game.pathy[pathIndex]][game.pathx[pathIndex]].forward)
                    {
                        // Forward kind 9 moves left to right, x -1, 1, 3, 5, 7, 9, 11.
                        switch(drawPhase)
                        {
                        case 1:
                            // Same first frame as forward kind 4, (-1, 5).
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] - 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 3, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 4:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 7, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 9, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 7:
                            graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 11, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                            drawPhase = 1;
                            pathIndex++;
                            break;
                        }
                        break;
                    }
                    // Backward kind 9 moves right to left, x 11 down to -1.
                    switch(drawPhase)
                    {
                    case 1:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 11, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 9, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 7, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 5, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 3, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] + 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 7:
                        // Final backward frame at the left side, after which the cursor moves to
                        // the next path entry.
                        graphics.drawImage(GolfCanvas.ballImage, game.startslotx + (game.slotSize + 1) * game.pathx[pathIndex] - 1, game.startsloty + (game.slotSize + 1) * game.pathy[pathIndex] + 5, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    break;
                }
                // Runs after every call, including calls that did not advance, so pathFound is set
                // as soon as pathIndex reaches the terminator. Callers must stop calling drawNode
                // then: the next call would use -1 as a node index and throw, and drawNode itself
                // catches nothing.
                markFinished();
        }

        // A (-1, -1) entry marks the end of the path.
        private void markFinished()
        {
                try
                {
                    // Checks the entry pathIndex now points at, which is one past a tile that has
                    // just finished. With pathy {0, 0, -1} and pathx {0, 1, -1} and both tiles of
                    // a drawn kind, fourteen calls move pathIndex to 2 and the test succeeds.
                    // pathFound is only ever set here, never cleared.
                    if(game.pathy[pathIndex] == -1 && game.pathx[pathIndex] == -1)
                        game.pathFound = true;
                }
                catch(Exception e)
                {
                    // An index past either array, or a null array, lands here: the error is
                    // printed and pathFound keeps its previous value.
                    System.out.println("err in node update>>" + e);
                }
        }
}
