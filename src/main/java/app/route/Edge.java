/*
 * Immutable link from one point to another, carrying a barcode row result as its weight and a
 * reversible flag. Any field may be null, and a null end point marks the edge as open-ended.
 * Equality and hashing use the end points and weight, so edges can serve as set members and map
 * keys and make up the lists a Path compares.
 */
package app.route;

import barcode.pattern.BarcodeRowResult;
import barcode.pattern.IntPoint;

final class Edge {

  private final IntPoint from;
  private final IntPoint to;
  private final BarcodeRowResult weight;
  private final boolean reversible;

  Edge(IntPoint from, IntPoint to, BarcodeRowResult weight, boolean reversible) {
    this.from = from;
    this.to = to;
    this.weight = weight;
    this.reversible = reversible;
  }

  // Fields may be null, so compare null-safely
  private static boolean equalsNullSafe(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }

  private static int hashOrZero(Object obj) {
    return obj == null ? 0 : obj.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Edge)) {
      return false;
    }
    Edge other = (Edge) obj;
    // The reversible flag takes no part in equality, matching hashCode.
    return equalsNullSafe(from, other.from) && equalsNullSafe(to, other.to) && equalsNullSafe(weight, other.weight);
  }

  BarcodeRowResult getWeight() {
    return weight;
  }

  IntPoint getFrom() {
    return from;
  }

  IntPoint getTo() {
    return to;
  }

  public boolean isOpenEnded() {
    return to == null;
  }

  @Override
  public int hashCode() {
    // XOR of the three hashes with null counted as 0; swapping from and to gives the same hash
    // while equals still tells the two apart.
    return hashOrZero(from) ^ hashOrZero(to) ^ hashOrZero(weight);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder().append("[ ").append(from).append(" , ").append(to).append(" : ");
    // Prints only the weight's row number, or null when the weight is null.
    return builder.append(weight == null ? "null" : String.valueOf(weight.getRowNumber())).append(" ]").toString();
  }
}
