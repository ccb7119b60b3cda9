/*
 * Lists products and prices from two static lists that MainActivity fills through setProductDetail
 * before starting this screen. Tapping a row requests the payment services for that row's price.
 * The reply is handed to ServiceChoiceActivity, and that screen is opened with the user, game and
 * extra values read from this intent. The static fields are shared by every instance and by the
 * static parser.
 */
package com.torretix.sdk;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.torretix.sdk.util.BillingProductAdapter;
import com.torretix.sdk.util.GetUrlContentTask;
import com.torretix.sdk.util.ITaskDelegate;
import com.torretix.sdk.util.Setting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductChoiceActivity extends ListActivity implements ITaskDelegate {
	/**
	 * Parallel lists: the name and the price at the same index describe one product.
	 */
	private static List<String> _btnNames = new ArrayList<String>();
	private static List<Integer> _prices = new ArrayList<Integer>();
	/**
	 * Kept so setProductDetail can close this screen when a later list cannot be read.
	 */
	private static Activity PRODUCT_CHOICE_ACTIVITY;
	public static String _userId;
	public static String _gameId;
	public static String _facExtra;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("com_torretix_sdk_activity_product_choice", "layout", getPackageName()));
		dialog = new ProgressDialog(this);
		PRODUCT_CHOICE_ACTIVITY = this;
		
		//Get user info
		Bundle bundle = getIntent().getExtras();
		_userId = bundle.getString("userId");
		_gameId = bundle.getString("gameId");
		_facExtra = bundle.getString("facExtra");
		fillData();
	}
	
	/**
	 * Both lists are cleared first, so a failure partway through leaves only the items parsed
	 * before it. Returns false when the list could not be read.
	 */
	public static boolean setProductDetail(String urlcontent)
	{
		try{
			_btnNames.clear();
            _prices.clear();
            // A reply that is not a JSON array, or an item without ProductDesc or an integer
            // Price, stops the loop and goes to the catch.
            JSONArray array = new JSONArray(urlcontent);
            for(int i = 0; i < array.length(); i++)
            {
                JSONObject j = array.getJSONObject(i);
                _btnNames.add(j.getString("ProductDesc"));
                _prices.add(j.getInt("Price"));
            }
		}
		catch(Exception e){
			e.printStackTrace();
			// The Toast uses MainActivity's stored instance, which must already exist.
			Toast.makeText(MainActivity.MAIN_ACTIVITY, "擷取品項資訊錯誤：" + e.getMessage(), Toast.LENGTH_LONG).show();
			if(PRODUCT_CHOICE_ACTIVITY != null){
				PRODUCT_CHOICE_ACTIVITY.finish();
			}
			return false;
		}
		return true;
	}
	
	private static ProgressDialog dialog;
    @Override
    public  void taskCompletionResult(Object result, Integer method){
    	// method is not checked; every reply is treated as the service list.
    	String returnResult = (String) result;
        
        ServiceChoiceActivity.setServiceDetail(returnResult);
        Intent intent = new Intent(ProductChoiceActivity.this, ServiceChoiceActivity.class);
        if(dialog.isShowing()){
			dialog.dismiss();
		}
        
		//Save user data
		Bundle bundle = new Bundle();
		bundle.putString("userId", _userId);
		bundle.putString("gameId", _gameId);
		bundle.putString("facExtra", _facExtra);
		intent.putExtras(bundle);
	    
	    //Kill me 
		finish();
	    //Load Intent
		startActivity(intent);
    }

	protected void onListItemClick(ListView l, View v, int position, long id) {
		try{
			dialog.setMessage("努力讀取中...");
			dialog.setCancelable(false);
			dialog.show();
            GetUrlContentTask task = new GetUrlContentTask(this, "金流資訊", 1);
            // The price is appended straight to the service-list address: a row priced 150 adds
            // "150".
            task.execute(Setting.GET_SERVICE_LIST_URL + _prices.get(position).toString(), null, null);
        }catch(Exception e){
            e.printStackTrace();
        }
		super.onListItemClick(l, v, position, id);
	}

	void fillData() {
        // The adapter gets the same two static lists, whose matching indices pair a description
        // with its price.
        BillingProductAdapter adapter =new BillingProductAdapter(this, _btnNames,_prices);
        setListAdapter(adapter);
	}
}
