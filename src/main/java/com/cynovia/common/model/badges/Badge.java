/*
 * Describes one badge as parsed from JSON and stored in a table, plus per-user state kept only in
 * memory: the award date, which decides locked versus unlocked, and a visibility setting. Identity
 * is the JSON id rather than the generated dbId, so equals, hashCode and the comparator ignore
 * local storage keys. Getters turn a missing name, category, sort order or family flag into a
 * default value.
 */
package com.cynovia.common.model.badges;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.cynovia.common.model.global.LocalConfig;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

public class Badge implements Serializable {

  private static final long serialVersionUID = 8437898413666705061L;

  /**
   * Local primary key generated by the database, kept separate from the JSON id that equality
   * uses.
   */
  @DatabaseField(generatedId = true)
  private Long dbId;

  @DatabaseField
  @SerializedName("id")
  private Long id;

  @DatabaseField
  @SerializedName("localized_name")
  private String name;

  @DatabaseField
  @SerializedName("description")
  private String description;

  @DatabaseField
  @SerializedName("objective")
  private String objective;

  @DatabaseField
  @SerializedName("unlocked_image_url")
  private String unlockedImageUrl;

  @DatabaseField
  @SerializedName("locked_image_url")
  private String lockedImageUrl;

  @DatabaseField
  @SerializedName("mystery_image_url")
  private String mysteryImageUrl;

  @DatabaseField
  @SerializedName("sort_order")
  private Integer sortOrder;

  @DatabaseField
  @SerializedName("badge_families_id")
  private Long familyId;

  @DatabaseField
  @SerializedName("badge_families_name")
  private String familyName;

  @DatabaseField
  @SerializedName("badge_families_is_accumulative")
  private Boolean isFamilyAccumulative;

  @DatabaseField
  @SerializedName("badge_categories_name")
  private String category;

  /**
   * Not a database column, so a badge loaded from the table stays locked until setAwardedDate is
   * called.
   */
  private Date awardedDate;

  /**
   * Also not persisted; each instance starts as VISIBLE until setVisibility changes it.
   */
  private Visibility visibility = Visibility.VISIBLE;

  /**
   * Foreign LocalConfig row that ORMLite loads together with the badge and creates when it is
   * saved without an id. Marking it transient keeps it out of Java serialization and out of Gson
   * output.
   */
  @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
  private transient LocalConfig config;

  public Badge() {}

  /**
   * Makes a 'copy' of this instance
   *
   * @return new instance
   */
  public Badge cloneBadge() {
    // Copies every data field, including dbId and the same Date instance for awardedDate. The
    // copy's visibility stays VISIBLE and its config stays null.
    Badge to = new Badge();
    to.dbId = dbId;
    to.id = id;
    to.name = name;
    to.description = description;
    to.objective = objective;
    to.awardedDate = awardedDate;
    to.unlockedImageUrl = unlockedImageUrl;
    to.lockedImageUrl = lockedImageUrl;
    to.mysteryImageUrl = mysteryImageUrl;
    to.sortOrder = sortOrder;
    to.familyId = familyId;
    to.familyName = familyName;
    to.isFamilyAccumulative = isFamilyAccumulative;
    to.category = category;

    return to;
  }

  @Override
  public boolean equals(Object v) {
    boolean isEqual = false;
    if (v instanceof Badge) {
      Badge badge = (Badge) v;
      // Compares only the JSON ids by value, so two badges with different dbIds but the same id 7
      // are equal. Both ids must be non-null, or unboxing throws.
      isEqual = (badge.id.longValue() == id.longValue());
    }

    return isEqual;
  }

  @Override
  public int hashCode() {
    // Hashes only the id, which keeps it consistent with equals.
    return id.hashCode();
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name != null ? name : "";
  }

  public String getDescription() {
    return description;
  }

  public String getObjective() {
    return objective;
  }

  public String getUnlockedImageUrl() {
    return unlockedImageUrl;
  }

  public String getLockedImageUrl() {
    return lockedImageUrl;
  }

  public String getMysteryImageUrl() {
    return mysteryImageUrl;
  }

  public Long getAwardedDate() {
    // Epoch milliseconds of the award, or null while the badge is locked.
    return awardedDate != null ? awardedDate.getTime() : null;
  }

  public void setAwardedDate(Date awardedDate) {
    this.awardedDate = awardedDate;
  }

  public boolean isLocked() {
    return awardedDate == null;
  }

  public Integer getSortOrder() {
    // A missing sort order becomes Integer.MAX_VALUE, so that badge sorts after any badge with a
    // smaller order.
    return sortOrder != null ? sortOrder : Integer.MAX_VALUE;
  }

  public Long getFamilyId() {
    return familyId;
  }

  public String getFamilyName() {
    return familyName;
  }

  public boolean isFamilyAccumulative() {
    // A null from the JSON reads as false.
    return isFamilyAccumulative != null && isFamilyAccumulative;
  }

  public String getCategory() {
    return category == null ? "" : category;
  }

  public boolean isMystery() {
    return visibility == Visibility.MYSTERY;
  }

  public boolean isHidden() {
    return visibility == Visibility.HIDDEN;
  }

  public void setVisibility(Visibility visibility) {
    this.visibility = visibility;
  }

  public enum Visibility {
    VISIBLE,
    MYSTERY,
    HIDDEN,
  }

  public static class SortOrderComparator implements Comparator<Badge> {
    @Override
    public int compare(Badge lhs, Badge rhs) {
      // Ascending by getSortOrder; for example, orders 5, unset and 2 sort as 2, 5, unset.
      return lhs.getSortOrder().compareTo(rhs.getSortOrder());
    }
  }
}
