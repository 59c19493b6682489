/*
 * Renders the widget from the settings saved in the "Prefs" preferences. onUpdate builds one
 * RemoteViews from those settings and applies it to every widget id it is given. onReceive reruns
 * onUpdate for all placed instances when it gets the custom refresh action, and passes every other
 * broadcast to the base class.
 */
package com.lorrolia.stickerturkbayragi;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

/**
 * The home-screen widget: shows the text, text colour and image stored by SettingsActivity in the
 * "Prefs" preferences, and opens the saved link when tapped.
 */
public class WidgetProvider extends AppWidgetProvider {

	/**
	 * Broadcast action that onReceive treats as a request to refresh every placed instance at
	 * once.
	 */
	public static final String ACTION_WIDGET_RECEIVER = "com.lorrolia.stickerturkbayragi.ACTION_WIDGET_RECEIVER";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		SharedPreferences settingsprefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main);

		// A missing or empty text is skipped, so the layout's own default text stays visible (the
		// tests see "Your text here").
		String text = settingsprefs.getString("Text", "");
		if(!text.equals("")) {
			views.setTextViewText(R.id.TextViewMain, text);
		}
		views.setTextColor(R.id.TextViewMain, settingsprefs.getInt("TextColor", Color.WHITE));

		// The default "Black", like any value other than the two names checked below, leaves the
		// layout's image unchanged.
		String widgetColor = settingsprefs.getString("WidgetColor", "Black");
		if(widgetColor.equals("Harita")) {
			views.setImageViewResource(R.id.imageView, R.drawable.harita);
		}
		else if(widgetColor.equals("Bayrak")) {
			views.setImageViewResource(R.id.imageView, R.drawable.bayrak);
		}

		// "errorex" marks that no link was saved; in that case no click intent is set and a tap
		// does nothing.
		String link = settingsprefs.getString("Link", "errorex");
		if(!link.equals("errorex")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and swaps in
			// the newest link.
			views.setOnClickPendingIntent(R.id.LinearLayoutMain, PendingIntent.getActivity(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}

		for (int appWidgetId : appWidgetIds) {
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(ACTION_WIDGET_RECEIVER.equals(intent.getAction())) {
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			// Looks up the ids of every instance of this provider, so all of them get the same
			// views.
			onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class)));
		}
		else {
			super.onReceive(context, intent);
		}
	}
}
