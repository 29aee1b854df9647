/*
 * Draws the HUD in virtual-screen coordinates: a full-screen grid background, a stats panel with
 * hits, misses and accuracy, and a round panel with round, score, a lives bar and a hits/misses
 * box. It shares the game's SpriteBatch and ShapeRenderer, and begins and ends each around its own
 * drawing so the two are never active together. drawGrid adjusts the margin fields that the panel
 * methods also read, so it has to run before them.
 */
package ru.gg.reflex.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import ru.gg.reflex.ReflexGame;

public class HudRenderer {
    public static final Color BORDER_COLOR = new Color(0.48f, 0.48f, 0.48f, 1);
    public static final Color BACKGROUND_COLOR = new Color(0.19f, 0.19f, 0.19f, 1);

    private SpriteBatch batch;
    private ShapeRenderer shapes;

    private BitmapFont titleFont;
    private BitmapFont valueFont;

    private int bottomMargin;
    private int topMargin;
    private int leftMargin;
    private int rightMargin;

    private int gridGap;
    private int cellSize;

    private int padding;
    private int panelWidth;
    private int panelHeight;
    private int labelWidth;

    private int innerPadding;
    private int infoPanelWidth;
    private int roundBoxWidth;

    private int scoreBoxHeight;
    private int scoreBoxWidth;

    private int timerHeight;
    private int infoRowHeight;
    private int roundLabelWidth;
    private int digitWidth;

    private ReflexGame game;

    /**
     * Reused for every number and cleared with setLength(0) before each value, so digits from the
     * previous value never remain.
     */
    private final com.badlogic.gdx.utils.StringBuilder textBuilder = new com.badlogic.gdx.utils.StringBuilder();

    public HudRenderer(ReflexGame game) {
        this.batch = game.batch;
        this.shapes = game.shapeRenderer;
        // Fonts come from the shared FontCache, so the setColor calls below also change the color
        // for any other code drawing with the same font instance.
        this.titleFont = game.getFontCache().getFont("ProximaNovaBold", 16);
        this.valueFont = game.getFontCache().getFont("ProximaNovaRegular", 30);
        this.game = game;

        // All four margins start at 3. The grid repeats every gridGap + cellSize = 4 pixels: a
        // 1-pixel line followed by a 3-pixel gap.
        bottomMargin = topMargin = leftMargin = rightMargin = gridGap = 3;
        cellSize = 1;

        panelHeight = 64;
        panelWidth = 124;
        padding = 3;

        // Widest of the three labels, used as a right-aligned column so the values all start at
        // the same x.
        labelWidth = measureLabels("hits:", "misses:", "accuracy:");
        timerHeight = 70;

        infoPanelWidth = 184;
        infoRowHeight = 40;

        roundBoxWidth = 118;

        scoreBoxHeight = 60;
        scoreBoxWidth = 60;

        innerPadding = 3;

        // Measured with a trailing space, which leaves a little room after the round and score
        // labels.
        roundLabelWidth = measureLabels("round: ", "score: ");
        digitWidth = measureLabels("999");
    }

    /**
     * Returns the largest TextBounds width among the labels, truncated to int; with no labels it
     * returns 0.
     */
    private int measureLabels(String... labels) {
        int result = 0;
        for (String label: labels) {
            TextBounds bounds = titleFont.getBounds(label);
            if (bounds.width > result) {
                result = (int) bounds.width;
            }
        }
        return result;
    }

