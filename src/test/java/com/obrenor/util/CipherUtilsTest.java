package com.obrenor.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CipherUtilsTest {

	@Test
	public void digestsAreUpperCaseHexOfKnownVectors() {
		assertEquals("900150983CD24FB0D6963F7D28E17F72", CipherUtils.md5("abc"));
	}
}
