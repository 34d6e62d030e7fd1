/*
 * Fixed sequence of edges with a stored length and a closed flag. Two paths are equal when they
 * hold equal edges in the same order and have the same closed flag.
 */
package app.route;

import java.util.ArrayList;
import java.util.List;

final class Path {

  private final List<Edge> edges;
  private final int length;
  private final boolean closed;

  Path(List<Edge> edges, int length, boolean closed) {
    // Copies the list, so later changes to the caller's list do not alter the path.
    this.edges = new ArrayList<>(edges);
    this.length = length;
    this.closed = closed;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Path)) {
      return false;
    }
    Path other = (Path) o;
    // Length is not compared, so paths differing only in length are equal.
    return this.edges.equals(other.getEdges()) && this.closed == other.closed;
  }

  List<Edge> getEdges() {
    return edges;
  }

  int getLength() {
    return length;
  }

  boolean matchesEdges(List<Edge> testEdges) {
    return edges.equals(testEdges);
  }

  @Override
  public int hashCode() {
    return edges.hashCode() ^ Boolean.valueOf(closed).hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder().append("{ ").append(edges).append(" }").toString();
  }

}
