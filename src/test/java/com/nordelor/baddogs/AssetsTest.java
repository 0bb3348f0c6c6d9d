/*
 * Checks that reading an absent page asset gives null instead of throwing; with 46 pages,
 * pag/047.html lies past the last one.
 */
package com.nordelor.baddogs;

import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@Test
	public void aMissingPageReadsAsNull() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(FileUtils.readFileFromAssetsToString(context, "pag/047.html"));
	}
}
