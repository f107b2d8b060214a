import javax.microedition.lcdui.Graphics;

public final class NodeRenderer
{
        private GolfCanvas game;
        public int pathIndex;
        public int drawPhase;

        public NodeRenderer(GolfCanvas gameCanvas)
        {
                pathIndex = 0;
                drawPhase = 1;
                game = gameCanvas;
        }

        // Moves the ball across the current path tile in seven steps, then advances to the next tile.
        public final void drawNode(Graphics graphics)
        {
                switch(game.tiles[game.pathRows[pathIndex]][game.pathCols[pathIndex]].kind)
                {
                case 1:
                    if(game.tiles[game.pathRows[pathIndex]][game.pathCols[pathIndex]].visible)
                    {
                        switch(drawPhase)
                        {
                        case 1:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, (game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex]) - 1, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 1, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 3, 0);
                            drawPhase++;
                            break;

                        case 4:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 3, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 7:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] - 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase = 1;
                            pathIndex++;
                            break;
                        }
                        break;
                    }
                    switch(drawPhase)
                    {
                    case 1:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] - 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 3, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 3, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 1, 0);
                        drawPhase++;
                        break;

                    case 7:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] - 1, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    break;

                case 2:
                    if(game.tiles[game.pathRows[pathIndex]][game.pathCols[pathIndex]].visible)
                    {
                        switch(drawPhase)
                        {
                        case 1:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, (game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex]) - 1, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 1, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 3, 0);
                            drawPhase++;
                            break;

                        case 4:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 7, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 9, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 7:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 11, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase = 1;
                            pathIndex++;
                            break;
                        }
                        break;
                    }
                    switch(drawPhase)
                    {
                    case 1:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 11, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 9, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 7, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 3, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 1, 0);
                        drawPhase++;
                        break;

                    case 7:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] - 1, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    break;

                case 3:
                    if(game.tiles[game.pathRows[pathIndex]][game.pathCols[pathIndex]].visible)
                    {
                        switch(drawPhase)
                        {
                        case 1:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 11, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 9, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 7, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 4:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 7, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 9, 0);
                            drawPhase++;
                            break;

                        case 7:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 11, 0);
                            drawPhase = 1;
                            pathIndex++;
                            break;
                        }
                        break;
                    }
                    switch(drawPhase)
                    {
                    case 1:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 11, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 9, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 7, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 7, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 9, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 7:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 11, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    break;

                case 4:
                    if(game.tiles[game.pathRows[pathIndex]][game.pathCols[pathIndex]].visible)
                    {
                        switch(drawPhase)
                        {
                        case 1:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] - 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 3, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 4:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 7, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 9, 0);
                            drawPhase++;
                            break;

                        case 7:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 11, 0);
                            drawPhase = 1;
                            pathIndex++;
                            break;
                        }
                        break;
                    }
                    switch(drawPhase)
                    {
                    case 1:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 11, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 9, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 7, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 3, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 7:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] - 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    break;

                case 5:
                case 6:
                case 7:
                default:
                    break;

                case 8:
                    if(game.tiles[game.pathRows[pathIndex]][game.pathCols[pathIndex]].visible)
                    {
                        switch(drawPhase)
                        {
                        case 1:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, (game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex]) - 1, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 1, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 3, 0);
                            drawPhase++;
                            break;

                        case 4:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 7, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 9, 0);
                            drawPhase++;
                            break;

                        case 7:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 11, 0);
                            drawPhase = 1;
                            pathIndex++;
                            break;
                        }
                        break;
                    }
                    switch(drawPhase)
                    {
                    case 1:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 11, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 9, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 7, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 3, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 1, 0);
                        drawPhase++;
                        break;

                    case 7:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] - 1, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    break;

                case 9:
                    if(game.tiles[game.pathRows[pathIndex]][game.pathCols[pathIndex]].visible)
                    {
                        switch(drawPhase)
                        {
                        case 1:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] - 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 2:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 3:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 3, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 4:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 5:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 7, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 6:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 9, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase++;
                            break;

                        case 7:
                            graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 11, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                            drawPhase = 1;
                            pathIndex++;
                            break;
                        }
                        break;
                    }
                    switch(drawPhase)
                    {
                    case 1:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 11, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 2:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 9, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 3:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 7, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 4:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 5, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 5:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 3, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 6:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] + 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase++;
                        break;

                    case 7:
                        graphics.drawImage(GolfCanvas.ballImage, game.gridX0 + (game.tileSize + 1) * game.pathCols[pathIndex] - 1, game.gridY0 + (game.tileSize + 1) * game.pathRows[pathIndex] + 5, 0);
                        drawPhase = 1;
                        pathIndex++;
                        break;
                    }
                    break;
                }
                markFinished();
        }

        // A (-1, -1) entry marks the end of the path.
        private void markFinished()
        {
                try
                {
                    if(game.pathRows[pathIndex] == -1 && game.pathCols[pathIndex] == -1)
                        game.pathFound = true;
                }
                catch(Exception e)
                {
                    System.out.println((new StringBuffer()).append("err in node update>>").append(e).toString());
                }
        }
}
