/*
 * Counts element-width combinations with an integer binomial helper. countCombinations adds up,
 * for each element, the combinations whose earlier widths match and whose width at that element is
 * smaller.
 */
package barcode.pattern;

public final class PatternCombinations
{
    /**
     * Swaps so that np is the smaller of n-k and k, multiplies n down to k+1, and divides by 1..np
     * along the way to keep ff small. binomial(5,2): after the swap np=2 and k=3, ff = 5/1 = 5,
     * then 20/2 = 10.
     */
    private static int binomial(int n, int k)
    {
        int np = n - k;

        // swap
        if (np > k) {
            np ^= k;
            k ^= np;
            np ^= k;
        }

        int ff = 1;
        int ffm = 1;
        while (n > k) {
            ff *= n;
            if (ffm <= np) {
                ff /= ffm;
                ffm++;

            }
            n--;
        }

        for (;ffm<=np;ffm++)
            ff /= ffm;

        return ff;
    }

    /**
     *  Computes the combinatorial value of the given element widths.
     */
    public static int countCombinations(int[] ncounts, int thr_union_pop, boolean avoid_null_pop)
    {
        final int n = ncounts.length;
        int nt = 0;
        for (int c : ncounts)
            nt += c;

        int outcomes = 0;

        int bm = 0;
        // Bit i is set here and cleared after the first trial width, so it stays set only for
        // width-1 elements. As a result bm is zero at trial widths of 2 or more only when every
        // earlier element was wider than 1.
        for (int i=0;i<n-1;i++) {
            final int after_pop = 1 << i;

            bm |= after_pop;

            int pN1;
            for (pN1=1;pN1<ncounts[i];pN1++) {
                // number of possible combinations
                int nn = nt - pN1;
                int res = binomial(nn-1, n - i - 2);

                if (avoid_null_pop && bm == 0) {
                    if (nn - (n - i - 1) >= n - i - 1) {
                        res -= binomial(nn - (n - i), n - i - 2);
                    }
                }


                // Subtracts, for each remaining element, the combinations in which that element's
                // width exceeds thr_union_pop; with one element left, that is at most one
                // combination.
                if (n - i - 1 > 1) {
                    int pn23 = 0;
                    for (int pN23 = nn - (n - i - 2); pN23 > thr_union_pop; pN23--)
                        pn23 += binomial(nn - pN23 - 1, n - i - 3);

                    res -= (n - 1 - i) * (pn23);
                } else if (nn > thr_union_pop) {
                    res -= 1;
                }

                outcomes += res;

                // reset bit
                bm &= ~after_pop;
            }

            // pN1 now equals this element's width, so nt shrinks to the total left for the later
            // elements.
            nt -= pN1;
        }

        return outcomes;
    }

}
