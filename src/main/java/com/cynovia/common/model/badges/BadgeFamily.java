/*
 * Takes a badge's family id, name and accumulative flag into a value object. Equality compares
 * these objects by id, and ordering compares them by name.
 */
package com.cynovia.common.model.badges;

import java.io.Serializable;

public class BadgeFamily implements Serializable, Comparable<BadgeFamily> {

  private static final long serialVersionUID = -6845866717635209970L;

  private Long id;
  private String name;
  private Boolean isAccumulative;

  /**
   * Retrieves a new instance with the badge family data of a specific badge.
   *
   * @param badge from where the family should be taken.
   * @return new instance
   */
  public static BadgeFamily fromBadge(Badge badge) {
    BadgeFamily badgeFamily = new BadgeFamily();
    badgeFamily.id = badge.getFamilyId();
    badgeFamily.name = badge.getFamilyName();
    // isFamilyAccumulative already maps null to false, so a family built here never has a null
    // flag.
    badgeFamily.isAccumulative = badge.isFamilyAccumulative();
    return badgeFamily;
  }

  @Override
  public boolean equals(Object v) {
    boolean isEqual = false;
    if (v instanceof BadgeFamily) {
      BadgeFamily badgeFamily = (BadgeFamily) v;
      // Equal ids mean equal families whatever their names are; both ids must be non-null.
      isEqual = (badgeFamily.id.longValue() == id.longValue());
    }

    return isEqual;
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public boolean isAccumulative() {
    return isAccumulative;
  }

  @Override
  public int compareTo(BadgeFamily another) {
    // Returns 0 when either name is null, so a family without a name ties with every other family.
    // Otherwise names compare case-sensitively.
    return getName() != null && another.getName() != null
        ? getName().compareTo(another.getName())
        : 0;
  }
}
