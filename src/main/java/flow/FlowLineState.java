package flow;

import java.util.List;

/**
 * Running position of a flow layout pass: the current line and the lines closed so far.
 */
public class FlowLineState {
    public int maxWidth;
    public int currentX;
    public int currentY;
    public int lineHeight;
    public List<Integer> lineHeights;

    /**
     * Closes the current line: records its height, moves down by it and starts a new line at x 0.
     */
    public void newLine() {
        // Heights are recorded in line order; for example, lines of 20 and 30 leave currentY at
        // 50.
        this.lineHeights.add(this.lineHeight);
        this.currentY += this.lineHeight;
        // The width is taken before currentX is reset, so maxWidth ends up as the widest closed
        // line.
        this.maxWidth = Math.max(this.maxWidth, this.currentX);
        this.currentX = 0;
        this.lineHeight = 0;
    }
}
