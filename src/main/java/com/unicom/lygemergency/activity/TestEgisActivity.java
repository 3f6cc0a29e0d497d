/*
 * Shows a map view and, once it reports loading complete, takes its map and adds two layers
 * through MapUtils.
 */
package com.unicom.lygemergency.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsatec.basemap.MapView;
import com.dorsatec.map.Map;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.util.MapUtils;

public class TestEgisActivity extends AppCompatActivity {

	MapView mapView;
	Map mMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_egis);
		mapView = findViewById(R.id.mapView);
		// mMap is set only inside this callback, so the layers can't be added earlier.
		mapView.setCompleteCallback(() -> {
			mMap = mapView.getMap();
			MapUtils.addTileLayer(mMap);

			MapUtils.addCvaLayer(mMap);

		});
	}
}
