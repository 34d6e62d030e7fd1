/*
 * Empty subclass of AppEnvironment that adds no members or behavior of its own.
 */
package com.telnono.motoristphoenix;

import app.session.AppEnvironment;

public class ZalmevoAppBase extends AppEnvironment {

}
