// Stand-in for CalendarView's model classes: CalendarDay, CalendarMonth (its weeks, whole rows of
// days), DayOwner, ScrollMode.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

data class CalendarDay(val date: LocalDate, val owner: DayOwner)

class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

enum class ScrollMode { CONTINUOUS, PAGED }
