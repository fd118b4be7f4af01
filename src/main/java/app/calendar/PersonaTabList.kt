package app.calendar
