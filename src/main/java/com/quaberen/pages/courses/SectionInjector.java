/*
 * Declares a single no-argument inject operation that returns nothing.
 */
package com.quaberen.pages.courses;

public interface SectionInjector {
    void inject();
}
