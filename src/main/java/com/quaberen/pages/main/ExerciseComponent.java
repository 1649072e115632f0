/*
 * Contract with one no-argument, no-result method, injectExercise, for implementers.
 */
package com.quaberen.pages.main;

public interface ExerciseComponent {
    void injectExercise();
}
