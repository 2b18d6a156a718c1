package com.brivito.dsbframework.view.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivito.dsbframework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one row per DSBListMenuButton, reusing recycled rows where possible.
 */
public class DSBListMenuAdapter extends ArrayAdapter<DSBListMenuButton> {
	private final Context context;
	private final List<DSBListMenuButton> list;

	public DSBListMenuAdapter(Context context,
			ArrayList<DSBListMenuButton> list) {
		super(context, R.layout.dsb_list_menu_button_view, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.dsb_list_menu_button_view, null);
		}
		DSBListMenuButton item = list.get(position);
		if (item != null) {
			TextView txtTitulo = (TextView) v
					.findViewById(R.id.nextel_list_menu_button_titulo);
			TextView txtDescripcion = (TextView) v
					.findViewById(R.id.nextel_list_menu_button_descripcion);
			ImageView imgIcono = (ImageView) v
					.findViewById(R.id.nextel_list_menu_button_icono);
			// A value of -1 means no title and hides the view. A resource that resolves to an
			// empty string leaves the view visible with no text.
			if (item.getTitle() != (-1)) {
				txtTitulo.setVisibility(TextView.VISIBLE);
				txtTitulo.setText(item.getTitle());
			} else {
				txtTitulo.setVisibility(TextView.GONE);
			}
			if (item.getSubtitle() != (-1)) {
				txtDescripcion.setVisibility(TextView.VISIBLE);
				txtDescripcion.setText(item.getSubtitle());
			} else {
				txtDescripcion.setVisibility(TextView.GONE);
			}
			// An icon value of -1 hides the image instead of loading a resource.
			if (item.getIcon() != (-1)) {
				imgIcono.setVisibility(ImageView.VISIBLE);
				imgIcono.setImageResource(item.getIcon());
			} else {
				imgIcono.setVisibility(ImageView.GONE);
			}
			// An explicit listener takes priority over an intent or class. When none of the three
			// is set, a handler left from a recycled row is removed.
			if (item.getOnClickListener() != null) {
				v.setOnClickListener(item.getOnClickListener());
			} else if (item.getIntent() != null || item.get_Class() != null) {
				v.setOnClickListener(new DSBListMenuButtonListener(context,
						item));
			} else {
				v.setOnClickListener(null);
			}
		}
		return v;
	}
}
