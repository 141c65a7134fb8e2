/*
 * Under Robolectric the test body runs on the main looper thread, which must not count as
 * background, while a newly started thread must.
 */
package com.cynera.threading;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilsTest {

	@Test
	public void onlyTheMainLooperThreadIsNotBackground() throws InterruptedException {
		assertFalse(ThreadUtils.isCurrentThreadBackgroundThread());

		final AtomicBoolean background = new AtomicBoolean();
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				background.set(ThreadUtils.isCurrentThreadBackgroundThread());
			}
		});
		thread.start();
		// join ensures the worker's write to the AtomicBoolean has finished before the result is
		// read and asserted.
		thread.join();

		assertTrue(background.get());
	}
}
