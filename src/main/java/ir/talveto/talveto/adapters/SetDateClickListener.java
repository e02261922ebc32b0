/*
 * Opens the date picker for one saved recipe, with the adapter as its callback, and records the
 * row in selectedPosition, which onDateSet reads to choose the recipe that gets the date. The
 * adapter's context must be an Activity for the fragment manager cast.
 */
package ir.talveto.talveto.adapters;

import android.app.Activity;
import android.view.View;

class SetDateClickListener implements View.OnClickListener {

	final SavedRecipesAdapter adapter;
	final int position;

	SetDateClickListener(SavedRecipesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		com.mohamadamin.persianmaterialdatetimepicker.a.b persianDate = new com.mohamadamin.persianmaterialdatetimepicker.a.b();

		com.mohamadamin.persianmaterialdatetimepicker.date.b datePicker = com.mohamadamin.persianmaterialdatetimepicker.date.b.a(this.adapter, persianDate.b(), persianDate.c(), persianDate.e());
		datePicker.show( ((Activity) adapter.context).getFragmentManager(), "PersianDatePicker");

		adapter.selectedPosition = position;
	}
}
