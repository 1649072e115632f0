/*
 * Declares a single no-argument refresh operation that returns nothing.
 */
package com.quaberen.pages.courses;

public interface CourseRefresher {
    void refresh();
}
