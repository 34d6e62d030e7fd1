package barcode.pattern;

/**
 * Base of the one-dimensional barcode row decoders.
 */
public abstract class RowReader {

    /**
     * How far the counted bar widths are from a pattern, in units of 1/256 of a module: 0 is a
     * perfect match; Integer.MAX_VALUE when a single bar is off by more than
     * maxIndividualVariance (also in 1/256 units) or there are fewer pixels than pattern modules.
     */
    protected static int patternMatchVariance(int[] counters, int[] pattern, int maxIndividualVariance) {
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < counters.length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Integer.MAX_VALUE;
        }
        int unitBarWidth = (total << 8) / patternLength;
        int maxVariance = (maxIndividualVariance * unitBarWidth) >> 8;
        int totalVariance = 0;
        for (int i = 0; i < counters.length; i++) {
            int counter = counters[i] << 8;
            int scaledPattern = pattern[i] * unitBarWidth;
            int variance = Math.abs(counter - scaledPattern);
            if (variance > maxVariance) {
                return Integer.MAX_VALUE;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
