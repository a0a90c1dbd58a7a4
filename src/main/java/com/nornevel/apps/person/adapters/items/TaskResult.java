/*
 * Groups tasks by kind in four lists and flattens them for display. getAllTasks writes each list's
 * kind into every task's type, which Task.getTaskTitle switches on.
 */
package com.nornevel.apps.person.adapters.items;

import java.util.ArrayList;
import java.util.List;

public class TaskResult {
    List<Task> collections;
    List<Task> birthdays;
    List<Task> reminders;
    List<Task> overdue;

    /**
     * Builds a new list on each call but reuses the Task objects, overwriting type in place; null
     * lists are skipped. E.g. 2 collections, null birthdays, no reminders and 1 overdue give 3
     * tasks, collections first and overdue last.
     */
    public List<Task> getAllTasks() {
        List<Task> tasks = new ArrayList<>();
        // collections.

        if(collections != null) {
            for(Task task : collections) {
                task.type= "collections";
            }
            tasks.addAll(collections);
        }

        if(birthdays != null) {
            for(Task task : birthdays) {
                task.type= "birthdays";
            }
            tasks.addAll(birthdays);
        }

        if(reminders != null) {
            for(Task task : reminders) {
                task.type= "reminders";
            }
            tasks.addAll(reminders);
        }

        if(overdue != null) {
            for(Task task : overdue) {
                task.type= "overdue";
            }
            tasks.addAll(overdue);
        }

        return tasks;
    }
}
