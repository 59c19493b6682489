/*
 * Checks the provider as a widget host sees it. Placing a widget through the shadow
 * AppWidgetManager runs onUpdate against the current "Prefs" values. A click on the widget's root
 * fires its PendingIntent, which Robolectric records as a started activity. The link test goes
 * through SettingsActivity's Set Link button, so both the saved link and the refreshed widget come
 * from the app's own path.
 */
package com.lorrolia.stickerturkbayragi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
	private final AppWidgetManager manager = AppWidgetManager.getInstance(context);

	private View placeWidget() {
		// Creates one widget instance and returns the view built from its RemoteViews.
		return shadowOf(manager).getViewFor(shadowOf(manager).createWidget(WidgetProvider.class, R.layout.main));
	}

	@Test
	public void placedWidgetShowsTheSavedSettings() {
		// The values are saved before the widget is placed, because onUpdate reads the preferences
		// only when it runs.
		prefs.edit().putString("Text", "Merhaba").putInt("TextColor", 0xFF000000).putString("WidgetColor", "Harita").commit();
		View widget = placeWidget();
		TextView text = widget.findViewById(R.id.TextViewMain);
		assertEquals("Merhaba", text.getText().toString());
		assertEquals(0xFF000000, text.getCurrentTextColor());
		ImageView image = widget.findViewById(R.id.imageView);
		assertEquals(R.drawable.harita, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void afterSetLinkATapOnTheWidgetOpensTheLink() {
		View widget = placeWidget();
		// The widget exists before the activity, so the update that follows Set Link reaches it.
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		((TextView) activity.findViewById(R.id.editTextLink)).setText("https://example.org");
		activity.findViewById(R.id.buttonSetLink).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://example.org", prefs.getString("Link", null));
		assertEquals("Link set", ShadowToast.getTextOfLatestToast());
		// Clicking LinearLayoutMain fires the intent that onUpdate set with
		// setOnClickPendingIntent.
		widget.findViewById(R.id.LinearLayoutMain).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.org", started.getDataString());
	}

	@Test
	public void withNoLinkSavedATapStartsNothing() {
		placeWidget().findViewById(R.id.LinearLayoutMain).performClick();
		// With no "Link" saved, the "errorex" default applies, no click intent is set, and so no
		// activity is started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
