/*
 * Holds the texts, image, button and popup settings of a service-access screen, built by chaining
 * setters from create() and read back through getters. Every setter returns the same instance, so
 * a whole configuration fits in one expression. Fields that are never set stay null, zero or
 * false.
 */
package com.telnono.motoristphoenix.ui.sso.util;

import java.io.Serializable;

public class SsoServiceAccessParameter implements Serializable
{
    /**
     * Shared by all three button setters, so whichever of them runs last decides the action for
     * both the logged-in and logged-out button.
     */
    private SsoServiceAccessAction buttonAction;
    private String title;
    private String textBottom;
    private String textTop;
    /**
     * Stays 0 unless setImageResource is called.
     */
    private int imageResource;
    private String textButtonLoggedOut;
    private String textButtonLoggedIn;
    private String popupTitle;
    private String popupOldAccountButton;
    private String popupAttachNewButton;
    /**
     * Defaults to false, so a screen counts as dismissable until notDismissable() is called;
     * isDismissable returns the inverse.
     */
    private boolean notDismissable;

    public static SsoServiceAccessParameter create()
    {
        return new SsoServiceAccessParameter();
    }

    public SsoServiceAccessParameter setTitle(final String title)
    {
        this.title = title;
        return this;
    }

    public SsoServiceAccessParameter setTextTop(final String textTop)
    {
        this.textTop = textTop;
        return this;
    }

    public SsoServiceAccessParameter setTextBottom(final String textBottom)
    {
        this.textBottom = textBottom;
        return this;
    }

    public SsoServiceAccessParameter setImageResource(final int image)
    {
        this.imageResource = image;
        return this;
    }

    /**
     * Same effect as setButtonIfLoggedOut: it sets the logged-out text and the shared action.
     */
    public SsoServiceAccessParameter setButton(final String text, final SsoServiceAccessAction action)
    {
        this.textButtonLoggedOut = text;
        this.buttonAction = action;
        return this;
    }


    /**
     * Also overwrites buttonAction, e.g. setButton("A", Login) then setButtonIfLoggedIn("B",
     * Drive) leaves Drive as the action.
     */
    public SsoServiceAccessParameter setButtonIfLoggedIn(final String text, final SsoServiceAccessAction action)
    {
        this.textButtonLoggedIn = text;
        this.buttonAction = action;
        return this;
    }

    public SsoServiceAccessParameter setButtonIfLoggedOut(final String text, final SsoServiceAccessAction action)
    {
        this.textButtonLoggedOut = text;
        this.buttonAction = action;
        return this;
    }

    /**
     * All three popup texts are set together, so passing null for one clears it.
     */
    public SsoServiceAccessParameter setPopup(final String popupTitle, final String popupOldAccountButton, final String popupAttachNewButton)
    {
        this.popupTitle = popupTitle;
        this.popupOldAccountButton = popupOldAccountButton;
        this.popupAttachNewButton = popupAttachNewButton;
        return this;
    }

    public SsoServiceAccessParameter notDismissable()
    {
        this.notDismissable = true;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTextTop()
    {
        return textTop;
    }

    public String getTextBottom()
    {
        return textBottom;
    }

    public int getImageResource()
    {
        return imageResource;
    }

    /**
     * Returns the logged-out text, the one set by setButton.
     */
    public String getTextButton()
    {
        return textButtonLoggedOut;
    }

    public String getTextButtonLoggedOut()
    {
        return textButtonLoggedOut;
    }

    public String getTextButtonLoggedIn()
    {
        return textButtonLoggedIn;
    }

    public String getPopupTitle()
    {
        return popupTitle;
    }

    public String getPopupOldAccountButton()
    {
        return popupOldAccountButton;
    }

    public String getPopupAttachNewButton()
    {
        return popupAttachNewButton;
    }

    public SsoServiceAccessAction getButtonAction()
    {
        return buttonAction;
    }

    public boolean isDismissable()
    {
        return !notDismissable;
    }
}
