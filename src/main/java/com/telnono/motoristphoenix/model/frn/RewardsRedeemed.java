/*
 * Holds the figures of one fuel redemption as a mutable bean with one getter and setter per field
 * and no logic, so nothing is computed or checked and every value, totals included, is exactly
 * what a caller stored. Unlike the other model classes shown, it carries no table, column or
 * serialized-name annotations.
 */
package com.telnono.motoristphoenix.model.frn;

public class RewardsRedeemed
{

    /**
     * Each field is a boxed type, so its getter returns null until the matching setter runs;
     * unboxing into int or double before that throws a NullPointerException.
     */
    private Integer pumpNumber;
    private Double ppgRedeemed;
    private Double gallonsDispensed;
    private Double totalRedeemed;

    /**
     * These price, grade and gallon fields are independent of ppgRedeemed and totalRedeemed, and
     * no setter updates any other field.
     */
    private Double retailPPG;
    private Double discountedPPG;
    private String fuelGrade;
    private String fuelGradeDescription;
    private String fuelType;
    private Double discountedGallons;
    private Double fuelTotal;

    /**
     * Returns the stored value as set, not a sum derived from the other fields.
     */
    public Double getTotalRedeemed()
    {
        return totalRedeemed;
    }

    public void setTotalRedeemed(Double totalRedeemed)
    {
        this.totalRedeemed = totalRedeemed;
    }

    public Integer getPumpNumber()
    {
        return pumpNumber;
    }

    public void setPumpNumber(Integer pumpNumber)
    {
        this.pumpNumber = pumpNumber;
    }

    public Double getPpgRedeemed()
    {
        return ppgRedeemed;
    }

    public void setPpgRedeemed(Double ppgRedeemed)
    {
        this.ppgRedeemed = ppgRedeemed;
    }

    public Double getGallonsDispensed()
    {
        return gallonsDispensed;
    }

    public void setGallonsDispensed(Double gallonsDispensed)
    {
        this.gallonsDispensed = gallonsDispensed;
    }

    public Double getRetailPPG()
    {
        return retailPPG;
    }

    public void setRetailPPG(Double retailPPG)
    {
        this.retailPPG = retailPPG;
    }

    public Double getDiscountedPPG()
    {
        return discountedPPG;
    }

    public void setDiscountedPPG(Double discountedPPG)
    {
        this.discountedPPG = discountedPPG;
    }

    public String getFuelGrade()
    {
        return fuelGrade;
    }

    public void setFuelGrade(String fuelGrade)
    {
        this.fuelGrade = fuelGrade;
    }

    public String getFuelGradeDescription()
    {
        return fuelGradeDescription;
    }

    public void setFuelGradeDescription(String fuelGradeDescription)
    {
        this.fuelGradeDescription = fuelGradeDescription;
    }

    public String getFuelType()
    {
        return fuelType;
    }

    public void setFuelType(String fuelType)
    {
        this.fuelType = fuelType;
    }

    public Double getDiscountedGallons()
    {
        return discountedGallons;
    }

    public void setDiscountedGallons(Double discountedGallons)
    {
        this.discountedGallons = discountedGallons;
    }

    public Double getFuelTotal()
    {
        return fuelTotal;
    }

    public void setFuelTotal(Double fuelTotal)
    {
        this.fuelTotal = fuelTotal;
    }
}
