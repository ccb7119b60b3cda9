/*
 * setServiceDetail fills the two static lists from a JSON array, and onCreate shows the names. A
 * click opens the matching URL in WebViewActivity with this activity's extras. Because the lists
 * are static, the data outlive any one screen.
 */
package com.torretix.sdk;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.torretix.sdk.util.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the payment services parsed by setServiceDetail; the static lists keep the names and
 * payment URLs at matching indices.
 */
public class ServiceChoiceActivity extends ListActivity {
	private static List<String> _serviceNames = new ArrayList<String>();
	private static List<String> _paymentUrls = new ArrayList<String>();
	private static Activity SERVICE_CHOICE_ACTIVITY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is found by name at run time, and getIdentifier returns 0 if no such layout
		// exists.
		setContentView(getResources().getIdentifier("com_torretix_sdk_activity_product_choice", "layout", getPackageName()));
		// Kept so that setServiceDetail can close this screen when parsing fails.
		SERVICE_CHOICE_ACTIVITY = this;
		// The adapter is backed by the static name list itself.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, _serviceNames));
	}

	public static void setServiceDetail(String urlcontent)
	{
		try{
			// Cleared first. An element missing a key makes getString throw part way, which keeps
			// only the entries parsed before it, e.g. a failure at index 2 leaves entries 0 and 1.
			_serviceNames.clear();
			_paymentUrls.clear();
			JSONArray array = new JSONArray(urlcontent);
			for(int i = 0; i < array.length(); i++)
			{
				JSONObject j = array.getJSONObject(i);
				_serviceNames.add(j.getString("ServiceName"));
				_paymentUrls.add(j.getString("PaymentUrl"));
			}
		}
		catch(Exception e){
			e.printStackTrace();
			Toast.makeText(MainActivity.MAIN_ACTIVITY, "擷取金流資訊錯誤：" + e.getMessage(), Toast.LENGTH_LONG).show();
			if(SERVICE_CHOICE_ACTIVITY != null){
				SERVICE_CHOICE_ACTIVITY.finish();
			}
		}
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, WebViewActivity.class);
		// position indexes both lists, so names and URLs must keep the same length and order.
		intent.putExtra("url", _paymentUrls.get(position));

		//Pass the user data on
		intent.putExtras(getIntent().getExtras());

		//Kill me
		finish();
		//Load Intent
		startActivity(intent);
	}
}
