/*
 * Binds each RowItem of the list to a row inflated from the layout id given to the constructor,
 * setting its icon, title and description views.
 */
package com.valnodor.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the home menu rows: icon, title and description in the given row layout.
 */
public class CustomListViewAdapter extends ArrayAdapter<RowItem> {

	private final int resourceId;

	public CustomListViewAdapter(Context context, int resourceId, List<RowItem> items) {
		super(context, resourceId, items);
		this.resourceId = resourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; only a missing one is inflated, with parent given for layout
		// params but not attached.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
		}
		// Every view is set on each call, so a recycled row keeps nothing of its last item.
		RowItem rowItem = getItem(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(rowItem.getImageId());
		((TextView) convertView.findViewById(R.id.title)).setText(rowItem.getTitle());
		((TextView) convertView.findViewById(R.id.desc)).setText(rowItem.getDesc());
		return convertView;
	}
}
