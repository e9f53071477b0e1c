/*
 * Checks that getIndexBible turns a book code into a zero-based index into the 66 names of
 * R.array.marcel.
 */
package com.pelnevio.promisebox;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConvertfunctionsTest {

	@Test
	public void bookCodesIndexTheNamesOfMarcel() {
		String[] marcel = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.marcel);
		assertEquals(66, marcel.length);
		assertEquals("Genesis", marcel[Convertfunctions.getIndexBible("01O")]);
		assertEquals("Malachi", marcel[Convertfunctions.getIndexBible("39O")]);
		assertEquals("Matthew", marcel[Convertfunctions.getIndexBible("40N")]);
		assertEquals("Revelation", marcel[Convertfunctions.getIndexBible("66N")]);
		// A code outside 01O..39O and 40N..66N, even one with the wrong testament letter as in
		// 40O, gives 0, the same index as Genesis.
		assertEquals(0, Convertfunctions.getIndexBible("40O"));
		assertEquals(0, Convertfunctions.getIndexBible("99X"));
	}
}
