/*
 * Holds one task as public fields and turns it into a display title. getTaskTitle switches on
 * type, which TaskResult.getAllTasks stamps from the list the task came in. It builds the text
 * from person, created_at and the current local date. isCompleted reads status alone.
 */
package com.nornevel.apps.person.adapters.items;

import com.nornevel.common.data.Person;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Years;

public class Task {
    public String          task_id;
    public String          person_id;
    public String created_at;

    public Object call_record;
    public Object uncompleted_at;

    public String          description;
    public int          stars;
    // @TODO: Convert this into an enum?
    public String    status;
    public String    type;

    public Object modified_by;
    public Object modified_at;
    public boolean deleted;
    public Object completed_by;
    public Object completed_at;
    public Object uncompleted_by;
    public Person person;

    public Map<String, Object> additionalProperties = new HashMap<>();



    /**
     * Collect the correct task/note title.
     *
     * @return The task title.
     */
    public String getTaskTitle() {
        // Uses the default time zone at call time, so the same task can get a different title on a
        // later day.
        LocalDate today = new LocalDate();

        // Build the title for the task type.
        switch(type) {
            // Payment reminder.
            case "collections": {
                // Fixed text that never reads person, so collections tasks work with a null
                // person.
                return "Owes ";
            }

            // Upcoming birthdays.
            case "birthdays": {
                LocalDate birthday = new DateTime(person.birthday).toLocalDate();
                // Counting up to yesterday keeps the total one short of the age reached on an
                // upcoming birthday: someone turning 34 today or tomorrow has 33 full years as of
                // yesterday, and years + 1 prints 34.
                int years = Years.yearsBetween(birthday, today.minusDays(1)).getYears();
                // Calculate days between today and the birthday with the current year.
                int dayDiff = Days.daysBetween(today, birthday.withYear(today.getYear())).getDays();

                String birthdayString = "";
                // dayDiff is measured against this year's date only, so a birthday already past
                // this year gives a negative value and takes the 'on' form; only 1 and 0 get
                // words.
                if (dayDiff == 1) {
                    birthdayString = "Tomorrow";
                } else if (dayDiff == 0) {
                    birthdayString = "Today";
                } else {
                    // The quoted 'on' is literal text in the Joda pattern, followed by the month
                    // name and day.
                    birthdayString = birthday.toString("'on' MMMM d");
                }

                // The newline splits the title into two lines: the name's Birthday, then Turning N
                // with the day text.
                return String.format("%s's Birthday\nTurning %d %s", person.getNameFirstToLast(), years + 1, birthdayString);
            }

            // Reminders.
            case "reminders": {
                // TODO: Add date to the header.
                return "Reminder for " + person.getNameFirstToLast();
            }

            // Overdue tasks/notes.
            case "overdue": {
                // created_at must be a string Joda's DateTime can parse; the time of day is
                // dropped.
                LocalDate taskDate = new DateTime(created_at).toLocalDate();
                // yearsBetween counts whole years, so a task under a full year old shows month and
                // day only, while one 400 days old gives -1 and adds the year.
                String dateFormat = Years.yearsBetween(today, taskDate).getYears() == 0 ? "MMMM d" : "MMM d, YYYY";

                return String.format("Schedule apt. for %s\n(Overdue since %s)", person.getNameFirstToLast(), taskDate.toString(dateFormat));
            }

            default: {
                // Other types show with the first letter upper-cased, e.g. general becomes
                // General.
                return StringUtils.capitalize(type);
            }
        }
    }

    /**
     * A null status returns false.
     */
    public boolean isCompleted() {
        return "completed".equals(status);
    }
}
