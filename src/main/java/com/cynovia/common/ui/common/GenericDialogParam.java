/*
 * Holds the title, body text, up to three button labels, the text size and the cancelable flag for
 * a dialog. It implements Serializable, so one instance can be put in a Bundle or Intent. The
 * fields are filled through a constructor or the setters and read through the getters.
 */
package com.cynovia.common.ui.common;

import java.io.Serializable;

public class GenericDialogParam implements Serializable {

	/**
	 * Kept fixed so that instances serialized before later field changes can still be
	 * deserialized.
	 */
	private static final long serialVersionUID = 3107571060293607698L;
    
    private String dialogTitle, dialogText, dialogPositiveButtonText, dialogNegativeButtonText, dialogNeutralButtonText;
    /**
     * Defaults to 16; no constructor sets it, so only setDialogTextSize changes it.
     */
    private float dialogTextSize = 16.0f;

    /**
     * Boxed Boolean that defaults to true. A constructor or setter can store null, and a caller
     * that unboxes it would then get a NullPointerException.
     */
    private Boolean isCancelable = true;
    
    /** Constructors*/
    public GenericDialogParam(){}
    
    public GenericDialogParam(String dialogTitle, String dialogText, String dialogPositiveButtonText,
            String dialogNegativeButtonText, String dialogNeutralButtonText, Boolean isCancelable){
        this.dialogTitle = dialogTitle;
        this.dialogText = dialogText;
        this.dialogPositiveButtonText = dialogPositiveButtonText;
        this.dialogNegativeButtonText = dialogNegativeButtonText;
        this.dialogNeutralButtonText = dialogNeutralButtonText;
        this.isCancelable = isCancelable;
    }
    
    /**
     * Same as the five-text constructor but leaves the neutral button label null.
     */
    public GenericDialogParam(String dialogTitle, String dialogText, String dialogPositiveButtonText,
            String dialogNegativeButtonText, Boolean isCancelable){
        this.dialogTitle = dialogTitle;
        this.dialogText = dialogText;
        this.dialogPositiveButtonText = dialogPositiveButtonText;
        this.dialogNegativeButtonText = dialogNegativeButtonText;
        this.isCancelable = isCancelable;
    }
    
    /**
     * Returns the boxed value as stored, including null.
     */
    public Boolean IsCancelable(){
        return isCancelable;
    }
    
    public String getDialogNegativeButtonText() {
        return dialogNegativeButtonText;
    }

    public String getDialogNeutralButtonText() {
        return dialogNeutralButtonText;
    }

    public String getDialogPositiveButtonText() {
        return dialogPositiveButtonText;
    }

    public String getDialogText() {
        return dialogText;
    }

    public float getDialogTextSize() {
        return dialogTextSize;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setCancelable(Boolean isCancelable){
        this.isCancelable = isCancelable;
    }
    
    public void setDialogNegativeButtonText(String dialogNegativeButtonText) {
        this.dialogNegativeButtonText = dialogNegativeButtonText;
    }

    public void setDialogNeutralButtonText(String dialogNeutralButtonText) {
        this.dialogNeutralButtonText = dialogNeutralButtonText;
    }

    public void setDialogPositiveButtonText(String dialogPositiveButtonText) {
        this.dialogPositiveButtonText = dialogPositiveButtonText;
    }

    public void setDialogText(String dialogText) {
        this.dialogText = dialogText;
    }

    public void setDialogTextSize(float dialogTextSize) {
        this.dialogTextSize = dialogTextSize;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    @Override
    public String toString() {
        return "GenericDialogParam [dialogTitle=" + dialogTitle + ", dialogText=" + dialogText
                + ", dialogPositiveButtonText=" + dialogPositiveButtonText + ", dialogNegativeButtonText="
                + dialogNegativeButtonText + ", dialogTextSize=" + dialogTextSize + ", isCancelable="
                + isCancelable + "]";
    }

}
