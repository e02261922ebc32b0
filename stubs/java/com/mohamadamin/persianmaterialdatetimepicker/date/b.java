// Stand-in for the Persian date picker library, which is not served: a dialog with a year, a
// month and a day picker (months count from 0); OK reports the chosen Persian day.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mohamadamin.persianmaterialdatetimepicker.a.c;

public class b extends DialogFragment implements DialogInterface.OnClickListener {
    private f listener;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private int initialYear;
    private int initialMonth;
    private int initialDay;

    public static b a(f listener, int year, int month, int day) {
        b dialog = new b();
        dialog.listener = listener;
        dialog.initialYear = year;
        dialog.initialMonth = month;
        dialog.initialDay = day;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        year = picker(initialYear - 50, initialYear + 50, initialYear);
        month = picker(0, 11, initialMonth);
        month.setDisplayedValues(c.a);
        day = picker(1, 31, initialDay);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(day);
        layout.addView(month);
        layout.addView(year);
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        listener.onDateSet(this, year.getValue(), month.getValue(), day.getValue());
    }
}
