/*
 * Mutable int box; RaConnection.request takes one as its total argument.
 */
package com.obrenor.raapi.info;

public class PipeInteger {
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
