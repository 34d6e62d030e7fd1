package com.cynovia.common;

/**
 * The customizable texts under a second name: the same translation groups TranslationLoader fills
 * in T.
 */
public class Strings extends T {
}
