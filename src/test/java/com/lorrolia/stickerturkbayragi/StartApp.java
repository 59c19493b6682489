/*
 * Renders both screens to PNG files so they can be viewed. NATIVE graphics mode makes Canvas
 * drawing produce real pixels. The settings screenshot uses the activity's decor view, which
 * setupActivity has already laid out. No host ever lays out the widget view, so it is measured and
 * laid out at 200 by 200 pixels before its screenshot.
 */
package com.lorrolia.stickerturkbayragi;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host: places one widget, opens the settings screen and writes
 * screenshots of both to target/. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		int widgetId = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.main);
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		screenshot(activity.getWindow().getDecorView(), "target/settings.png");
		View widget = shadowOf(manager).getViewFor(widgetId);
		// Without this step the view stays 0 by 0, and Bitmap.createBitmap rejects a zero width or
		// height.
		widget.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		widget.layout(0, 0, 200, 200);
		screenshot(widget, "target/widget.png");
	}

	private static void screenshot(View view, String file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative to the working directory; the target folder must already exist, or
		// opening the stream fails.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file);
	}
}
