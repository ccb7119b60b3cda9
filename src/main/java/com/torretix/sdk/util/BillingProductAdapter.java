/*
 * Feeds a ListView two-line rows from two parallel lists. The row count comes from the names
 * alone, so prices must hold at least as many entries.
 */
package com.torretix.sdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per product: the name (ProductDesc) and the price at the same index.
 */
public class BillingProductAdapter extends BaseAdapter {
	private Context _context;
	private List<String> _names;
	private List<Integer> _prices;

	public BillingProductAdapter(Context context, List<String> names, List<Integer> prices) {
		_context = context;
		_names = names;
		_prices = prices;
	}

	@Override
	public int getCount() {
		return _names.size();
	}

	@Override
	public Object getItem(int position) {
		return _names.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id does not follow its item when the lists change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row is reused and only its two texts are replaced. A new row is inflated only
		// when none is given.
		if (row == null) {
			row = LayoutInflater.from(_context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) row.findViewById(android.R.id.text1)).setText(_names.get(position));
		((TextView) row.findViewById(android.R.id.text2)).setText(String.valueOf(_prices.get(position)));
		return row;
	}
}
