/*
 * Lets the user set the home-screen widget's text, text colour, background image and link, saving
 * each choice in the "Prefs" shared preferences and pushing changes to every placed WidgetProvider
 * widget. onCreate reads the saved values into the form and into one RemoteViews built from the
 * main layout, then sends it to all widget ids. The button, radio and spinner handlers all change
 * that same RemoteViews, so each later update carries every setting made so far. Text colour is
 * staged in the preview TextView and reaches widgets only when the colour button is pressed. The
 * link is saved and then announced by a broadcast to WidgetProvider.
 */
package com.lorrolia.stickerturkbayragi;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrolia.stickerturkbayragi.ColorPickerDialog.OnColorChangedListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class SettingsActivity extends Activity {
	
	/**
	 * Preference file shared by all handlers; the keys used here are Text, TextColor, Link,
	 * WidgetColor and WidgetColorPos.
	 */
	final String prefsName = "Prefs";
	SharedPreferences settingsprefs;
	RadioButton rbBlack, rbWhite, rbColor;
	Context context;
	ColorPickerDialog dialog;
	Spinner spinnerWidgetColor;
	/**
	 * Set by a touch on the spinner and cleared after one applied selection, so selections made
	 * from code are ignored.
	 */
	boolean spinnerActivated = false;
	/**
	 * Last chosen background, held as the spinner item's text and compared against Harita and
	 * Bayrak.
	 */
	String widgetColor;
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	private AdView adView;
	private String adId = "YOUR_ADMOB_PUBLISHER_ID";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		context = getApplicationContext();
		
		//admob
		adView = new AdView(this, AdSize.BANNER, adId);
		LinearLayout layout = findViewById(R.id.LinearLayoutSettings);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		
		
		
		
		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
	    ComponentName thisAppWidget = new ComponentName(context.getPackageName(), WidgetProvider.class.getName());
	    // With no placed widgets the array is empty, N is 0 and the update loops send nothing.
	    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
	    
    	final int N = appWidgetIds.length;
		// Every handler below reuses this instance, and each setter adds an action to it, so each
		// updateAppWidget call sends all changes made in this session.
		final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main);
		final EditText editText = findViewById(R.id.editTextSettings);
		final EditText editTextLink = findViewById(R.id.editTextLink);
		final TextView tVPreview = findViewById(R.id.textViewPreview);
		settingsprefs = getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
		rbBlack = findViewById(R.id.rbBlack);
		rbWhite = findViewById(R.id.rbWhite);
		rbColor = findViewById(R.id.rbColor);

		
			String text = settingsprefs.getString("Text", "");
			int textColor = settingsprefs.getInt("TextColor", Color.WHITE);
			// errorex is the default that marks no saved link, so the link field stays empty until
			// a link has been stored.
			String link = settingsprefs.getString("Link", "errorex");
			widgetColor = settingsprefs.getString("WidgetColor", "Black");
			
			if(!link.equals("errorex")) {
				editTextLink.setText(link);
			}
			tVPreview.setText(text);
			editText.setText(text);
			// An empty saved text leaves the layout's own text in the widget instead of blanking
			// it.
			if(!text.equals("")) {
				views.setTextViewText(R.id.TextViewMain, text);
			}
			tVPreview.setTextColor(textColor);
			views.setTextColor(R.id.TextViewMain, textColor);
			// Bayrak is the layout's image, so only Harita needs setting.
			if(widgetColor.equals("Harita")) {
				views.setImageViewResource(R.id.imageView, R.drawable.harita);
			}
			// A saved black checks no radio button here. White checks rbWhite, and any other
			// value, such as a colour from the picker, checks rbColor.
			if(textColor!=Color.BLACK) {
				if(textColor==Color.WHITE) {
					rbWhite.setChecked(true);
				}
				else {
					rbColor.setChecked(true);
				}
			}
		
		
		for (int i=0; i<N; i++) {
	        int appWidgetId = appWidgetIds[i];
	        appWidgetManager.updateAppWidget(appWidgetId, views);
		}
		
		final RelativeLayout RL = findViewById(R.id.RL1);
		RL.requestFocus();

		Button buttonSetText = findViewById(R.id.buttonSetText);
		buttonSetText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String newText = editText.getText().toString();
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Closes the keyboard opened for the text field before the preview and widgets
				// change.
				mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				tVPreview.setText(newText);
				views.setTextViewText(R.id.TextViewMain, newText);
				
			    ComponentName thisAppWidget = new ComponentName(context.getPackageName(), WidgetProvider.class.getName());
			    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
			    
			    final int N = appWidgetIds.length;
			    for (int i=0; i<N; i++) {
			        int appWidgetId = appWidgetIds[i];
			        appWidgetManager.updateAppWidget(appWidgetId, views);
				}
			    Toast.makeText(context, R.string.toastText, Toast.LENGTH_SHORT).show();
			    // Saved only after the widgets are updated; commit writes synchronously.
			    settingsprefs.edit().putString("Text", newText).commit();
			}
		});

		Button buttonSetColor = findViewById(R.id.buttonSetColor);
		buttonSetColor.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The preview's colour is whatever the radio buttons or picker last staged. For
				// example, tap White and then this button, and the widgets turn white. TextColor
				// was already saved by that radio handler.
				int color = tVPreview.getCurrentTextColor();
				views.setTextColor(R.id.TextViewMain, color);
				
			    ComponentName thisAppWidget = new ComponentName(context.getPackageName(), WidgetProvider.class.getName());
			    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
			    
			    final int N = appWidgetIds.length;
			    for (int i=0; i<N; i++) {
			        int appWidgetId = appWidgetIds[i];
			        appWidgetManager.updateAppWidget(appWidgetId, views);
			    }
			    Toast.makeText(context, R.string.toastColor, Toast.LENGTH_SHORT).show();
				
			}
		});
		
		Button buttonSetLink = findViewById(R.id.buttonSetLink);
		buttonSetLink.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(editTextLink.getWindowToken(), 0);
				
				SharedPreferences.Editor editor = settingsprefs.edit();
				// Only the link is stored; views is not changed, so widgets learn of it only
				// through the broadcast below.
				editor.putString("Link", editTextLink.getText().toString()).commit();
				
				Toast.makeText(context, R.string.toastLink, Toast.LENGTH_SHORT).show();
				
				// Explicit intent addressed to WidgetProvider and carrying its
				// ACTION_WIDGET_RECEIVER action.
				Intent intent = new Intent(context, WidgetProvider.class);
	    		intent.setAction(WidgetProvider.ACTION_WIDGET_RECEIVER);
	    		sendBroadcast(intent);
			}
		});
		
		
		rbBlack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int color = Color.BLACK;
				// Each radio handler saves TextColor at once but updates only the preview; the
				// widgets change on the Set Color button.
				settingsprefs.edit().putInt("TextColor", color).commit();
				tVPreview.setTextColor(color);
			}
		});
		
		rbWhite.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int color = Color.WHITE;
				settingsprefs.edit().putInt("TextColor", color).commit();
				tVPreview.setTextColor(color);
			}
		});
		
		rbColor.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog = new ColorPickerDialog(SettingsActivity.this, new OnColorChangedListener() {
					public void colorChanged(int color) {
						// The picker's chosen colour is saved and previewed the same way as the
						// fixed black and white choices.
						settingsprefs.edit().putInt("TextColor", color).commit();
						tVPreview.setTextColor(color);
					}
				}, 0);
				dialog.show();
			}
		});
		
		spinnerWidgetColor = findViewById(R.id.spinnerWidgetColor);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.widget_colors, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Only selections made by touching the spinner are applied, not the initial setSelection
		spinnerWidgetColor.setOnTouchListener(new OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		    	// Returning false lets the spinner still handle the touch and open its list.
		    	spinnerActivated = true;
		        return false;
		    }
		});
		spinnerWidgetColor.setOnItemSelectedListener(new OnItemSelectedListener() {
		    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		    	if(spinnerActivated) {
		    		SharedPreferences.Editor editor = settingsprefs.edit();
		    		// The item text decides the image, while pos is saved so the same item is
		    		// selected next time the screen opens.
		    		widgetColor = parent.getItemAtPosition(pos).toString();
		    		editor.putInt("WidgetColorPos", pos).putString("WidgetColor", widgetColor).commit();
					
		    		// Any item other than Harita or Bayrak changes no image, but the choice is
		    		// still saved and the widgets are refreshed.
		    		if(widgetColor.equals("Harita")) {
		    			views.setImageViewResource(R.id.imageView, R.drawable.harita);	
					}
		    		else if(widgetColor.equals("Bayrak")) {
		    			views.setImageViewResource(R.id.imageView, R.drawable.bayrak);
		    		}
		    		
				    ComponentName thisAppWidget = new ComponentName(context.getPackageName(), WidgetProvider.class.getName());
				    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
				    
				    final int N = appWidgetIds.length;
				    for (int i=0; i<N; i++) {
				        int appWidgetId = appWidgetIds[i];
				        appWidgetManager.updateAppWidget(appWidgetId, views);
					}
				    
				    Toast.makeText(context, R.string.toastWidgetColor, Toast.LENGTH_SHORT).show();
		    	    // Cleared so the next selection needs a fresh touch before it is applied.
		    	    spinnerActivated = false;
		    	}
		    }
		    public void onNothingSelected(AdapterView<?> parent) {
		        spinnerActivated = false;
		    }
		});
		// Adapter and saved position are set after the listeners. Because spinnerActivated is
		// still false, the selection event this causes is ignored and nothing is saved again; with
		// no saved position the first item is shown.
		spinnerWidgetColor.setAdapter(adapter);
		spinnerWidgetColor.setSelection(settingsprefs.getInt("WidgetColorPos", 0));
		
		
		// Keeps the soft keyboard closed when the screen opens, even though it has text fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
}
