/*
 * Builds a DatePickerDialog from a Calendar's year, month and day and reports the picked day to a
 * DatePickerCallBack as a zero-padded string. One variant adds a neutral clear button that calls
 * getClear instead. Both public methods share createDialog, so the formatting lives in one place.
 */
package com.dalnoria.thinkbigadmin.uitls;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialogs that report the picked day as "yyyy-MM-dd".
 */
public class DatePickerDialogUtil {

    /**
     * getdate receives the formatted day; getClear is called only from the clear button of
     * showDatePickerBtnDialog.
     */
    public interface DatePickerCallBack {
        void getdate(String date);

        void getClear();
    }

    /**
     * Like showDatePickerDialog, with an extra clear button that calls getClear.
     */
    public void showDatePickerBtnDialog(Activity activity, final DatePickerCallBack callBack, Calendar calendar) {
        DatePickerDialog dialog = createDialog(activity, callBack, calendar);
        // Adds a neutral button whose click calls getClear and never getdate.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.getClear();
            }
        });
        dialog.show();
    }

    /**
     * Opens on the calendar's day.
     */
    public static void showDatePickerDialog(Activity activity, DatePickerCallBack callBack, Calendar calendar) {
        createDialog(activity, callBack, calendar).show();
    }

    private static DatePickerDialog createDialog(Activity activity, final DatePickerCallBack callBack, Calendar calendar) {
        // The month from Calendar is passed as it is, since Calendar.MONTH is also counted from 0.
        return new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months run from 0, hence month + 1. Locale.US keeps ASCII digits, so
                // month 0 and day 5 of year 7 give "0007-01-05".
                callBack.getdate(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
