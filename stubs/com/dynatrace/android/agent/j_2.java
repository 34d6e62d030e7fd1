// Stand-in for Dynatrace OneAgent's obfuscated DTXAction interface (j_2).
package com.dynatrace.android.agent;

public interface j_2 {
}
