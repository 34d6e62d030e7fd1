package com.cynovia.common.ui.common;

/**
 * Which CVP started a vehicle search or login. Screens pass it on by ordinal.
 */
public enum SearchCvpType {
    miGarage,
    shelldrive
}
