/*
 * Stand-in for com.prolificinteractive.materialcalendarview.MaterialCalendarView (calendar widget
 * library; the served release needs the pre-AndroidX support library): draws the current month as
 * a grid of day cells under the month's name and the weekday names, the week starting on the
 * locale's first day. Selected days are checked cells, shown as a green disc with white text.
 * getDayView returns a day's cell (a CheckedTextView), or null for a day outside the month shown.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int WEEKDAY_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_COLOR = Color.parseColor("#4CAF50");

    private final HashMap<CalendarDay, CheckedTextView> dayViews = new HashMap<>();

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The month current at construction is built once and never changes. Unlike the library's
        // view, which pages between months, this stub offers no way to show another month.
        showMonth(Calendar.getInstance());
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        CheckedTextView view = dayViews.get(day);
        // A day outside the shown month has no cell, so its selection is dropped here. The library
        // instead keeps selected dates whatever month is on screen.
        if (view != null) {
            view.setChecked(selected);
        }
    }

    public CheckedTextView getDayView(CalendarDay day) {
        return dayViews.get(day);
    }

    private void showMonth(Calendar now) {
        Locale locale = Locale.getDefault();
        int cellHeight = Math.round(40 * getResources().getDisplayMetrics().density);

        TextView title = new TextView(getContext());
        title.setText(new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yyyyMMMM"), locale)
                .format(now.getTime()));
        title.setTextColor(TEXT_COLOR);
        title.setTextSize(16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));

        Calendar day = (Calendar) now.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfWeek = day.getFirstDayOfWeek();
        String[] weekdays = new DateFormatSymbols(locale).getShortWeekdays();
        LinearLayout row = newRow(cellHeight);
        for (int i = 0; i < 7; i++) {
            TextView weekday = new TextView(getContext());
            weekday.setText(weekdays[(firstDayOfWeek - 1 + i) % 7 + 1]);
            weekday.setTextColor(WEEKDAY_COLOR);
            weekday.setGravity(Gravity.CENTER);
            row.addView(weekday, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }

        int month = day.get(Calendar.MONTH);
        int column = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        row = newRow(cellHeight);
        for (int i = 0; i < column; i++) {
            row.addView(new TextView(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        while (day.get(Calendar.MONTH) == month) {
            if (column == 7) {
                row = newRow(cellHeight);
                column = 0;
            }
            CheckedTextView cell = new CheckedTextView(getContext());
            cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}}, new int[]{Color.WHITE, TEXT_COLOR}));
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, disc());
            cell.setBackground(background);
            row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            dayViews.put(CalendarDay.from(day), cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
            column++;
        }
        for (; column < 7; column++) {
            row.addView(new TextView(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private LinearLayout newRow(int height) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return row;
    }

    /** A disc as wide as the cell is short, centred in it. */
    private static ShapeDrawable disc() {
        ShapeDrawable disc = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                float radius = Math.min(getWidth(), getHeight()) / 2f;
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            }
        });
        disc.getPaint().setColor(SELECTED_COLOR);
        disc.getPaint().setAntiAlias(true);
        return disc;
    }
}
