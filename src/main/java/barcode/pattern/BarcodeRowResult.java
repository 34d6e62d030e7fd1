/*
 * Holds one candidate barcode row: its row number, the element counts, and two result points for
 * the left and right offsets. Equality and hash use only the row number, so a hash set keeps one
 * candidate per row whatever its counts or offsets.
 */
package barcode.pattern;

import com.google.zxing.ResultPoint;

/**
 * Represents a potential barcode at a particular row in the image.
 */
public final class BarcodeRowResult
{
    private final int rowNumber;


    private final int[] counts;

    private final ResultPoint[] resultPoints;

    public BarcodeRowResult(int rowNumber, int[] counts, int leftOffset, int rightOffset,
                            int barcodeHeight)
    {
        this.rowNumber = rowNumber;
        this.counts = counts;

        // Both points take barcodeHeight as their y coordinate, not the row number.
        resultPoints = new ResultPoint[] {
            new ResultPoint(leftOffset, barcodeHeight),
            new ResultPoint(rightOffset, barcodeHeight)
        };
    }


    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof BarcodeRowResult))
            return false;

        BarcodeRowResult br = (BarcodeRowResult)o;
        return rowNumber == br.rowNumber;
    }


    public ResultPoint[] getResultPoints()
    {
        return resultPoints;
    }


    public int[] getCounts()
    {
        return counts;
    }


    public int getRowNumber()
    {
        return rowNumber;
    }


    @Override
    public int hashCode()
    {
        return rowNumber;
    }

}
