/*
 * Shows a scrolling screen of buttons, each of which opens another screen and hands it the address
 * of a remote text file. In onCreate the layout is inflated, then initialize binds every view,
 * opens preference files and wires the click handlers, then Firebase is started, and last
 * initializeLogic writes two entries into the "Ads" preferences. All click handlers share one
 * Intent field: each tap overwrites its "data" extra and target class before launching it, with 22
 * buttons opening NewmovieActivity and 4 opening CinemasActivity. The remaining public methods are
 * standalone helpers for toasts, view positions, random numbers, checked list rows and display
 * sizes.
 */
package com.solratec.protech;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ActorsActivity extends AppCompatActivity {

	private Timer _timer = new Timer();
	/**
	 * Preference handles opened in initialize; data and Files both open the file named "Files", so
	 * a write through either handle is seen when reading through the other.
	 */
	private SharedPreferences day;
	private SharedPreferences data;
	private SharedPreferences database;
	private SharedPreferences Files;
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private Button button1;
	private TextView textview3;
	private Button button3;
	private TextView textview5;
	private Button button5;
	private TextView textview7;
	private Button button7;
	private TextView textview9;
	private Button button9;
	private TextView textview11;
	private Button button11;
	private TextView textview13;
	private Button button13;
	private TextView textview15;
	private Button button15;
	private TextView textview17;
	private Button button17;
	private TextView textview19;
	private Button button19;
	private TextView textview21;
	private Button button21;
	private TextView textview23;
	private Button button23;
	private TextView textview26;
	private Button button26;
	private Button button2;
	private TextView textview4;
	private Button button4;
	private TextView textview6;
	private Button button6;
	private TextView textview8;
	private Button button8;
	private TextView textview10;
	private Button button10;
	private TextView textview12;
	private Button button12;
	private TextView textview14;
	private Button button14;
	private TextView textview16;
	private Button button16;
	private TextView textview18;
	private Button button18;
	private TextView textview20;
	private Button button20;
	private TextView textview22;
	private Button button22;
	private TextView textview24;
	private Button button24;
	private TextView textview25;
	private Button button25;
	
	private HashMap<String, Object> map = new HashMap<>();
	private String RK = "";
	private String KH = "";
	private String AC = "";
	private String VC = "";
	private String VK = "";
	private String SC = "";
	private String JV = "";
	private String AY = "";
	private String KC = "";
	private String MC = "";
	private String AJ = "";
	private String VH = "";
	private String DN = "";
	private String SM = "";
	private String BA = "";
	private String SP = "";
	private String VJ = "";
	private String PD = "";
	private String KI = "";
	private String SK = "";
	private String JR = "";
	private String BR = "";
	private String MO = "";
	private String MR = "";
	private String MG = "";
	private String SJ = "";
	
	private ArrayList<HashMap<String, Object>> list_map = new ArrayList<>();
	private TimerTask load;
	private Calendar adsnowC = Calendar.getInstance();
	private TimerTask adshowtime;
	private TimerTask interstitials;
	/**
	 * One Intent reused by every button handler. Its "data" extra and target class are set again
	 * on each tap, so a launch always carries the address of the button just pressed rather than
	 * an earlier one.
	 */
	private Intent go = new Intent();
	private Intent intel = new Intent();
	
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// The layout must be set before initialize runs, because findViewById only finds views in
		// the inflated content; called earlier, every view field would be null and the first
		// setOnClickListener would throw.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.actors);
		initialize(_savedInstanceState);
		// Firebase is started after the views and listeners exist and before initializeLogic, so
		// nothing bound in initialize depends on it, while any later step can use it.
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		// Each lookup depends on the id being present in R.layout.actors; an id missing from that
		// layout yields null and makes the matching setOnClickListener below fail with a
		// NullPointerException.
		vscroll1 = findViewById(R.id.vscroll1);
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		button1 = findViewById(R.id.button1);
		textview3 = findViewById(R.id.textview3);
		button3 = findViewById(R.id.button3);
		textview5 = findViewById(R.id.textview5);
		button5 = findViewById(R.id.button5);
		textview7 = findViewById(R.id.textview7);
		button7 = findViewById(R.id.button7);
		textview9 = findViewById(R.id.textview9);
		button9 = findViewById(R.id.button9);
		textview11 = findViewById(R.id.textview11);
		button11 = findViewById(R.id.button11);
		textview13 = findViewById(R.id.textview13);
		button13 = findViewById(R.id.button13);
		textview15 = findViewById(R.id.textview15);
		button15 = findViewById(R.id.button15);
		textview17 = findViewById(R.id.textview17);
		button17 = findViewById(R.id.button17);
		textview19 = findViewById(R.id.textview19);
		button19 = findViewById(R.id.button19);
		textview21 = findViewById(R.id.textview21);
		button21 = findViewById(R.id.button21);
		textview23 = findViewById(R.id.textview23);
		button23 = findViewById(R.id.button23);
		textview26 = findViewById(R.id.textview26);
		button26 = findViewById(R.id.button26);
		button2 = findViewById(R.id.button2);
		textview4 = findViewById(R.id.textview4);
		button4 = findViewById(R.id.button4);
		textview6 = findViewById(R.id.textview6);
		button6 = findViewById(R.id.button6);
		textview8 = findViewById(R.id.textview8);
		button8 = findViewById(R.id.button8);
		textview10 = findViewById(R.id.textview10);
		button10 = findViewById(R.id.button10);
		textview12 = findViewById(R.id.textview12);
		button12 = findViewById(R.id.button12);
		textview14 = findViewById(R.id.textview14);
		button14 = findViewById(R.id.button14);
		textview16 = findViewById(R.id.textview16);
		button16 = findViewById(R.id.button16);
		textview18 = findViewById(R.id.textview18);
		button18 = findViewById(R.id.button18);
		textview20 = findViewById(R.id.textview20);
		button20 = findViewById(R.id.button20);
		textview22 = findViewById(R.id.textview22);
		button22 = findViewById(R.id.button22);
		textview24 = findViewById(R.id.textview24);
		button24 = findViewById(R.id.button24);
		textview25 = findViewById(R.id.textview25);
		button25 = findViewById(R.id.button25);
		// The "night", "Files" and "movies" preference files are private to the app; opening them
		// here makes them ready for any later reads or writes in this screen.
		day = getSharedPreferences("night", Activity.MODE_PRIVATE);
		data = getSharedPreferences("Files", Activity.MODE_PRIVATE);
		database = getSharedPreferences("movies", Activity.MODE_PRIVATE);
		Files = getSharedPreferences("Files", Activity.MODE_PRIVATE);
		
		// Each handler follows the same three steps: put the file address under the key "data",
		// point the shared Intent at the target screen, then start it. The receiving screen reads
		// the address from that key.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Because putExtra replaces an existing value under the same key, tapping button3
				// after button1 sends only the second address, never both.
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/RK52798.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/VC25147.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/VK63790.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/JV74907.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/KC23728.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/AJ29404.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/DN86401.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/BA49302.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/VJ46920.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/KI22900.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/JR83490.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		// Unlike the handlers above, this one and the ones for button26, button24 and button25
		// open CinemasActivity, while still passing the address under the same "data" key.
		button23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/MC27375.txt");
				go.setClass(getApplicationContext(), CinemasActivity.class);
				startActivity(go);
			}
		});
		
		button26.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/MC23879.txt");
				go.setClass(getApplicationContext(), CinemasActivity.class);
				startActivity(go);
			}
		});
		
		// The handlers from here on serve the second group of buttons bound in initialize,
		// numbered two, four and so on; all go to NewmovieActivity except button24 and button25.
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/KH84890.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/AC28372.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/SC21595.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/AY29291.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/MC25952.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/VH28207.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/SM28480.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/SP63839.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/PD84302.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/SK38920.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/BR29291.txt");
				go.setClass(getApplicationContext(), NewmovieActivity.class);
				startActivity(go);
			}
		});
		
		button24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/MC21537.txt");
				go.setClass(getApplicationContext(), CinemasActivity.class);
				startActivity(go);
			}
		});
		
		button25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.putExtra("data", "http://media-host.example/App%20Host/Actors%20Hits/SG71595.txt");
				go.setClass(getApplicationContext(), CinemasActivity.class);
				startActivity(go);
			}
		});
	}
	
	/**
	 * Runs once per creation of this screen, after all views and listeners exist, and only touches
	 * the "Ads" preference file.
	 */
	private void initializeLogic() {
		// The player fetches its "More" grid fresh once per start, and reads "playoff" as a time
		// in milliseconds on the first pause, so both are stored here.
		SharedPreferences ads = getSharedPreferences("Ads", Activity.MODE_PRIVATE);
		// Written on every creation, so the value is "yes" again each time this screen is built,
		// even if another screen changed it in between. commit writes synchronously and its
		// boolean result is ignored.
		ads.edit().putString("onetimeview", "yes").commit();
		// getString falls back to "" when the key is absent, so a missing key and an empty stored
		// value are handled the same way; any non-empty value already stored is left unchanged.
		if (ads.getString("playoff", "").equals("")) {
			// Stores the current time as decimal milliseconds, for example the long from
			// getTimeInMillis turned into its digit string, so a reader must parse it back with
			// Long.parseLong.
			ads.edit().putString("playoff", String.valueOf(Calendar.getInstance().getTimeInMillis())).commit();
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context and the short duration, so the toast does not hold a
		// reference to this screen and shows for the platform's short interval.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills the two-element array with x at index 0 and y at index 1,
		// measured in pixels from the window's top-left corner, not from the screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// The bound max - min + 1 makes both ends inclusive: with min 3 and max 7, nextInt(5)
		// returns 0 to 4, and adding 3 gives 3 to 7. If max is below min, or the span overflows
		// int, the bound is zero or negative and nextInt throws IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// getCheckedItemPositions returns null when the list's choice mode is none, in which case
		// the size call below throws; the caller must set a choice mode first.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can keep rows that were checked and later unchecked, stored with
			// false, so only entries whose value is true are copied. For checked rows 0 and 4 with
			// row 2 unchecked, the result is [0.0, 4.0].
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts density-independent units to pixels with the current screen density; at density
		// 2.0, an input of 16 returns 32.0, and at density 1.5 it returns 24.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Width in pixels from the resources' display metrics, which follow the current
		// orientation, so the value swaps with the height on rotation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		// Height in pixels from the same display metrics as the width, so it also changes with
		// orientation.
		return getResources().getDisplayMetrics().heightPixels;
	}
}
