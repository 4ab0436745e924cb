package com.selsalix.tips;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsalix.mainG.R;

public class TipsFragment extends Fragment {
	private int id;
	
	public static TipsFragment newInstance() {
		return new TipsFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View customView = inflater.inflate(R.layout.tipsfragment, container, false);
		
		LinearLayout llMainLayout = (LinearLayout) customView.findViewById(R.id.llTipsFragmentInflaterLayout);
		// id is the pager position, kept in the arguments so that a restored fragment keeps it. It
		// must be a valid index into Tips.imagelist, e.g. 0 to 10 for the eleven layouts.
		id = getArguments().getInt("id");
		View fragmentView = inflater.inflate(Tips.imagelist.get(id), null);
		llMainLayout.addView(fragmentView);
		
		return customView;
	}
	
	public void setId (int id) {
		this.id = id;
		Bundle arguments = new Bundle();
		arguments.putInt("id", id);
		setArguments(arguments);
	}
	
}
