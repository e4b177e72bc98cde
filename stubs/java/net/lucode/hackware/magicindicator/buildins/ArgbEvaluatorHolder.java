// Stand-in for MagicIndicator (net.lucode.hackware): blends two ARGB colors.
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {

    /** Each channel moves from startValue toward endValue by fraction (0..1). */
    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int start = (startValue >>> shift) & 0xff;
            int end = (endValue >>> shift) & 0xff;
            result |= (start + (int) (fraction * (end - start))) << shift;
        }
        return result;
    }
}
