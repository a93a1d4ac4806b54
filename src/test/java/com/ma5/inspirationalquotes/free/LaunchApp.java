/*
 * Checks nothing; it only produces screenshots. It walks every tab of the started activity and
 * lets the main looper run. It then draws the window's decor view into an ARGB bitmap and writes a
 * PNG named after the tab text.
 */
package com.ma5.inspirationalquotes.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, the Android host here, selects each tab in turn and writes
 * each screen as a PNG under target/. Run it with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		for (int i = 0; i < activity.getActionBar().getTabCount(); i++) {

			activity.getActionBar().selectTab(activity.getActionBar().getTabAt(i));
			// idleMainLooper runs only what is due now, so delayed work such as a 700 ms refresh
			// is not run before the capture.
			ShadowLooper.idleMainLooper();

			View screen = activity.getWindow().getDecorView();
			// The size comes from the decor view's last layout, and NATIVE graphics mode lets draw
			// render real pixels into the bitmap.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));

			// The tab text gives names such as screen-Quotes.png. The target directory must
			// already exist, or FileOutputStream throws.
			File file = new File("target/screen-" + activity.getActionBar().getTabAt(i).getText() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("wrote " + file.getAbsolutePath());
		}
	}

}
