/*
 * Immutable integer point, equal to another only when both coordinates match.
 */
package barcode.pattern;

/**
 * Data structure for a (x,y) point with integral co-ords
 */
public class IntPoint
{
    private final int xCoord;
    private final int yCoord;

    public IntPoint(int x, int y)
    {
        this.xCoord = x;
        this.yCoord = y;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (!(o instanceof IntPoint))
            return false;

        IntPoint ip = (IntPoint)o;
        return xCoord == ip.xCoord && yCoord == ip.yCoord;
    }


    public final int getY()
    {
        return yCoord;
    }


    public final int getX()
    {
        return xCoord;
    }


    @Override
    public final int hashCode()
    {
        // XOR makes (1,2) and (2,1) both hash to 3, and any point with x equal to y hashes to 0;
        // equals still tells them apart.
        return xCoord ^ yCoord;
    }


    @Override
    public final String toString()
    {
        // Prints x, then y in brackets, e.g. 3(7).
        return xCoord + "(" + yCoord + ")";
    }

}
