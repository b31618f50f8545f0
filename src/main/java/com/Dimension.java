/*
 * Placeholder type whose constructor takes a size but stores nothing.
 */
package com;

public class Dimension {

	public Dimension(int size) {
	}

}
