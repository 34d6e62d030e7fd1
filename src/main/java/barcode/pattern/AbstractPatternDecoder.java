/*
 * Base for row readers that keeps per-instance scratch arrays for element counts and scores, and
 * adds static helpers that check and adjust those counts. Subclasses fetch the arrays through the
 * getters. The getters return the same instances every time, so contents persist between calls and
 * nothing is allocated per row. The helpers nudge a count toward its score, test the width ratio
 * of a four-element group, and pick the first matching entry of a pattern table.
 */
package barcode.pattern;

import com.google.zxing.NotFoundException;

public abstract class AbstractPatternDecoder extends RowReader {

    private final int[]   tempCounts      = new int[4];
    private final int[]   decodeCounts    = new int[8];

    private final float[] tempScores      = new float[4];
    private final float[] scores          = new float[4];

    /**
     * Four entries each, half the length of decodeCounts.
     */
    private final int[]   halfCounts      = new int[decodeCounts.length / 2];
    private final int[]   halfCountsCopy  = new int[decodeCounts.length / 2];

    protected AbstractPatternDecoder()
    {
        super();
    }

    /**
     * Decrements the count whose score is smallest, and ties go to the lowest index, so scores
     * {0.2, 0.1, 0.1, 0.5} decrement counts[1]; scores needs at least as many entries as counts.
     */
    protected static void decrementMin(int[] counts, float[] scores)
    {
        float min = scores[0];
        int add_idx = 0;

        final int len = counts.length;
        for (int i=1;i<len;i++) {
            final float v = scores[i];
            if (v < min) {
                min = v;
                add_idx = i;
            }
        }

        counts[add_idx]--;
    }

    /**
     * Mirror of decrementMin: the count with the largest score is incremented, and the first index
     * wins ties.
     */
    protected static void incrementMax(int[] counts, float[] scores)
    {
        float max = scores[0];
        int add_idx = 0;

        final int len = counts.length;
        for (int i=1;i<len;i++) {
            final float v = scores[i];
            if (v > max) {
                max = v;
                add_idx = i;
            }
        }

        counts[add_idx]++;
    }

    /**
     * The ratio uses only the first four counts, while min and max scan all of them. Example {8,
     * 8, 2, 2}: 16/20 = 0.8 is in range and 8 < 2*10, so the result is true. A zero count makes
     * min 0 and fails the spread test, and all zeros give NaN, which fails the range test.
     */
    protected static boolean isPlausibleRatio(int[] counts)
    {
        final int sum = counts[0] + counts[1];
        final float ratio = (float)sum / (sum + counts[2] + counts[3]);

        // the first two counts must make up a fixed share of the total
        if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;

            for (int v : counts) {
                if (v > max) max = v;
                if (v < min) min = v;
            }

            if (max < min * 10)
                return true;
        }

        return false;
    }


    /**
     * Returns the first pattern under the variance limit, not the one with the lowest variance, so
     * table order decides between several matches.
     */
    protected static int findBestPattern(int[] counts, int[][] patterns)
        throws NotFoundException
    {
        for (int i=0;i<patterns.length;i++) {
            final int v = RowReader.patternMatchVariance(counts, patterns[i], 115);
            if (v < 51) {
                return i;
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }


    protected static int sum(int[] counts)
    {
        int sum = 0;
        for (int c : counts)
            sum += c;
        return sum;
    }


    protected final int[] getDecodeCounts()
    {
        return decodeCounts;
    }


    protected final int[] getTempCounts()
    {
        return tempCounts;
    }


    protected final int[] getHalfCountsCopy()
    {
        return halfCountsCopy;
    }


    protected final float[] getScores()
    {
        return scores;
    }


    protected final int[] getHalfCounts()
    {
        return halfCounts;
    }


    protected final float[] getTempScores()
    {
        return tempScores;
    }

}
