/*
 * Holds a package-visible level and id, with no behavior.
 */
package com.ralrivik.databasehelpers;

public class ToLearnElement {

	int level;
	int id;
}
