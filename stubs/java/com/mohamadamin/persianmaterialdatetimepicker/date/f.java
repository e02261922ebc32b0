// Stand-in for the Persian date picker library, which is not served: told the chosen day.
package com.mohamadamin.persianmaterialdatetimepicker.date;

public interface f {
    void onDateSet(b datePickerDialog, int year, int month, int day);
}
