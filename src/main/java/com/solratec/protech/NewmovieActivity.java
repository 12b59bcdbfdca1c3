/*
 * Downloads a film list named by the "data" extra and shows it as a poster grid. initializeLogic
 * starts one GET through RequestNetwork. The listener parses the body into list_map, installs a
 * Gridview1Adapter over it and hides the progress bar, or shows the error text as a toast. Each
 * grid cell loads its poster with Glide and, when tapped, starts PlayerActivity with that entry's
 * two addresses.
 */
package com.solratec.protech;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An actor's film list. The "data" extra is the address of a text file that holds a JSON list of
 * films: "set1" is a poster address and "set2" a film address. A tap opens the film in the player.
 */
public class NewmovieActivity extends AppCompatActivity {

	private RequestNetwork films;
	private RequestNetwork.RequestListener _films_request_listener;

	private GridView gridview1;
	private ProgressBar progressbar1;

	/**
	 * Each parsed response replaces this list rather than adding to it. Gson gives JSON strings as
	 * String and numbers as Double in each map.
	 */
	private ArrayList<HashMap<String, Object>> list_map = new ArrayList<>();
	/**
	 * One intent is reused by every tap; each tap overwrites its class and both extras before
	 * starting it.
	 */
	private Intent go = new Intent();

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.newmovie);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		gridview1 = findViewById(R.id.gridview1);
		progressbar1 = findViewById(R.id.progressbar1);
		films = new RequestNetwork(this);

		// Both callbacks run on the UI thread, because RequestNetwork posts them through
		// runOnUiThread, so they may touch views directly.
		_films_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, final String _response, HashMap<String, Object> _responseHeaders) {
				try {
					// A body that is not a JSON array, such as the 404 page "not found", makes
					// Gson throw. The catch turns that into a toast, and the progress bar stays
					// visible.
					list_map = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
					}.getType());
					gridview1.setAdapter(new Gridview1Adapter(list_map));
					progressbar1.setVisibility(View.GONE);
				} catch (Exception e) {
					// An error page is not a list of films.
					SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
				}
			}

			@Override
			public void onErrorResponse(String _tag, String _message) {
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
	}

	private void initializeLogic() {
		// The tag "A" comes back to the listener and is not read there. A request that gets no
		// answer at all, such as a dropped connection, ends in onErrorResponse instead of
		// onResponse.
		films.startRequestNetwork(RequestNetworkController.GET, getIntent().getStringExtra("data"), "A", _films_request_listener);
	}

	public class Gridview1Adapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;

		public Gridview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}

		@Override
		public long getItemId(int _index) {
			return _index;
		}

		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// Only a new cell is inflated, since a recycled one keeps its views. The poster, text
			// and click listener below are set again each time because the cell may have shown
			// another position.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.movies, null);
			}

			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);

			// Each entry must hold both set1 and set2; a missing key makes toString throw.
			Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("set1").toString())).into(imageview1);
			textview1.setText(_data.get(_position).get("set2").toString());

			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					go.setClass(getApplicationContext(), PlayerActivity.class);
					go.putExtra("url", _data.get(_position).get("set2").toString());
					go.putExtra("img", _data.get(_position).get("set1").toString());
					startActivity(go);
				}
			});
			return _view;
		}
	}
}