    public void drawGrid() {
        Gdx.gl.glClearColor(BACKGROUND_COLOR.r, BACKGROUND_COLOR.g, BACKGROUND_COLOR.b, BACKGROUND_COLOR.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Spread the pixels left over by the grid between the opposite margins
        int hStepsCount = (ReflexGame.VIRTUAL_WIDTH - (leftMargin + rightMargin)) / (gridGap + cellSize);
        // For a width of 801: 801 - 6 = 795, and 795 / 4 = 198 steps with a remainder of 3. The
        // loop adds to left at counts 3 and 1 and to right at 2, giving margins of 5 and 4. After
        // the first call the remainder is 0, so later calls leave the margins unchanged.
        int hRemain = ReflexGame.VIRTUAL_WIDTH - (leftMargin + rightMargin) - (gridGap + cellSize) * hStepsCount;
        while (hRemain > 0) {
            if (hRemain % 2 == 0) { rightMargin += 1; }
            else { leftMargin += 1; }
            --hRemain;
        }

        int vStepsCount = (ReflexGame.VIRTUAL_HEIGHT - (bottomMargin + topMargin)) / (gridGap + cellSize);
        int vRemain = ReflexGame.VIRTUAL_HEIGHT - (bottomMargin + topMargin) - (gridGap + cellSize) * vStepsCount;
        while (vRemain > 0) {
            if (vRemain % 2 == 0) { topMargin += 1; }
            else { bottomMargin += 1; }
            --vRemain;
        }

        shapes.begin(ShapeType.Filled);
        shapes.setColor(Color.WHITE);
        // Fills the four margin bands white: left and right at full height, bottom and top between
        // them.
        shapes.rect(0, 0, leftMargin, ReflexGame.VIRTUAL_HEIGHT);
        shapes.rect(leftMargin, 0, ReflexGame.VIRTUAL_WIDTH - (leftMargin + rightMargin), bottomMargin);
        shapes.rect(ReflexGame.VIRTUAL_WIDTH - rightMargin, 0, rightMargin, ReflexGame.VIRTUAL_HEIGHT);
        shapes.rect(leftMargin, ReflexGame.VIRTUAL_HEIGHT - topMargin, ReflexGame.VIRTUAL_WIDTH - (leftMargin + rightMargin), topMargin);
        shapes.setColor(BORDER_COLOR);

        // Vertical 1-pixel lines every 4 pixels from leftMargin, spanning the height between the
        // bottom and top margins; the horizontal loop does the same across the width.
        for (int i = 0; i < hStepsCount; ++i) {
            shapes.rect(leftMargin + (cellSize + gridGap) * i, bottomMargin,
                    cellSize, ReflexGame.VIRTUAL_HEIGHT - (bottomMargin + topMargin));
        }

        for (int i = 0; i < vStepsCount; ++i) {
            shapes.rect(leftMargin, bottomMargin + (cellSize + gridGap) * i,
                    ReflexGame.VIRTUAL_WIDTH - (leftMargin + rightMargin), cellSize);
        }

        shapes.end();
    }

    public void drawStats(int hits, int misses, int accuracy) {
        shapes.begin(ShapeType.Filled);
        shapes.setColor(Color.WHITE);
        // White backing of 125x65 at x leftMargin, y topMargin, then an outline inset by 1 and
        // reduced by padding + 1 on each axis, which makes it 120x60.
        shapes.rect(leftMargin, topMargin, panelWidth + 1, panelHeight + 1);
        shapes.end();

        shapes.begin(ShapeType.Line);
        shapes.setColor(BORDER_COLOR);
        shapes.rect(leftMargin + 1, topMargin + 1, panelWidth - padding - 1, panelHeight - padding - 1);
        shapes.end();

        // Three rows of (64 - 6) / 3 = 19 pixels each; text starts at y = topMargin + 58 and each
        // row steps 19 lower.
        int lineHeight = (panelHeight - padding * 2) / 3;
        batch.begin();

        int x = 1 + (leftMargin + padding);
        int y = topMargin +  panelHeight - padding - 3;

        titleFont.setColor(BACKGROUND_COLOR);

        // Each label is right-aligned inside a labelWidth box that starts at x, and its value is
        // drawn 3 pixels past the box.
        titleFont.drawWrapped(batch, "hits:", x, y, labelWidth, BitmapFont.HAlignment.RIGHT);
        textBuilder.setLength(0);
        textBuilder.append(hits);
        titleFont.draw(batch, textBuilder, x + labelWidth + 3, y);

        y -= lineHeight;
        titleFont.drawWrapped(batch, "misses:", x, y, labelWidth, BitmapFont.HAlignment.RIGHT);
        textBuilder.setLength(0);
        textBuilder.append(misses);
        titleFont.draw(batch, textBuilder, x + labelWidth + 3, y);

        y -= lineHeight;
        titleFont.drawWrapped(batch, "accuracy:", x, y, labelWidth, BitmapFont.HAlignment.RIGHT);
        textBuilder.setLength(0);
        textBuilder.append(accuracy);
        textBuilder.append(" %");
        titleFont.draw(batch, textBuilder, x + labelWidth + 3, y);

        batch.end();
    }

    public void drawRoundInfo(int round, int score, int hits, int misses, int lifes) {
        shapes.begin(ShapeType.Filled);
        shapes.setColor(Color.WHITE);
        // White backing of 185x71 at the right margin, running from VIRTUAL_HEIGHT - bottomMargin
        // - 70 up to one pixel above VIRTUAL_HEIGHT - bottomMargin.
        shapes.rect(ReflexGame.VIRTUAL_WIDTH - rightMargin - infoPanelWidth, ReflexGame.VIRTUAL_HEIGHT - bottomMargin - timerHeight,
                infoPanelWidth + 1, timerHeight + 1);
        shapes.end();

        shapes.begin(ShapeType.Line);
        shapes.setColor(BORDER_COLOR);
        int x = ReflexGame.VIRTUAL_WIDTH - rightMargin - infoPanelWidth + innerPadding + 1;
        int y = ReflexGame.VIRTUAL_HEIGHT - bottomMargin - infoRowHeight;
        shapes.rect(x, y, roundBoxWidth, infoRowHeight);
        x = ReflexGame.VIRTUAL_WIDTH - rightMargin - scoreBoxWidth + 1;
        y = ReflexGame.VIRTUAL_HEIGHT - bottomMargin - scoreBoxHeight;
        shapes.rect(x, y, scoreBoxWidth, scoreBoxHeight);
        shapes.line(x, y + scoreBoxHeight / 2, x + scoreBoxWidth, y + scoreBoxHeight / 2);
        shapes.end();

        batch.begin();
        // Two text rows of (40 - 6) / 2 = 17 pixels inside the round box.
        int lineHeight = (infoRowHeight - innerPadding * 2) / 2;
        x = ReflexGame.VIRTUAL_WIDTH - infoPanelWidth - rightMargin + innerPadding + 3;
        y = ReflexGame.VIRTUAL_HEIGHT - bottomMargin - innerPadding - 3;
        titleFont.setColor(BACKGROUND_COLOR);
        titleFont.drawWrapped(batch, "round:", x, y, roundLabelWidth, BitmapFont.HAlignment.RIGHT);
        textBuilder.setLength(0);
        textBuilder.append(round);
        titleFont.draw(batch, textBuilder, roundLabelWidth + x + 3, y);

        y -= lineHeight;
        titleFont.drawWrapped(batch, "score:", x, y, roundLabelWidth, BitmapFont.HAlignment.RIGHT);
        textBuilder.setLength(0);
        textBuilder.append(score);
        titleFont.draw(batch, textBuilder, roundLabelWidth + x + 3, y);

        // Lives bar shows the part of the texture proportional to the remaining lives out of 5
        x = ReflexGame.VIRTUAL_WIDTH - infoPanelWidth - rightMargin + innerPadding;
        // Sits 66 pixels below the top edge. With lifes 3 and a 100-pixel-wide texture, lifesWidth
        // is 60, so only the left 60 pixels (srcX 0) are drawn at natural size; lifes 0 gives
        // width 0.
        y = ReflexGame.VIRTUAL_HEIGHT - bottomMargin - innerPadding - lineHeight * 3 - 12;
        int lifesHeight = game.getAssetsLoader().livesTexture.getHeight();
        int lifesWidth = (int) (game.getAssetsLoader().livesTexture.getWidth() * (lifes / 5.0f));
        batch.draw(game.getAssetsLoader().livesTexture, x, y, 0, 0, lifesWidth, lifesHeight);

        // Score box rows are (60 - 6) / 2 = 27 pixels: hits are centred in the top half in the
        // background color, and misses 27 pixels lower in gray.
        lineHeight = (scoreBoxHeight - innerPadding * 2) / 2;

        x = ReflexGame.VIRTUAL_WIDTH - rightMargin - scoreBoxWidth + 1;
        y = ReflexGame.VIRTUAL_HEIGHT - bottomMargin - innerPadding - 3;

        valueFont.setColor(BACKGROUND_COLOR);
        textBuilder.setLength(0);
        textBuilder.append(hits);
        valueFont.drawWrapped(batch, textBuilder, x, y, scoreBoxWidth, BitmapFont.HAlignment.CENTER);

        y -= lineHeight;
        valueFont.setColor(Color.GRAY);
        textBuilder.setLength(0);
        textBuilder.append(misses);
        valueFont.drawWrapped(batch, textBuilder, x, y, scoreBoxWidth, BitmapFont.HAlignment.CENTER);
        batch.end();
    }
}
