/*
 * Contract for anything that can be told to refresh itself.
 */
package com.quaberen.pages.main;

public interface PageComponent {
    public abstract void refresh();
}
