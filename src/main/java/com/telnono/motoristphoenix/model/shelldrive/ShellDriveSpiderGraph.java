package com.telnono.motoristphoenix.model.shelldrive;

/**
 * One shape of the Drive spider graph: four scores in percent, placed left (braking), top
 * (efficiency), right (acceleration) and bottom (smoothness), with its colour and fill opacity.
 * The default one has all scores 0.
 */
public class ShellDriveSpiderGraph {

    private int left;
    private int top;
    private int right;
    private int bottom;
    private int color;
    private float alpha;

    public ShellDriveSpiderGraph() {
    }

    public ShellDriveSpiderGraph(int left, int top, int right, int bottom, int color, float alpha) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.color = color;
        this.alpha = alpha;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getColor() {
        return color;
    }

    /**
     * Fill opacity from 0 to 1.
     */
    public float getAlpha() {
        return alpha;
    }
}
