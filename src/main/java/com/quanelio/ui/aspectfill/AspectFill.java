package com.quanelio.ui.aspectfill;

/**
 * It accepts target dimensions and source dimensions and calculates the dimensions
 * that scale the source to fit inside the target while keeping its aspect ratio
 */
public abstract class AspectFill {

    public static class Dimensions {

        final int width;
        final int height;

        public Dimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Dimensions that = (Dimensions) o;

            if (width != that.width) return false;
            return height == that.height;
        }

        @Override
        public int hashCode() {
            int result = width;
            result = 31 * result + height;
            return result;
        }

        @Override
        public String toString() {
            return "Dimensions{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    /**
     * Scales the source to fit the target while keeping its ratio. In a 100x100 target, a 50x25
     * source grows to 100x50 and a 200x50 source shrinks to 100x25.
     */
    public static Dimensions calculate(Dimensions target, Dimensions source) {
        final int width;
        final int height;

        final int tw = target.width;
        final int th = target.height;
        final int sw = source.width;
        final int sh = source.height;

        if (sw <= tw && sh <= th) {
            /*
             * Source fits inside target - it is scaled up by the largest of the
             * source-to-target ratios
             */
            final float rH = sw / (float) tw;
            final float rV = sh / (float) th;

            // The larger ratio belongs to the side closer to filling its target, and dividing by
            // it makes that side match exactly. For 50x25 in 100x100, rH is 0.5, rV is 0.25 and r
            // is 0.5.
            final float r = Math.max(rH, rV);
            // Adding .5 before the int cast rounds to the nearest value instead of truncating.
            width = (int) (sw / r + .5F);
            height = (int) (sh / r + .5F);

        } else {
            // Reached when either side is too large, even if the other fits. The smaller ratio
            // shrinks both sides so neither exceeds the target: 50x200 in 100x100 gives r 0.5 and
            // 25x100.
            final float rH = tw / (float) sw;
            final float rV = th / (float) sh;
            final float r = Math.min(rH, rV);
            width = (int) (sw * r + .5F);
            height = (int) (sh * r + .5F);
        }

        return new Dimensions(width, height);
    }

    private AspectFill() {}
}
