/*
 * Unchecked exception type that adds nothing to RuntimeException except a serialization id.
 */
package com.cynovia.mgcommon.database;

public class MGDatabaseOnMainThreadException 
extends RuntimeException
{

	private static final long serialVersionUID = 1L;

}
