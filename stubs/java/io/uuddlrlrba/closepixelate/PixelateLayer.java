// Stand-in for the close-pixelate library (io.uuddlrlrba.closepixelate, not served), written from
// BlurActivity's calls: one layer of shapes laid on a grid.
package io.uuddlrlrba.closepixelate;

public class PixelateLayer {

    public enum Shape {
        Circle, Diamond, Square
    }

    final Shape shape;
    /** Grid spacing in pixels. */
    float resolution = 16f;
    /** Shape width in pixels; unset means the resolution. */
    Float size;
    /** Shift of the grid from the top left corner in pixels. */
    float offset;
    /** Opacity of the shapes, 0 to 1. */
    float alpha = 1f;

    PixelateLayer(Shape shape) {
        this.shape = shape;
    }

    public static class Builder {
        private final PixelateLayer layer;

        public Builder(Shape shape) {
            layer = new PixelateLayer(shape);
        }

        public Builder setResolution(float resolution) {
            layer.resolution = resolution;
            return this;
        }

        public Builder setSize(float size) {
            layer.size = size;
            return this;
        }

        public Builder setOffset(float offset) {
            layer.offset = offset;
            return this;
        }

        public Builder setAlpha(float alpha) {
            layer.alpha = alpha;
            return this;
        }

        public PixelateLayer build() {
            return layer;
        }
    }
}
