/*
 * Drives SettingsActivity under Robolectric and checks several places after each action: the saved
 * "Prefs" values, the preview views on the screen, the widget as the shadow AppWidgetManager
 * renders it, and the latest toast. A widget is placed before each test so that updates sent by
 * the activity have an instance to reach. open() then starts the activity through its full create,
 * start and resume cycle. Tasks posted to the main looper, such as showing the dialog or running
 * spinner callbacks, only run when idle() is called.
 */
package com.lorrolia.stickerturkbayragi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.ads.AdView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
	private final AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
	private int widgetId;
	private SettingsActivity activity;

	@Before
	public void placeWidget() {
		// Placing the widget runs WidgetProvider.onUpdate once, so it first shows whatever was
		// saved before the test opens the activity.
		widgetId = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.main);
	}

	private void open() {
		activity = Robolectric.setupActivity(SettingsActivity.class);
	}

	private TextView view(int id) {
		return activity.findViewById(id);
	}

	private TextView widgetText() {
		return shadowOf(manager).getViewFor(widgetId).findViewById(R.id.TextViewMain);
	}

	private int widgetImage() {
		ImageView image = shadowOf(manager).getViewFor(widgetId).findViewById(R.id.imageView);
		// Compares the resource id that the drawable was loaded from, because the drawable objects
		// themselves cannot be compared.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openingFillsTheScreenAndPushesSavedSettingsToTheWidget() {
		// commit writes synchronously, so the values are in place before open() reads them.
		prefs.edit().putString("Text", "Merhaba").putInt("TextColor", 0xFF112233).putString("Link", "https://example.org").putString("WidgetColor", "Harita").commit();
		open();
		assertEquals("Merhaba", view(R.id.textViewPreview).getText().toString());
		assertEquals("https://example.org", view(R.id.editTextLink).getText().toString());
		assertTrue(((CompoundButton) view(R.id.rbColor)).isChecked());
		assertEquals("Merhaba", widgetText().getText().toString());
		assertEquals(0xFF112233, widgetText().getCurrentTextColor());
		assertEquals(R.drawable.harita, widgetImage());
	}

	@Test
	public void openingWithNothingSavedChecksWhiteAndKeepsTheWidgetText() {
		open();
		assertTrue(((CompoundButton) view(R.id.rbWhite)).isChecked());
		// With no text saved, neither the activity nor the provider overwrites the layout's
		// default text.
		assertEquals("Your text here", widgetText().getText().toString());
	}

	@Test
	public void openingAddsTheAdBanner() {
		open();
		LinearLayout layout = activity.findViewById(R.id.LinearLayoutSettings);
		// The banner is expected to be the last child of the settings layout.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void setTextChangesPreviewWidgetAndSavedText() {
		open();
		view(R.id.editTextSettings).setText("Selam");
		view(R.id.buttonSetText).performClick();
		assertEquals("Selam", view(R.id.textViewPreview).getText().toString());
		assertEquals("Selam", widgetText().getText().toString());
		assertEquals("Selam", prefs.getString("Text", null));
		assertEquals("Text set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void blackAndWhiteRadioButtonsSaveAndPreviewTheColour() {
		// A saved black colour must check rbBlack on opening; the clicks then switch between the
		// two fixed colours.
		prefs.edit().putInt("TextColor", 0xFF000000).commit();
		open();
		assertTrue(((CompoundButton) view(R.id.rbBlack)).isChecked());
		view(R.id.rbWhite).performClick();
		assertEquals(0xFFFFFFFF, prefs.getInt("TextColor", 0));
		assertEquals(0xFFFFFFFF, view(R.id.textViewPreview).getCurrentTextColor());
		view(R.id.rbBlack).performClick();
		assertEquals(0xFF000000, prefs.getInt("TextColor", 0));
		assertEquals(0xFF000000, view(R.id.textViewPreview).getCurrentTextColor());
	}

	@Test
	public void aTapOnTheColourRingSavesAndPreviewsThatColourAndCloses() {
		open();
		view(R.id.rbColor).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's content frame holds the ring view as its first child.
		View ring = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// 60 degrees clockwise from the right, in the middle of the ring: yellow.
		float radius = ring.getHeight() * 0.4f;
		// Screen y grows downward, so the offset (0.5r, 0.866r) lies at cos 60° and sin 60°,
		// clockwise from the right. The radius of 0.4 of the height falls inside the 0.3 to 0.5
		// band that the ring accepts. atan2 gives 60 degrees, and HSV(60, 1, 1) is 0xFFFFFF00.
		float x = ring.getWidth() / 2f + radius * 0.5f;
		float y = ring.getHeight() / 2f + radius * 0.866f;
		ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		assertEquals(0xFFFFFF00, prefs.getInt("TextColor", 0));
		assertEquals(0xFFFFFF00, view(R.id.textViewPreview).getCurrentTextColor());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void setColourPushesThePreviewColourToTheWidget() {
		open();
		view(R.id.rbBlack).performClick();
		// A radio click changes only the preview, so the widget keeps its default white until Set
		// Colour pushes the preview colour to it.
		assertEquals(0xFFFFFFFF, widgetText().getCurrentTextColor());
		view(R.id.buttonSetColor).performClick();
		assertEquals(0xFF000000, widgetText().getCurrentTextColor());
		assertEquals("Colour set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void spinnerChoiceSavesAndSetsTheWidgetImageOnlyAfterATouch() {
		open();
		idle();
		// Selecting the spinner's initial item while the screen opens must not save anything.
		assertFalse(prefs.contains("WidgetColor"));
		View spinner = activity.findViewById(R.id.spinnerWidgetColor);
		// The touch marks the change as coming from the user; this test expects a selection made
		// without a touch to save nothing.
		spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		((android.widget.Spinner) spinner).setSelection(1);
		idle();
		assertEquals("Harita", prefs.getString("WidgetColor", null));
		// Position 1 maps to "Harita", and the position itself is saved as well.
		assertEquals(1, prefs.getInt("WidgetColorPos", 0));
		assertEquals(R.drawable.harita, widgetImage());
		assertEquals("Widget image set", ShadowToast.getTextOfLatestToast());
	}
}
