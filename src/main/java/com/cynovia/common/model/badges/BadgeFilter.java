/*
 * Holds the badge filter state: a lock status plus a chosen subset of the known categories, passed
 * between Android components as a Parcelable. An empty selection stands for all categories, so
 * hasFiltersSelected reports a filter only when the status differs from ALL or a category is
 * picked. Equality and hashing look only at the status and the set of selected categories,
 * ignoring their order and the full category list. The parcel constructor and writeToParcel must
 * keep the same field order: status ordinal, then all categories, then the selected ones.
 */
package com.cynovia.common.model.badges;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BadgeFilter implements Parcelable {

  /**
   * Matches the status the constructor sets; hasFiltersSelected treats any other status as an
   * active filter.
   */
  private static final Status defaultStatus = Status.ALL;

  public enum Status {
    ALL,
    LOCKED,
    UNLOCKED,
  }

  private Status selectedStatus;
  private List<String> allCategories = new ArrayList<>();
  private List<String> selectedCategories = new ArrayList<>();

  public BadgeFilter(List<String> categories) {
    selectedStatus = Status.ALL;
    // Copies the given names into the filter's own list, so later changes to the argument do not
    // reach this filter; a null list throws.
    allCategories.addAll(categories);
  }

  public void setStatus(Status status) {
    selectedStatus = status;
  }

  public Status getStatus() {
    return selectedStatus;
  }

  public List<String> getAllCategories() {
    return allCategories;
  }

  public List<String> getSelectedCategories() {
    return selectedCategories;
  }

  public boolean areAllCategoriesSelected() {
    // No selection means every category counts as selected.
    return selectedCategories.size() == 0;
  }

  public void selectCategory(String category) {
    // Skips names already present, so the list holds each category at most once.
    if (!selectedCategories.contains(category)) {
      selectedCategories.add(category);
    }
  }

  public void deselectCategory(String category) {
    selectedCategories.remove(category);
  }

  public boolean isSelected(String category) {
    return selectedCategories.contains(category);
  }

  /**
   * Verifies if the current filter has valid filters selected.
   *
   * @return true if has, otherwise false.
   */
  public boolean hasFiltersSelected() {
    // For example, status LOCKED with no categories gives true, and ALL with no categories gives
    // false.
    return (defaultStatus != selectedStatus || selectedCategories.size() != 0);
  }

  @Override
  public boolean equals(Object o) {
    boolean isEqual = false;
    if (o instanceof BadgeFilter) {
      BadgeFilter other = (BadgeFilter) o;
      // Checking containsAll both ways compares the selections as sets, so [a, b] equals [b, a];
      // allCategories is not compared.
      isEqual = (other.getStatus() == this.getStatus()
          && other.getSelectedCategories().containsAll(this.getSelectedCategories())
          && this.getSelectedCategories().containsAll(other.getSelectedCategories()));
    }
    return isEqual;
  }

  @Override
  public int hashCode() {
    int result = selectedStatus.hashCode();
    // Hashing a HashSet copy ignores order, which keeps hashCode consistent with equals.
    result = 31 * result + new HashSet<>(selectedCategories).hashCode();
    return result;
  }

  protected BadgeFilter(Parcel in) {
    int tmpSelectedStatus = in.readInt();
    // A value of -1 marks a null status; any other value indexes Status.values(), so the enum
    // order must be the same wherever the parcel is read.
    this.selectedStatus = tmpSelectedStatus == -1 ? null : Status.values()[tmpSelectedStatus];
    // Reads the two lists in the same order writeToParcel wrote them.
    this.allCategories = in.createStringArrayList();
    this.selectedCategories = in.createStringArrayList();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the ordinal, or -1 for a null status, to match the read in the parcel constructor.
    dest.writeInt(this.selectedStatus == null ? -1 : this.selectedStatus.ordinal());
    dest.writeStringList(this.allCategories);
    dest.writeStringList(this.selectedCategories);
  }

  public static final Parcelable.Creator<BadgeFilter> CREATOR = new Parcelable.Creator<BadgeFilter>() {
    @Override
    public final BadgeFilter createFromParcel(Parcel source) {
      return new BadgeFilter(source);
    }

    @Override
    public final BadgeFilter[] newArray(int size) {
      return new BadgeFilter[size];
    }
  };
}
