/*
 * Holds loyalty card settings that Gson reads from JSON by the snake_case names and ORMLite stores
 * as a table. The getters turn missing values into defaults.
 */
package com.cynovia.common.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class SolLoyalty {

  @DatabaseField(generatedId = true)
  private Integer id;

  @DatabaseField
  @SerializedName("card_prefix")
  private String cardPrefix;

  /**
   * Kept as text in both the JSON and the database; getCardLength parses it each time it is read.
   */
  @DatabaseField
  @SerializedName("card_length")
  private String cardLength;

  @DatabaseField
  @SerializedName("days_visible_after_expiring")
  private Integer daysVisibleAfterExpiration;

  @DatabaseField
  @SerializedName("offers")
  private Boolean offers;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getDaysVisibleAfterExpiration() {
    return daysVisibleAfterExpiration;
  }

  public void setDaysVisibleAfterExpiration(Integer daysVisibleAfterExpiration) {
    this.daysVisibleAfterExpiration = daysVisibleAfterExpiration;
  }

  public String getCardPrefix() {
    // A null prefix reads as an empty string.
    return cardPrefix == null ? "" : cardPrefix;
  }

  public void setCardPrefix(String cardPrefix) {
    this.cardPrefix = cardPrefix;
  }

  public Integer getCardLength() {
    // Null or empty text gives 0 and "16" gives 16. Non-numeric text makes Integer.valueOf throw
    // NumberFormatException.
    return cardLength != null && !cardLength.isEmpty() ? Integer.valueOf(cardLength) : 0;
  }

  public void setCardLength(String cardLength) {
    this.cardLength = cardLength;
  }

  /**
   * May return null when the JSON had no offers value.
   */
  public Boolean getOffers() {
    return offers;
  }
}
