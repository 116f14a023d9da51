/*
 * One test drives the launch: the splash activity's shadow is polled for the intent it starts, and
 * that intent's class is built through Robolectric's lifecycle. Its label pairs are then read
 * through text, and its decor view is measured, laid out and drawn by hand into a bitmap that
 * becomes the PNG.
 */
package com.Quatero.ChessClock.Free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, the phone's stand-in, as the launcher does: SplashActivity
 * hands over, the screen it started is built, and what it shows is printed and saved as
 * target/start.png, on a common phone size. Run with: mvn -B -q test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		Intent next;
		// getNextStartedActivity removes the intent it returns, so it is read once into next. The
		// loop has no time limit if the splash never starts anything.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			Thread.sleep(100);
		}
		// The class comes from the intent's component by reflection, so whatever screen the splash
		// picks is built with that intent and its extras. asSubclass throws if the class is not an
		// Activity.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();

		System.out.println("Screen: " + screen.getClass().getSimpleName());
		System.out.println("Clocks: " + text(screen, R.id.lblLeftClock) + " | " + text(screen, R.id.lblRightClock));
		System.out.println("Names:  " + text(screen, R.id.lblLeftName) + " | " + text(screen, R.id.lblRightName));
		System.out.println("Moves:  " + text(screen, R.id.lblLeftMoves) + " | " + text(screen, R.id.lblRightMoves));

		View root = screen.getWindow().getDecorView();
		int width = screen.getResources().getDisplayMetrics().widthPixels;
		int height = screen.getResources().getDisplayMetrics().heightPixels;
		// EXACTLY specs at the display's pixel size lay the whole window out to the bitmap's size
		// before draw.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the working directory, which is the module root under Maven. PNG
		// is lossless, so the quality of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}

	/**
	 * Gives "-" when the id is not in the layout or names a view that is not a TextView, so one
	 * missing label does not stop the printout.
	 */
	private static String text(Activity screen, int id) {
		View view = screen.findViewById(id);
		return view instanceof TextView ? ((TextView) view).getText().toString() : "-";
	}
}
