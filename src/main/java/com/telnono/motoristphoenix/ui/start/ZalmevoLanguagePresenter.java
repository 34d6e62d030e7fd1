/*
 * Declares a start presenter subtype that adds nothing and inherits all of StartPresenter's
 * behavior unchanged.
 */
package com.telnono.motoristphoenix.ui.start;

import com.cynovia.common.ui.start.StartPresenter;

public class ZalmevoLanguagePresenter extends StartPresenter
{
}
